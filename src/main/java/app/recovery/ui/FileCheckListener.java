/*
 * Passes each checkbox change on a MediaAdapter document row to the adapter's
 * OnItemCheckedListener, together with the MediaItem found at the holder's position.
 */
package app.recovery.ui;

import android.widget.CompoundButton;
import kotlin.jvm.internal.Intrinsics;

import model.MediaItem;

public final class FileCheckListener implements CompoundButton.OnCheckedChangeListener {

    public FileCheckListener(MediaAdapter.FileViewHolder holder, MediaAdapter adapter) {

        this.adapter = adapter;

        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        MediaAdapter mediaAdapter = this.adapter;

        MediaAdapter.FileViewHolder fileViewHolder = this.holder;

        // Both references were stored unchecked, so a null one is reported here on the first
        // change, not at construction.
        Intrinsics.checkNotNullParameter(
                mediaAdapter,
                "this$0"
        );
        Intrinsics.checkNotNullParameter(
                fileViewHolder,
                "this$1"
        );


        // Out-of-range positions, including -1 for a holder with no current position, end the call
        // without notifying.
        if (fileViewHolder.getAdapterPosition() < 0 || fileViewHolder.getAdapterPosition() >= mediaAdapter.items.size()) {
            return;
        }
        MediaItem item = (MediaItem) mediaAdapter.items.get(fileViewHolder.getAdapterPosition());
        MediaAdapter.OnItemCheckedListener listener = mediaAdapter.listener;

        // With no listener set, the change is dropped; the item's selected flag is not touched
        // either way.
        if (listener != null) {
            listener.onItemChecked(item, isChecked);
        }
    }

    public final MediaAdapter adapter;

    public final MediaAdapter.FileViewHolder holder;
}
