/*
 * Reports checkbox changes on MediaAdapter's audio rows. It looks up the MediaItem at the holder's
 * current position in the adapter's items and passes it, with the new checked state, to the
 * adapter's OnItemCheckedListener.
 */
package app.recovery.ui;

import android.widget.CompoundButton;
import kotlin.jvm.internal.Intrinsics;

import model.MediaItem;

public final class AudioCheckListener implements CompoundButton.OnCheckedChangeListener {


    public AudioCheckListener(MediaAdapter.AudioViewHolder holder, MediaAdapter adapter) {

        this.adapter = adapter;

        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        MediaAdapter mediaAdapter = this.adapter;

        MediaAdapter.AudioViewHolder audioViewHolder = this.holder;

        // Kotlin's checkNotNullParameter throws a NullPointerException naming this$0 or this$1
        // when the constructor was given null.
        Intrinsics.checkNotNullParameter(
                mediaAdapter,
                "this$0"
        );

        Intrinsics.checkNotNullParameter(
                audioViewHolder,
                "this$1"
        );

        // The position is -1 while the holder is detached or awaiting layout, and it can pass the
        // end of the list after items shrinks; both cases drop the event.
        if (audioViewHolder.getAdapterPosition() < 0 || audioViewHolder.getAdapterPosition() >= mediaAdapter.items.size()) {
            return;
        }
        MediaItem item = (MediaItem) mediaAdapter.items.get(audioViewHolder.getAdapterPosition());

        MediaAdapter.OnItemCheckedListener listener = mediaAdapter.listener;

        if (listener != null) {
            listener.onItemChecked(item, isChecked);
        }
    }

    public final MediaAdapter.AudioViewHolder holder;

    public final MediaAdapter adapter;
}
