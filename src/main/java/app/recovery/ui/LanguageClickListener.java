/*
 * Handles row taps for two unrelated lists, chosen by mode. Mode 0 moves the single selection in a
 * LanguageAdapter. It marks the tapped language, clears the previous one, records the new index
 * and tells the adapter's listener. Any other mode flips the checkbox of a
 * FileAdapter.FileVideoViewHolder row and copies the box's state into its FileItem.
 */
package app.recovery.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.video.all.document.recovery.ads.model.AppLanguage;

import app.binding.ItemWhatsFileBinding;

import model.FileItem;

public final class LanguageClickListener implements android.view.View.OnClickListener {
    public final RecyclerView.ViewHolder holder;

    public final RecyclerView.Adapter owner;

    public final int mode;

    public LanguageClickListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter owner, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                LanguageAdapter.LanguageViewHolder holder = (LanguageAdapter.LanguageViewHolder) this.holder;
                LanguageAdapter adapter = (LanguageAdapter) owner;
                if (holder.getAdapterPosition() < 0) {
                    return;
                }
                if (holder.getAdapterPosition() >= adapter.languages.size()) {
                    return;
                }
                // Tapping the already selected row returns early, so no row is refreshed and the
                // listener is not called.
                if (adapter.selectedIndex == holder.getAdapterPosition()) {
                    return;
                }
                adapter.languages.get(holder.getAdapterPosition()).setSelected(true);
                adapter.notifyItemChanged(holder.getAdapterPosition(), "update");
                // This must run before selectedIndex is reassigned, because it uses the old index
                // to clear the previous choice. selectedIndex must already be a valid index or get
                // throws. Example: selectedIndex 2 and a tap on row 5 set and refresh row 5, clear
                // and refresh row 2, then set selectedIndex to 5.
                adapter.languages.get(adapter.selectedIndex).setSelected(false);
                adapter.notifyItemChanged(adapter.selectedIndex, "update");
                adapter.selectedIndex = holder.getAdapterPosition();
                LanguageAdapter.OnLanguageClickListener onLanguageClickListener = adapter.listener;
                if (onLanguageClickListener != null) {
                    // The listener receives the newly selected language object, read after its
                    // selected flag was set.
                    AppLanguage language = adapter.languages.get(holder.getAdapterPosition());
                    onLanguageClickListener.onLanguageSelected(language);
                    return;
                }
                return;
            }
            default: {
                FileAdapter.FileVideoViewHolder holder = (FileAdapter.FileVideoViewHolder) this.holder;
                FileAdapter adapter = (FileAdapter) owner;
                if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= adapter.items.size()) {
                    return;
                }
                ItemWhatsFileBinding binding = holder.binding;
                com.google.android.material.checkbox.MaterialCheckBox checkBox = binding.checkBox;
                checkBox.setChecked(checkBox.isChecked() ^ true);
                FileItem fileItem = (FileItem) adapter.items.get(holder.getAdapterPosition());
                // The flag is set from the box after the flip, so it matches what the row shows.
                fileItem.selected = binding.checkBox.isChecked();
            }
        }
    }
}
