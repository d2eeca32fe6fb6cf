package app.recovery.ui;

import android.widget.CompoundButton;

import models.MediaItem;

/**
 * Passes document checkbox changes to the adapter's listener, if one is set.
 */
public final class FileCheckListener implements CompoundButton.OnCheckedChangeListener {

    public FileCheckListener(MediaAdapter.FileViewHolder holder, MediaAdapter adapter) {

        this.adapter = adapter;

        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        MediaAdapter mediaAdapter = this.adapter;

        MediaAdapter.FileViewHolder fileViewHolder = this.holder;

        vc.i_2.f(
                mediaAdapter,
                "this$0"
        );
        vc.i_2.f(
                fileViewHolder,
                "this$1"
        );


        // Reads from the adapter's current list at the holder's position.
        MediaItem firstItem = (MediaItem) mediaAdapter.items.get(fileViewHolder.c());
        MediaAdapter.OnItemCheckedListener listOfItems = mediaAdapter.listener;

        if (listOfItems != null) {
            listOfItems.onItemChecked(firstItem, isChecked);
        }
    }

    public final MediaAdapter adapter;

    public final MediaAdapter.FileViewHolder holder;
}
