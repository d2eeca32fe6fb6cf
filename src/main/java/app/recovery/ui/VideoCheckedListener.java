/*
 * Reports a checkbox's new state to an adapter's outer listener. Mode 0 serves ScanFileAdapter
 * video rows; any other mode serves FileAdapter.FileImageViewHolder rows. The backing item's
 * selected flag is not touched here; VideoClickListener writes it after it toggles the box. Both
 * branches drop the event when the row has no position or its position lies beyond the list.
 */
package app.recovery.ui;

import android.widget.CompoundButton;

import model.FileItem;
import model.ScanResult.ScannedFile;

public final class VideoCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final Object holder;

    public final Object owner;

    public final int mode;

    public VideoCheckedListener(Object holder, int mode, Object owner) {
        this.mode = mode;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(mode){
            case 0: {
                ScanFileAdapter.VideoViewHolder holder = (ScanFileAdapter.VideoViewHolder) this.holder;
                ScanFileAdapter adapter = (ScanFileAdapter) owner;
                // -1 and any position at or past files.size() both return without calling
                // files.get.
                if (holder.getAdapterPosition() >= 0) {
                    if (holder.getAdapterPosition() >= adapter.files.size()) {
                        return;
                    }
                    ScannedFile file = adapter.files.get(holder.getAdapterPosition());
                    ScanFileAdapter.OnFileCheckedListener onFileCheckedListener = adapter.listener;
                    if (onFileCheckedListener != null) {
                        onFileCheckedListener.onFileChecked(file, isChecked);
                    }
                }
                return;
            }
            default: {
                // Here the holder field carries the FileAdapter and owner carries the image view
                // holder, the reverse of mode 0.
                FileAdapter fileAdapter = (FileAdapter) this.holder;
                FileAdapter.FileImageViewHolder imageHolder = (FileAdapter.FileImageViewHolder) owner;
                if (imageHolder.getAdapterPosition() < 0 || imageHolder.getAdapterPosition() >= fileAdapter.items.size()) {
                    return;
                }
                FileItem item = (FileItem) fileAdapter.items.get(imageHolder.getAdapterPosition());
                FileAdapter.OnFileCheckedListener onFileCheckedListener = fileAdapter.listener;
                if (onFileCheckedListener != null) {
                    // With no listener set, the change is dropped with no other effect.
                    onFileCheckedListener.onItemChecked(item, isChecked);
                }
            }

        }


    }
}
