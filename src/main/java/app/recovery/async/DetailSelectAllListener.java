/*
 * Applies the select-all box on WhatsJunkDetailActivity: the activity's selectedFiles is rebuilt
 * from fileItems according to the box, then a SelectAllRunnable is queued on the list view to
 * refresh it.
 */
package app.recovery.async;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity;
import app.actions.SelectAllRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class DetailSelectAllListener implements MaterialCheckBox.OnCheckedStateChangedListener {

    public final WhatsJunkDetailActivity activity;

    public DetailSelectAllListener(WhatsJunkDetailActivity whatsJunkDetailActivity) {
        this.activity = whatsJunkDetailActivity;
    }

    @Override
    public final void onCheckedStateChangedListener(MaterialCheckBox checkBox, int state) {
        WhatsJunkDetailActivity whatsJunkDetailActivity = activity;
        Intrinsics.checkNotNullParameter(checkBox, "checkBox");
        // Clearing first means checking adds every item exactly once and unchecking leaves the
        // selection empty, whatever was picked before.
        whatsJunkDetailActivity.selectedFiles.clear();
        if (checkBox.isChecked()) {
            whatsJunkDetailActivity.selectedFiles.addAll(whatsJunkDetailActivity.fileItems);
        }
        // Posted to rec so it runs after this callback returns, once selectedFiles is already
        // updated.
        whatsJunkDetailActivity.getBinding().rec.post(new SelectAllRunnable(whatsJunkDetailActivity, 3, checkBox));
    }
}
