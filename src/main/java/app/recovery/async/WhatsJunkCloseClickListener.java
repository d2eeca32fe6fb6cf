package app.recovery.async;

import android.view.View;

import base.ActivityBase;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;
import runtime.KotlinIntrinsics;

/**
 * Shared handler. kind 0 needs a MainActivity and forwards to onAudioClick; any other value needs
 * a WhatsJunkActivity and closes it. A mismatched target throws ClassCastException on click.
 */
public final class WhatsJunkCloseClickListener implements View.OnClickListener {
    public WhatsJunkCloseClickListener(ActivityBase activityBase, int i) {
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
                MainActivity.onAudioClick((MainActivity) activityBase);
                break;
            default:
                WhatsJunkActivity whatsJunkActivity = (WhatsJunkActivity) activityBase;
                int i2 = WhatsJunkActivity.INITIAL_STATE;
                KotlinIntrinsics.checkNotNullParameter(whatsJunkActivity, "this$0");
                whatsJunkActivity.finish();
                break;
        }
    }
}
