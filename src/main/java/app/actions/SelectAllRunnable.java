package app.actions;

import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.restored.RestoredFragment;
import model.FileItem;
import model.MediaItem;

/**
 * Posted to the list after its select-all box changed: every row takes the box's state and Delete
 * is enabled while something is selected. kind 1 is a restored-files tab (RestoredFragment), kind 3
 * the WhatsApp detail screen (WhatsJunkDetailActivity).
 */
public final class SelectAllRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final MaterialCheckBox checkBox;

    public SelectAllRunnable(Object owner, int kind, MaterialCheckBox checkBox) {
        this.owner = owner;
        this.kind = kind;
        this.checkBox = checkBox;
    }

    @Override
    public final void run() {
        boolean checked = checkBox.isChecked();
        // Any kind other than 1 is handled as the detail activity. The owner must match the kind,
        // or the cast throws ClassCastException.
        if (kind == 1) {
            RestoredFragment fragment = (RestoredFragment) owner;
            // List entries are cast to MediaItem here and to FileItem below, so any other type
            // throws.
            for (Object item : fragment.restoredAdapter.items) {
                ((MediaItem) item).selected = checked;
            }
            // Rebinds every row so each checkbox shows its new state.
            fragment.restoredAdapter.notifyDataSetChanged();
            fragment.binding.btnDelete.setEnabled(!fragment.selectedItems.isEmpty());
        } else {
            WhatsJunkDetailActivity activity = (WhatsJunkDetailActivity) owner;
            for (Object item : activity.adapter.items) {
                ((FileItem) item).selected = checked;
            }
            activity.adapter.notifyDataSetChanged();
            activity.getBinding().btnDelete.setEnabled(!activity.selectedFiles.isEmpty());
        }
    }
}
