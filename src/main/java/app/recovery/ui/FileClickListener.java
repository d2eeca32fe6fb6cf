/*
 * Toggles a document row's checkbox when its card in MediaAdapter is clicked, then copies the
 * box's state into the item's selected flag.
 */
package app.recovery.ui;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import app.binding.ItemDocumentBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import model.MediaItem;

public final class FileClickListener implements View.OnClickListener {

    public FileClickListener(MediaAdapter.FileViewHolder holder, MediaAdapter adapter) {

        this.holder = holder;

        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {

        MediaAdapter.FileViewHolder holder = this.holder;

        Intrinsics.checkNotNullParameter(
                holder,
                "this$0"
        );

        MediaAdapter adapter = this.adapter;

        Intrinsics.checkNotNullParameter(
                adapter,
                "this$1"
        );

        // Guards against -1 and stale positions, which would otherwise make items.get throw
        // IndexOutOfBoundsException.
        if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= adapter.items.size()) {
            return;
        }
        ItemDocumentBinding binding = holder.binding;

        MaterialCheckBox checkBox = binding.checkBox;
        boolean checked = binding.checkBox.isChecked() != true;
        // This call runs FileCheckListener before returning, so the outer listener sees the item's
        // selected value from before the click.
        checkBox.setChecked(checked);

        ((MediaItem) adapter.items.get(holder.getAdapterPosition())).selected = binding.checkBox.isChecked();

    }

    public final MediaAdapter.FileViewHolder holder;

    public final MediaAdapter adapter;
}
