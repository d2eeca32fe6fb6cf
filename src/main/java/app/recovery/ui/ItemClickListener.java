/*
 * Handles two kinds of click, chosen by type. Type 0 passes a clicked album's file list to
 * AlbumAdapter's listener. Any other type toggles the checkbox of a MediaAdapter image row and
 * stores the new state on its item.
 */
package app.recovery.ui;

import android.view.View;

import model.AlbumGroup;
import model.MediaItem;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    /**
     * For type 0 this is an AlbumAdapter and second is an AlbumGroup. Otherwise this is an
     * ImageViewHolder and second is a MediaAdapter.
     */
    public final Object first;
    public final Object second;

    public ItemClickListener(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AlbumAdapter adapter = (AlbumAdapter) this.first;
                AlbumGroup item = (AlbumGroup) this.second;
                AlbumAdapter.AlbumSelectionListener albumSelectionListener = adapter.listener;
                if (albumSelectionListener != null) {
                    // Uses the group captured at bind time instead of looking up a position, so
                    // this branch needs no range check.
                    albumSelectionListener.onSelectionChanged(item.files);
                    return;
                }
                return;
            default:
                MediaAdapter.ImageViewHolder imageHolder = (MediaAdapter.ImageViewHolder) this.first;
                MediaAdapter mediaAdapter = (MediaAdapter) this.second;
                // Rows with no valid adapter position, which getAdapterPosition reports as -1, are
                // ignored.
                if (imageHolder.getAdapterPosition() < 0 || imageHolder.getAdapterPosition() >= mediaAdapter.items.size()) {
                    return;
                }
                imageHolder.binding.checkBox.setChecked(!imageHolder.binding.checkBox.isChecked());
                ((MediaItem) mediaAdapter.items.get(imageHolder.getAdapterPosition())).selected = imageHolder.binding.checkBox.isChecked();
                return;
        }
    }
}
