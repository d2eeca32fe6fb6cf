/*
 * Three clicks chosen by kind: 0 calls MainActivity.onVideoClick, 1 shows an interstitial on
 * RecoverActivity with a RecoverCallback, and any other value opens the document detail screen
 * from WhatsJunkActivity behind an interstitial.
 */
package app.recovery.async;

import android.view.View;

import ads.interstitial.AdHelper;
import ads2.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.RecoverActivity;
import com.bramerel.video.all.document.recovery.activities.RecoverCallback;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;

public final class MainRecoverClickListener implements View.OnClickListener {
    public MainRecoverClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final AppCompatActivity target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((MainActivity) target).onVideoClick();
                break;
            case 1:
                RecoverActivity recoverActivity = (RecoverActivity) target;
                // What happens after the ad is left to RecoverCallback, which holds the recover
                // screen.
                AdHelper.INSTANCE.showInterstitial(recoverActivity, new RecoverCallback(recoverActivity));
                break;
            default:
                WhatsJunkActivity whatsJunkActivity = (WhatsJunkActivity) target;
                String stringRes = AppUtils.getStringRes(whatsJunkActivity, R.string.whatsapp_documents);
                // The doc file type and a resource title travel in WhatsJunkOpenListener; the
                // detail screen starts only from its onComplete.
                AdHelper.INSTANCE.showInterstitial(whatsJunkActivity, new WhatsJunkOpenListener(whatsJunkActivity, "doc", stringRes));
                break;
        }
    }
}
