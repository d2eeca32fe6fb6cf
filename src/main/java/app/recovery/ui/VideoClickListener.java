/*
 * Flips a row's checkbox when the row is tapped, then copies the box's state into the backing
 * item's selected field. Mode 0 serves ScanFileAdapter video rows; other modes serve
 * FileAdapter.FileImageViewHolder rows. The flip goes through setChecked, so the box's change
 * listener reports to the outer listener before the flag is written. Taps on rows without a valid
 * position change nothing.
 */
package app.recovery.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemVideoBinding;
import app.binding.ItemWhatsImageBinding;

import model.FileItem;
import model.ScanResult.ScannedFile;

public final class VideoClickListener implements android.view.View.OnClickListener {
    public final RecyclerView.ViewHolder holder;

    public final RecyclerView.Adapter owner;

    /**
     * 0 selects the ScanFileAdapter path. Every other value casts to FileAdapter types and throws
     * ClassCastException when given other types.
     */
    public final int mode;

    public VideoClickListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter owner, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ScanFileAdapter.VideoViewHolder viewHolder = (ScanFileAdapter.VideoViewHolder) holder;
                ScanFileAdapter scanFileAdapter = (ScanFileAdapter) owner;
                if (viewHolder.getAdapterPosition() >= 0) {
                    if (viewHolder.getAdapterPosition() >= scanFileAdapter.files.size()) {
                        return;
                    }
                    ItemVideoBinding binding = viewHolder.binding;
                    com.google.android.material.checkbox.MaterialCheckBox checkBox = binding.checkBox;
                    checkBox.setChecked(!checkBox.isChecked());
                    ScannedFile file = scanFileAdapter.files.get(viewHolder.getAdapterPosition());
                    // Set from the box rather than by negating the old flag, so the two agree
                    // afterwards. Example: box unchecked, tap, box checked, selected becomes true.
                    file.selected = binding.checkBox.isChecked();
                }
                return;
            }
            default: {
                FileAdapter.FileImageViewHolder imageHolder = (FileAdapter.FileImageViewHolder) this.holder;
                FileAdapter adapter = (FileAdapter) owner;
                // A negative or too-large position returns before the box is flipped.
                if (imageHolder.getAdapterPosition() < 0 || imageHolder.getAdapterPosition() >= adapter.items.size()) {
                    return;
                }
                ItemWhatsImageBinding binding = imageHolder.binding;
                com.google.android.material.checkbox.MaterialCheckBox checkBox = binding.checkBox;
                checkBox.setChecked(!checkBox.isChecked());
                FileItem fileItem = (FileItem) adapter.items.get(imageHolder.getAdapterPosition());
                fileItem.selected = binding.checkBox.isChecked();
            }
        }
    }
}
