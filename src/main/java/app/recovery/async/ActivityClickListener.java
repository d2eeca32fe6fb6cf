/*
 * Routes a view click to one of three activities, chosen by the type passed in. Type 0 starts a
 * restore on a MainActivity. Type 1 handles the end of a scan on a ScanActivity. Any other value
 * asks for confirmation before a delete on a WhatsJunkDetailActivity.
 */
package app.recovery.async;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.DeleteConfirmListener;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.ScanActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity;

import ads.interstitial.AdHelper;
import ads2.AppUtils;
import ads2.DismissListener;

/**
 * Each type casts target to one activity class, so a target of the wrong class for its type throws
 * ClassCastException on click.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final AppCompatActivity target;

    public ActivityClickListener(AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((MainActivity) target).onRestoreClick();
                return;
            case 1:
                ScanActivity scanActivity = (ScanActivity) target;
                // If at least one item was found, the click logs a "file_scan" event and shows an
                // interstitial ad. The scan's completion listener is handed to the ad helper,
                // which takes over what happens next. With zero results, the activity just closes
                // and no event or ad is sent.
                if (scanActivity.foundCount != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", "file_scan");
                    FirebaseAnalytics.getInstance(scanActivity).logEvent("file_scan", bundle);
                    AdHelper.INSTANCE.showInterstitial(scanActivity, new ScanActivity.ScanCompletionListener(scanActivity));
                } else {
                    scanActivity.finish();
                }
                return;
            default:
                WhatsJunkDetailActivity detailActivity = (WhatsJunkDetailActivity) target;
                String title = AppUtils.getStringRes(detailActivity, R.string.confirm_delete);
                // The confirm text is the are_you_sure string with a question mark added, for
                // example "Are you sure" becomes "Are you sure?".
                String message = AppUtils.getStringRes(detailActivity, R.string.are_you_sure).concat("?");
                String positiveText = AppUtils.getStringRes(detailActivity, R.string.ok);
                String negativeText = AppUtils.getStringRes(detailActivity, R.string.cancel);
                AlertDialog.Builder builder = new AlertDialog.Builder(detailActivity);
                builder.setTitle(title);
                builder.setMessage(message);
                // The dialog can't be cancelled, so the user must press OK, which runs the delete
                // listener, or Cancel, which uses the shared DismissListener.
                builder.setCancelable(false);
                DeleteConfirmListener positiveClickListener = new DeleteConfirmListener(detailActivity);
                builder.setPositiveButton(positiveText, positiveClickListener);
                DismissListener negativeClickListener = DismissListener.INSTANCE;
                builder.setNegativeButton(negativeText, negativeClickListener);
                builder.create().show();
                return;
        }
    }
}
