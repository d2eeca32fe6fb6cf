package app.recovery.async;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.b_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.ScanActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity;

import ads.AdHelper;
import h.d_2;
import utils.AppUtils;
import utils.DismissListener;
import vc.i_2;

/**
 * One click listener shared by three screens; type picks the screen and target is cast to that
 * activity, so a type given with the wrong activity throws ClassCastException on click.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final d_2 target;

    public ActivityClickListener(d_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        d_2 target = this.target;
        switch (type) {
            case 0:
                MainActivity.onRestoreClick((MainActivity) target);
                return;
            case 1:
                ScanActivity scanActivity = (ScanActivity) target;
                int scanInitFlag = ScanActivity.INITIAL_FLAG;
                i_2.f(scanActivity, "this$0");
                // With no results there is nothing to report, so the screen closes without logging
                // the event or showing an ad.
                if (scanActivity.resultCount != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", "file_scan");
                    FirebaseAnalytics.getInstance(scanActivity).a(bundle, "file_scan");
                    // The ad runs first and ScanCompletionListener continues the flow after it, so
                    // the next step waits on the ad helper.
                    AdHelper.showAd(scanActivity, new ScanActivity.ScanCompletionListener(scanActivity));
                } else {
                    scanActivity.finish();
                }
                return;
            // Every type other than 0 and 1 lands here and expects a WhatsJunkDetailActivity.
            default:
                WhatsJunkDetailActivity detailActivity = (WhatsJunkDetailActivity) target;
                int detailInitFlag = WhatsJunkDetailActivity.INITIAL_FLAG;
                i_2.f(detailActivity, "this$0");
                String title = AppUtils.getStringRes(detailActivity, R.string.confirm_delete);
                String message = AppUtils.getStringRes(detailActivity, R.string.are_you_sure).concat("?");
                String positiveText = AppUtils.getStringRes(detailActivity, R.string.ok);
                String negativeText = AppUtils.getStringRes(detailActivity, R.string.cancel);
                b_2.a_2 builder = new b_2.a_2(detailActivity);
                builder.a.d = title;
                builder.a.f = message;
                // Tapping outside the dialog does not close it; the user must pick delete or
                // cancel.
                builder.a.k = false;
                // Deletion runs only from the positive button; cancel uses the shared
                // DismissListener instance.
                WhatsJunkDetailActivity.DeleteClickListener positiveClickListener = new WhatsJunkDetailActivity.DeleteClickListener(detailActivity);
                builder.a.g = positiveText;
                builder.a.h = positiveClickListener;
                DismissListener negativeClickListener = DismissListener.INSTANCE;
                builder.a.i = negativeText;
                builder.a.j = negativeClickListener;
                builder.a().show();
                return;
        }
    }
}
