/*
 * Toggles a row's checkbox on click and writes the new state into the selected flag of the
 * matching list item. Type 0 treats the holder and adapter as ScanFileAdapter's audio row and its
 * files list. Any other type treats them as MediaAdapter's video row and its items list.
 */
package app.recovery.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import model.MediaItem;

public final class CheckBoxClickListener implements View.OnClickListener {
    /**
     * Chooses the casts applied to holder and adapter in onClick. A mismatched pairing throws
     * ClassCastException on the first click.
     */
    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;

    public CheckBoxClickListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int type) {
        this.type = type;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ScanFileAdapter.AudioViewHolder audioHolder = (ScanFileAdapter.AudioViewHolder) this.holder;
                ScanFileAdapter scanAdapter = (ScanFileAdapter) this.adapter;
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while a row is being
                // removed or is not yet laid out, so this range check drops such clicks.
                if (audioHolder.getAdapterPosition() >= 0 && audioHolder.getAdapterPosition() < scanAdapter.files.size()) {
                    audioHolder.binding.checkBox.setChecked(!audioHolder.binding.checkBox.isChecked());
                    // The stored flag is read back from the box after the toggle, so the view and
                    // the item agree.
                    scanAdapter.files.get(audioHolder.getAdapterPosition()).selected = audioHolder.binding.checkBox.isChecked();
                    return;
                }
                return;
            default:
                MediaAdapter.VideoViewHolder videoHolder = (MediaAdapter.VideoViewHolder) this.holder;
                MediaAdapter mediaAdapter = (MediaAdapter) this.adapter;
                // Toggles the box and stores the new state on the item at the holder's current
                // position; clicks outside the list are ignored.
                if (videoHolder.getAdapterPosition() >= 0 && videoHolder.getAdapterPosition() < mediaAdapter.items.size()) {
                    videoHolder.binding.checkBox.setChecked(!videoHolder.binding.checkBox.isChecked());
                    ((MediaItem) mediaAdapter.items.get(videoHolder.getAdapterPosition())).selected = videoHolder.binding.checkBox.isChecked();
                }
                return;
        }
    }
}
