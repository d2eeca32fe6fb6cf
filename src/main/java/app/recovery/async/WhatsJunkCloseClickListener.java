/*
 * Two clicks chosen by kind: 0 calls MainActivity.onAudioClick, and any other value finishes
 * WhatsJunkActivity. The target must be the activity its kind expects, or the cast throws
 * ClassCastException.
 */
package app.recovery.async;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;

public final class WhatsJunkCloseClickListener implements View.OnClickListener {
    public WhatsJunkCloseClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final AppCompatActivity target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((MainActivity) target).onAudioClick();
                break;
            default:
                // Every kind other than 0 lands here, so any unexpected value closes the screen.
                WhatsJunkActivity whatsJunkActivity = (WhatsJunkActivity) target;
                whatsJunkActivity.finish();
                break;
        }
    }
}
