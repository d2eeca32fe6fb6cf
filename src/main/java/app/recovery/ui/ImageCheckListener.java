/*
 * Forwards state changes of an image row's checkbox in MediaAdapter to the adapter's
 * OnItemCheckedListener, with the MediaItem at that row.
 */
package app.recovery.ui;

import android.widget.CompoundButton;
import kotlin.jvm.internal.Intrinsics;

import model.MediaItem;

public final class ImageCheckListener implements CompoundButton.OnCheckedChangeListener {

    public ImageCheckListener(MediaAdapter adapter, MediaAdapter.ImageViewHolder holder) {

        this.adapter = adapter;

        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        MediaAdapter mediaAdapter = this.adapter;

        MediaAdapter.ImageViewHolder imageViewHolder = this.holder;

        // The adapter and holder are read from final fields and checked here, on each call, rather
        // than in the constructor.
        Intrinsics.checkNotNullParameter(
                mediaAdapter,
                "this$0"
        );

        Intrinsics.checkNotNullParameter(
                imageViewHolder,
                "this$1"
        );

        // For a list of 3 items, only positions 0 to 2 pass; -1 from an unpositioned holder and
        // anything from 3 up return early.
        if (imageViewHolder.getAdapterPosition() < 0 || imageViewHolder.getAdapterPosition() >= mediaAdapter.items.size()) {
            return;
        }
        MediaItem item = (MediaItem) mediaAdapter.items.get(imageViewHolder.getAdapterPosition());
        MediaAdapter.OnItemCheckedListener listener = mediaAdapter.listener;

        if (listener != null) {
            listener.onItemChecked(item, isChecked);
        }
    }

    public final MediaAdapter adapter;

    public final MediaAdapter.ImageViewHolder holder;
}
