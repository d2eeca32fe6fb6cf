/*
 * Handles a tap on an audio card in MediaAdapter by flipping the row's checkbox and storing the
 * new state in the MediaItem at the holder's position.
 */
package app.recovery.ui;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import app.binding.ItemAudioBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import model.MediaItem;

public final class AudioClickListener implements View.OnClickListener {

    public AudioClickListener(MediaAdapter.AudioViewHolder holder, MediaAdapter adapter) {

        this.holder = holder;

        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {

        MediaAdapter.AudioViewHolder holder = this.holder;

        Intrinsics.checkNotNullParameter(
                holder,
                "this$0"
        );

        MediaAdapter adapter = this.adapter;

        Intrinsics.checkNotNullParameter(
                adapter,
                "this$1"
        );

        // A holder without a valid position (-1, or at or past items.size()) ignores the tap, so
        // no item is indexed out of range.
        if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= adapter.items.size()) {
            return;
        }
        ItemAudioBinding binding = holder.binding;

        MaterialCheckBox checkBox = binding.checkBox;

        boolean checked = binding.checkBox.isChecked() == false;

        // setChecked calls the checkbox's change listener synchronously, so AudioCheckListener
        // notifies the adapter's listener before selected is written on the next line.
        checkBox.setChecked(checked);

        ((MediaItem) adapter.items.get(holder.getAdapterPosition())).selected = binding.checkBox.isChecked();

    }

    public final MediaAdapter.AudioViewHolder holder;

    public final MediaAdapter adapter;
}
