package app.restored;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.binding.RestoredBinding;

import java.util.ArrayList;

import app.runtime.KotlinIntrinsics;

public final class CheckAllListener implements MaterialCheckBox.b_2 {
    public final RestoredFragment owner;

    public CheckAllListener(final RestoredFragment owner) {
        this.owner = owner;
    }

    /**
     * Rebuilds the selection from scratch: it is cleared, then filled with every item only when
     * the box is checked.
     */
    @Override
    public final void a(final MaterialCheckBox materialCheckBox) {
        KotlinIntrinsics.checkNotNullParameter(materialCheckBox, "checkBox");
        final ArrayList selectedItems = this.owner.selectedItems;
        selectedItems.clear();
        if (materialCheckBox.isChecked()) {
            selectedItems.addAll(this.owner.items);
        }
        final RestoredBinding binding = this.owner.binding;
        if (binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Posting to the RecyclerView runs the runnable on the UI thread after this callback has
        // returned.
        binding.rec.post(new app.actions.SelectAllRunnable(this.owner, 1, materialCheckBox));
    }
}
