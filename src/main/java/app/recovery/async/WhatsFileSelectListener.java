/*
 * Keeps WhatsJunkDetailActivity's selectedFiles in step with per-row checkboxes and updates the
 * delete button and select-all box to match.
 */
package app.recovery.async;

import android.view.View;

import app.recovery.ui.FileAdapter;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity;
import kotlin.jvm.internal.Intrinsics;
import model.FileItem;

public final class WhatsFileSelectListener implements FileAdapter.OnFileCheckedListener {

    public final WhatsJunkDetailActivity activity;

    public WhatsFileSelectListener(WhatsJunkDetailActivity whatsJunkDetailActivity) {
        this.activity = whatsJunkDetailActivity;
    }

    @Override
    public final void onItemChecked(FileItem fileItem, boolean isChecked) {
        Intrinsics.checkNotNullParameter(fileItem, "whatsFile");
        WhatsJunkDetailActivity whatsJunkDetailActivity = activity;
        if (isChecked) {
            // The contains check stops a file checked twice from being added twice; equality is
            // FileItem's own.
            if (!whatsJunkDetailActivity.selectedFiles.contains(fileItem)) {
                whatsJunkDetailActivity.selectedFiles.add(fileItem);
            }
        } else {
            whatsJunkDetailActivity.selectedFiles.remove(fileItem);
        }

        View btnDelete = whatsJunkDetailActivity.getBinding().btnDelete;
        Intrinsics.checkNotNullExpressionValue(btnDelete, "btnDelete");
        // Delete is enabled exactly when at least one file is selected: selecting one of zero
        // enables it, unchecking the last disables it.
        btnDelete.setEnabled(!whatsJunkDetailActivity.selectedFiles.isEmpty());
        if (whatsJunkDetailActivity.selectedFiles.isEmpty()) {
            // Unchecking the last file also clears select-all, so the header box does not stay
            // checked over an empty selection.
            whatsJunkDetailActivity.getBinding().chkAll.setChecked(false);
        }
    }
}
