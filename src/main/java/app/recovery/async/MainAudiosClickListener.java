/*
 * Two clicks chosen by kind: 0 calls MainActivity.onImageClick, and any other value opens the
 * audio detail screen from WhatsJunkActivity behind an interstitial.
 */
package app.recovery.async;

import android.view.View;

import ads.interstitial.AdHelper;
import ads2.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;

public final class MainAudiosClickListener implements View.OnClickListener {
    public MainAudiosClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final AppCompatActivity target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((MainActivity) target).onImageClick();
                break;
            default:
                WhatsJunkActivity whatsJunkActivity = (WhatsJunkActivity) target;
                String stringRes = AppUtils.getStringRes(whatsJunkActivity, R.string.whatsapp_audios);
                // The detail screen opens only when AdHelper calls the listener's onComplete; the
                // title comes from a string resource and the file type is audio.
                AdHelper.INSTANCE.showInterstitial(whatsJunkActivity, new WhatsJunkOpenListener(whatsJunkActivity, "audio", stringRes));
                break;
        }
    }
}
