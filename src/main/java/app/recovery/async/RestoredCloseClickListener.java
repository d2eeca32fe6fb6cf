/*
 * Two clicks chosen by kind: 0 calls MainActivity.onDocumentClick, and any other value closes
 * RestoredActivity. The target must be the activity its kind expects, or the cast throws
 * ClassCastException.
 */
package app.recovery.async;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.RestoredActivity;

public final class RestoredCloseClickListener implements View.OnClickListener {
    public RestoredCloseClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final AppCompatActivity target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {

            // Kinds other than 0 all take the close path, so an unexpected value closes a
            // RestoredActivity rather than being ignored.
            case 0:
                ((MainActivity) target).onDocumentClick();
                break;
            default:
                RestoredActivity restoredActivity = (RestoredActivity) target;
                restoredActivity.finish();
                break;
        }
    }
}
