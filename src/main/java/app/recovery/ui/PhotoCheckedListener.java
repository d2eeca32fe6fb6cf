/*
 * Relays a checkbox's new state to an adapter's outer listener. Mode 0 serves ScanFileAdapter
 * photo rows; other modes serve FileAdapter.FileOtherViewHolder rows. It only reports the change:
 * the item's selected field is written by PhotoClickListener after its toggle, and nothing here
 * writes it when the box itself is tapped. Rows whose adapter position is negative or beyond the
 * list are ignored.
 */
package app.recovery.ui;

import android.widget.CompoundButton;

import model.FileItem;
import model.ScanResult.ScannedFile;

public final class PhotoCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final Object holder;

    public final Object owner;

    public final int mode;

    public PhotoCheckedListener(Object holder, int mode, Object owner) {
        this.mode = mode;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(mode){
            case 0:{
                ScanFileAdapter.PhotoViewHolder holder = (ScanFileAdapter.PhotoViewHolder) this.holder;
                ScanFileAdapter adapter = (ScanFileAdapter) owner;
                // A negative value means the holder has no current position; the nested check
                // keeps files.get in range.
                if (holder.getAdapterPosition() >= 0) {
                    if (holder.getAdapterPosition() >= adapter.files.size()) {
                        return;
                    }
                    ScannedFile scannedFile = adapter.files.get(holder.getAdapterPosition());
               
                    ScanFileAdapter.OnFileCheckedListener onFileCheckedListener = adapter.listener;
                    if (onFileCheckedListener != null) {
                        // Skipped without effect when no listener has been set.
                        onFileCheckedListener.onFileChecked(scannedFile, isChecked);
                    }
                }
                return;
            } default:{
                // Other modes store the FileAdapter in holder and the view holder in owner, the
                // reverse of mode 0's pairing.
                FileAdapter fileAdapter = (FileAdapter) holder;
                FileAdapter.FileOtherViewHolder otherHolder = (FileAdapter.FileOtherViewHolder) owner;
                if (otherHolder.getAdapterPosition() < 0 || otherHolder.getAdapterPosition() >= fileAdapter.items.size()) {
                    return;
                }
                FileItem item = (FileItem) fileAdapter.items.get(otherHolder.getAdapterPosition());

                FileAdapter.OnFileCheckedListener onFileCheckedListener = fileAdapter.listener;
                if (onFileCheckedListener != null) {
                    onFileCheckedListener.onItemChecked(item, isChecked);
                    return;
                }
            }

        }

    }
}
