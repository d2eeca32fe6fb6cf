/*
 * Reacts to the select-all check box by rebuilding the owning RestoredFragment's shared selection
 * list. It then posts a SelectAllRunnable onto the RecyclerView, so the follow-up work runs on the
 * UI thread after the current pass.
 */
package app.restored;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.binding.RestoredBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CheckAllListener implements MaterialCheckBox.OnCheckedStateChangedListener {
    public final RestoredFragment owner;

    public CheckAllListener(final RestoredFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedStateChangedListener(final MaterialCheckBox checkBox, final int state) {
        Intrinsics.checkNotNullParameter(checkBox, "checkBox");
        final ArrayList selectedItems = this.owner.selectedItems;
        // Clearing first means unchecking leaves the selection empty, and checking never
        // duplicates entries that were already selected.
        selectedItems.clear();
        if (checkBox.isChecked()) {
            selectedItems.addAll(this.owner.items);
        }
        final RestoredBinding binding = this.owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.rec.post(new app.actions.SelectAllRunnable(this.owner, 1, checkBox));
    }
}
