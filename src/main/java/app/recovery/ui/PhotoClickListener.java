/*
 * Turns a tap on a photo row or an other-file row into a checkbox flip, then writes the box's
 * resulting state into the backing item. The flip runs the box's change listener inside
 * setChecked, so the outer listener hears of the change before selected is assigned. A row without
 * a valid position stops the call before anything changes.
 */
package app.recovery.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemPhotoBinding;
import app.binding.ItemWhatsFileBinding;

import model.FileItem;
import model.ScanResult.ScannedFile;

/**
 * Mode 0 serves ScanFileAdapter.PhotoViewHolder (photo rows); other modes expect a
 * FileAdapter.FileOtherViewHolder with its FileAdapter.
 */
public final class PhotoClickListener implements android.view.View.OnClickListener {
    public final RecyclerView.ViewHolder holder;

    public final RecyclerView.Adapter owner;

    public final int mode;

    public PhotoClickListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter owner, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ScanFileAdapter.PhotoViewHolder holder = (ScanFileAdapter.PhotoViewHolder) this.holder;
                ScanFileAdapter adapter = (ScanFileAdapter) owner;
                if (holder.getAdapterPosition() >= 0) {
                    // files.get would throw for a position at or past the end, so this return
                    // comes before the toggle.
                    if (holder.getAdapterPosition() >= adapter.files.size()) {
                        return;
                    }
                    ItemPhotoBinding binding = holder.binding;
                    com.google.android.material.checkbox.MaterialCheckBox checkBox = binding.checkBox;
                    // Toggling triggers PhotoCheckedListener first, which notifies the outer
                    // listener; the file's flag is then copied from the box.
                    checkBox.setChecked(!checkBox.isChecked());
                    ScannedFile file = adapter.files.get(holder.getAdapterPosition());
                    // Example: box checked, tap, setChecked(false) runs, then selected becomes
                    // false.
                    file.selected = binding.checkBox.isChecked();
                }
                return;
            }
            default: {
                FileAdapter.FileOtherViewHolder otherHolder = (FileAdapter.FileOtherViewHolder) this.holder;
                FileAdapter adapter = (FileAdapter) owner;
                // Both bounds are checked in one condition; a stale or negative position leaves
                // both the box and the item as they were.
                if (otherHolder.getAdapterPosition() < 0 || otherHolder.getAdapterPosition() >= adapter.items.size()) {
                    return;
                }
                ItemWhatsFileBinding binding = otherHolder.binding;
                com.google.android.material.checkbox.MaterialCheckBox materialCheckBox = binding.checkBox;
                // XOR with true is plain negation of the current state.
                materialCheckBox.setChecked(materialCheckBox.isChecked() ^ true);
                FileItem item = (FileItem) adapter.items.get(otherHolder.getAdapterPosition());
                item.selected = binding.checkBox.isChecked();
            }
        }
    }
}
