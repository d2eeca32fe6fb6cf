/*
 * Forwards a checkbox change to the owning adapter's listener, together with the list item at the
 * row's current position. Type 0 expects ScanFileAdapter's audio holder first and the adapter
 * second. Any other type expects a MediaAdapter first and its video holder second. It only reports
 * the change and does not write the item's selected flag.
 */
package app.recovery.ui;

import android.widget.CompoundButton;

import model.ScanResult;
import model.MediaItem;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    /**
     * Holds either a holder or an adapter, depending on type, because the argument order differs
     * between the two branches.
     */
    public final Object first;
    public final Object second;

    public CheckedChangeListener(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                ScanFileAdapter.AudioViewHolder audioHolder = (ScanFileAdapter.AudioViewHolder) this.first;
                ScanFileAdapter scanAdapter = (ScanFileAdapter) this.second;
                // Changes from rows without a valid position, such as a row being removed, are
                // dropped.
                if (audioHolder.getAdapterPosition() >= 0 && audioHolder.getAdapterPosition() < scanAdapter.files.size()) {
                    ScanResult.ScannedFile item = scanAdapter.files.get(audioHolder.getAdapterPosition());
                    // The listener is read when the change happens. While it is null, the change
                    // is not reported.
                    ScanFileAdapter.OnFileCheckedListener onFileCheckedListener = scanAdapter.listener;
                    if (onFileCheckedListener != null) {
                        onFileCheckedListener.onFileChecked(item, isChecked);
                        return;
                    }
                    return;
                }
                return;
            default:
                MediaAdapter mediaAdapter = (MediaAdapter) this.first;
                MediaAdapter.VideoViewHolder videoHolder = (MediaAdapter.VideoViewHolder) this.second;
                // Same range guard as the audio branch, written as an early return.
                if (videoHolder.getAdapterPosition() < 0 || videoHolder.getAdapterPosition() >= mediaAdapter.items.size()) {
                    return;
                }
                MediaItem mediaItem = (MediaItem) mediaAdapter.items.get(videoHolder.getAdapterPosition());
                MediaAdapter.OnItemCheckedListener onItemCheckedListener = mediaAdapter.listener;
                if (onItemCheckedListener != null) {
                    onItemCheckedListener.onItemChecked(mediaItem, isChecked);
                    return;
                }
                return;
        }
    }
}
