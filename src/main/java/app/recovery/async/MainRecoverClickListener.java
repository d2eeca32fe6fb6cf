package app.recovery.async;

import android.view.View;

import ads.interstitial.AdHelper;
import ads2.AppUtils;
import base.ActivityBase;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.RecoverActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;
import runtime.KotlinIntrinsics;

/**
 * Shared handler. kind 0 forwards to MainActivity.onVideoClick, 1 needs a RecoverActivity, and any
 * other value needs a WhatsJunkActivity. The target type must match kind or the cast throws.
 */
public final class MainRecoverClickListener implements View.OnClickListener {
    public MainRecoverClickListener(ActivityBase activityBase, int i) {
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
                MainActivity.onVideoClick((MainActivity) activityBase);
                break;
            case 1:
                RecoverActivity recoverActivity = (RecoverActivity) activityBase;
                int i2 = RecoverActivity.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter(recoverActivity, "this$0");
                // Recovery continues from RecoverCallback once the interstitial step completes,
                // not directly from this click.
                AdHelper.showInterstitial(recoverActivity, new RecoverActivity.RecoverCallback(recoverActivity));
                break;
            default:
                WhatsJunkActivity whatsJunkActivity = (WhatsJunkActivity) activityBase;
                int i3 = WhatsJunkActivity.INITIAL_STATE;
                KotlinIntrinsics.checkNotNullParameter(whatsJunkActivity, "this$0");
                String stringRes = AppUtils.getStringRes(whatsJunkActivity, R.string.whatsapp_documents);
                // Opens the WhatsApp document list with file type "doc", matching the "video" and
                // "audio" buttons.
                AdHelper.showInterstitial(whatsJunkActivity, new WhatsJunkOpenListener(whatsJunkActivity, "doc", stringRes));
                break;
        }
    }
}
