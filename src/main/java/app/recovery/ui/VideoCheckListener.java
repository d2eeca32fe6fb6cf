/*
 * Tells FileAdapter's OnFileCheckedListener when the checkbox on a video row changes, passing the
 * FileItem at the holder's position and the new state.
 */
package app.recovery.ui;

import android.widget.CompoundButton;
import kotlin.jvm.internal.Intrinsics;

import model.FileItem;

public final class VideoCheckListener implements CompoundButton.OnCheckedChangeListener {

    public VideoCheckListener(FileAdapter adapter, FileAdapter.FileVideoViewHolder holder) {

        this.adapter = adapter;

        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        FileAdapter fileAdapter = this.adapter;

        FileAdapter.FileVideoViewHolder holder = this.holder;

        // A null adapter or holder from the constructor shows up here as a NullPointerException
        // carrying this$0 or this$1.
        Intrinsics.checkNotNullParameter(
                fileAdapter,
                "this$0"
        );
        Intrinsics.checkNotNullParameter(
                holder,
                "this$1"
        );

        // Holders without a valid position, or with one past the current items, return before
        // items.get could throw.
        if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= fileAdapter.items.size()) {
            return;
        }
        FileItem item = (FileItem) fileAdapter.items.get(holder.getAdapterPosition());
        FileAdapter.OnFileCheckedListener listener = fileAdapter.listener;

        if (listener != null) {
            listener.onItemChecked(item, isChecked);
        }
    }

    public final FileAdapter adapter;

    public final FileAdapter.FileVideoViewHolder holder;
}
