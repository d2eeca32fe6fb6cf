/*
 * Mirrors each item check-box change from MediaAdapter into the fragment's selectedItems. It then
 * enables the delete button only while something is selected, and unchecks select-all once the
 * selection becomes empty.
 */
package app.restored;

import android.view.View;

import app.binding.RestoredBinding;

import app.recovery.ui.MediaAdapter;

import kotlin.jvm.internal.Intrinsics;

import model.MediaItem;

public final class SelectionListener implements MediaAdapter.OnItemCheckedListener {
    public final RestoredFragment fragment;
    public SelectionListener(RestoredFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onItemChecked(MediaItem restoredItem, boolean isChecked) {
        Intrinsics.checkNotNullParameter(restoredItem, "restoredItem");
        RestoredFragment fragment = this.fragment;
        if (isChecked) {
            // The contains guard keeps the list free of duplicates. Both it and remove rely on
            // MediaItem equality, and remove drops only the first match.
            if (!fragment.selectedItems.contains(restoredItem)) {
                fragment.selectedItems.add(restoredItem);
            }
        } else {
            fragment.selectedItems.remove(restoredItem);
        }
        RestoredBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View btnDelete = binding.btnDelete;
        Intrinsics.checkNotNullExpressionValue(btnDelete, "btnDelete");
        btnDelete.setEnabled(!fragment.selectedItems.isEmpty());
        if (fragment.selectedItems.isEmpty()) {
            RestoredBinding binding1 = fragment.binding;
            if (binding1 != null) {
                // If the box was checked, this change fires CheckAllListener, which clears the
                // already empty list and posts its SelectAllRunnable.
                binding1.chkAll.setChecked(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
