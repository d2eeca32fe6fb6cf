package app.recovery.async;

import android.view.View;

import base.ActivityBase;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.RestoredActivity;
import runtime.KotlinIntrinsics;

/**
 * Shared handler. kind 0 needs a MainActivity and forwards to onDocumentClick; any other value
 * needs a RestoredActivity and closes it. A mismatched target throws ClassCastException.
 */
public final class RestoredCloseClickListener implements View.OnClickListener {
    public RestoredCloseClickListener(ActivityBase activityBase, int i) {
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
                MainActivity.onDocumentClick((MainActivity) activityBase);
                break;
            default:
                RestoredActivity restoredActivity = (RestoredActivity) activityBase;
                int i2 = RestoredActivity.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter(restoredActivity, "this$0");
                restoredActivity.finish();
                break;
        }
    }
}
