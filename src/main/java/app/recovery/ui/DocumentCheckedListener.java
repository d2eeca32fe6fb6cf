/*
 * Forwards a row checkbox's new state to the owning adapter's outer listener without writing the
 * item's selected flag; DocumentClickListener writes that flag after it flips the box. The mode
 * field picks the pairing. Mode 0 casts holder and owner to a ScanFileAdapter.DocumentViewHolder
 * and its ScanFileAdapter. Any other mode reads a FileAdapter from holder and a
 * FileAdapter.FileAudioViewHolder from owner. Both paths drop the event when the adapter position
 * is negative or past the end of the list.
 */
package app.recovery.ui;

import android.widget.CompoundButton;

import model.FileItem;
import model.ScanResult.ScannedFile;

public final class DocumentCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final Object holder;

    public final Object owner;

    /**
     * Selects the branch in onCheckedChanged; only 0 is special, and every other value takes the
     * FileAdapter path.
     */
    public final int mode;

    public DocumentCheckedListener(Object holder, int mode, Object owner) {
        this.mode = mode;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(mode){
            case 0:{
                ScanFileAdapter.DocumentViewHolder viewHolder = (ScanFileAdapter.DocumentViewHolder) holder;
                ScanFileAdapter scanFileAdapter = (ScanFileAdapter) owner;
                // A negative position, such as -1 when the holder has no current position, returns
                // here. A position at or past files.size() returns before files.get could throw.
                if (viewHolder.getAdapterPosition() >= 0) {
                    if (viewHolder.getAdapterPosition() >= scanFileAdapter.files.size()) {
                        return;
                    }
                    ScannedFile file = scanFileAdapter.files.get(viewHolder.getAdapterPosition());

                    ScanFileAdapter.OnFileCheckedListener onFileCheckedListener = scanFileAdapter.listener;
                    if (onFileCheckedListener != null) {
                        // Reports the box's new state only; the ScannedFile itself is left
                        // unchanged here.
                        onFileCheckedListener.onFileChecked(file, isChecked);
                    }
                }
                return;
            } default:{
                // In this branch the roles are the reverse of mode 0: the holder field carries the
                // adapter and owner carries the view holder.
                FileAdapter adapter = (FileAdapter) holder;
                FileAdapter.FileAudioViewHolder audioHolder = (FileAdapter.FileAudioViewHolder) owner;
                if (audioHolder.getAdapterPosition() < 0 || audioHolder.getAdapterPosition() >= adapter.items.size()) {
                    return;
                }
                FileItem item = (FileItem) adapter.items.get(audioHolder.getAdapterPosition());

                FileAdapter.OnFileCheckedListener onFileCheckedListener = adapter.listener;
                if (onFileCheckedListener != null) {
                    onFileCheckedListener.onItemChecked(item, isChecked);
                    return;
                }
            }
        }




    }
}
