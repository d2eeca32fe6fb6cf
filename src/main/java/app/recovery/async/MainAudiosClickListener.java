package app.recovery.async;

import android.view.View;

import ads.interstitial.AdHelper;
import ads2.AppUtils;
import base.ActivityBase;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;
import runtime.KotlinIntrinsics;

/**
 * Shared handler. kind 0 forwards to MainActivity.onImageClick; any other value needs a
 * WhatsJunkActivity and opens its audio list. A mismatched target throws ClassCastException.
 */
public final class MainAudiosClickListener implements View.OnClickListener {
    public MainAudiosClickListener(ActivityBase activityBase, int i) {
        this.kind = i;
        this.target = activityBase;
    }

    public final ActivityBase target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        final int i = this.kind;
        final ActivityBase activityBase = this.target;
        switch (i) {
            case 0:
                MainActivity.onImageClick((MainActivity) activityBase);
                break;
            default:
                WhatsJunkActivity whatsJunkActivity = (WhatsJunkActivity) activityBase;
                int i2 = WhatsJunkActivity.INITIAL_STATE;
                KotlinIntrinsics.checkNotNullParameter(whatsJunkActivity, "this$0");
                String stringRes = AppUtils.getStringRes(whatsJunkActivity, R.string.whatsapp_audios);
                // The "audio" file type opens only after the interstitial callback runs.
                AdHelper.showInterstitial(whatsJunkActivity, new WhatsJunkOpenListener(whatsJunkActivity, "audio", stringRes));
                break;
        }
    }
}
