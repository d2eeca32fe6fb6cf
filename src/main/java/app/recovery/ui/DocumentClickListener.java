/*
 * Handles a tap on a whole document or audio row by flipping its checkbox, then storing the box's
 * resulting state in the backing item's selected field. The flip goes through setChecked, so any
 * change listener on the box runs inside that call. Outer listeners therefore see the change even
 * when the user taps the card rather than the box. A row without a valid position ends the call
 * with nothing changed.
 */
package app.recovery.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemDocumentBinding;
import app.binding.ItemWhatsAudioBinding;

import model.FileItem;
import model.ScanResult.ScannedFile;

/**
 * Mode 0 serves ScanFileAdapter.DocumentViewHolder; any other mode assumes a
 * FileAdapter.FileAudioViewHolder. A wrong holder/owner pair fails with a ClassCastException.
 */
public final class DocumentClickListener implements android.view.View.OnClickListener {
    public final  RecyclerView.ViewHolder holder;

    public final  RecyclerView.Adapter owner;

    /**
     * Branch selector; the class comment says which holder and adapter types each value requires.
     */
    public final  int mode;

    public DocumentClickListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter owner, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(mode){
            case 0:{
                ScanFileAdapter.DocumentViewHolder viewHolder = (ScanFileAdapter.DocumentViewHolder) holder;
                ScanFileAdapter scanFileAdapter = (ScanFileAdapter) owner;
                if (viewHolder.getAdapterPosition() >= 0) {
                    // files.get would throw for a position equal to or beyond files.size(), so
                    // this return comes before the box is touched.
                    if (viewHolder.getAdapterPosition() >= scanFileAdapter.files.size()) {
                        return;
                    }
                    ItemDocumentBinding itemDocumentBinding = viewHolder.binding;
                    com.google.android.material.checkbox.MaterialCheckBox materialCheckBox = itemDocumentBinding.checkBox;
                    // Toggling the box also fires DocumentCheckedListener, so the outer listener
                    // hears of the change before the selected flag below is written.
                    materialCheckBox.setChecked(materialCheckBox.isChecked() ^ true);
                    ScannedFile file = scanFileAdapter.files.get(viewHolder.getAdapterPosition());
                    // The flag is read back from the box rather than negated, so the two agree
                    // afterwards whatever the flag held before. Example: box unchecked, tap, box
                    // becomes checked, selected becomes true.
                    file.selected = itemDocumentBinding.checkBox.isChecked();
                }
                return;
            } default:{
                FileAdapter.FileAudioViewHolder audioHolder = (FileAdapter.FileAudioViewHolder) holder;
                FileAdapter adapter = (FileAdapter) owner;
                if (audioHolder.getAdapterPosition() < 0 || audioHolder.getAdapterPosition() >= adapter.items.size()) {
                    return;
                }
                ItemWhatsAudioBinding binding = audioHolder.binding;
                com.google.android.material.checkbox.MaterialCheckBox materialCheckBox = binding.checkBox;
                // Same flip as mode 0: any change listener on this box runs within setChecked,
                // before item.selected is assigned below.
                materialCheckBox.setChecked(materialCheckBox.isChecked() ^ true);
                FileItem item = (FileItem) adapter.items.get(audioHolder.getAdapterPosition());
                item.selected = binding.checkBox.isChecked();
            }

        }

    }
}
