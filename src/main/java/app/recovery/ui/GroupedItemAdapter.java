package app.recovery.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ads2.AppUtils;
import app.binding.ItemPhotoBinding;
import model.ScanResult;

/**
 * The 2-column grid of one date group on the album screen: one cell per file, without a checkbox.
 * A tap on any cell hands the whole group's files to the listener.
 */
public final class GroupedItemAdapter extends RecyclerView.Adapter<GroupedItemAdapter.ItemViewHolder> {

    public interface Listener {
        void onSelectionChanged(List<ScanResult.ScannedFile> files);
    }

    public final Context context;
    public final List<ScanResult.ScannedFile> items;
    public final String scanType;
    public Listener listener;

    public GroupedItemAdapter(Context context, List<ScanResult.ScannedFile> items, String scanType) {
        this.context = context;
        this.items = items;
        this.scanType = scanType;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(ItemPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent));
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        ScanResult.ScannedFile file = items.get(position);
        holder.binding.checkBox.setVisibility(View.GONE);
        // Photos and videos show the file itself, audio its embedded art, documents an icon of their kind.
        AppUtils.loadImageWithOptions(holder.binding.thumbnail, AppUtils.getFileIconRes(file.path), scanType.equals("audio"));
        holder.binding.nameText.setText(AppUtils.toFile(file.path).getName());
        holder.binding.sizeText.setText(AppUtils.formatFileSize(file.size));
        holder.binding.cardView.setOnClickListener(v -> {
            if (listener != null) listener.onSelectionChanged(items);
        });
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemPhotoBinding binding;

        public ItemViewHolder(ItemPhotoBinding binding) {
            super(binding.card);
            this.binding = binding;
        }
    }
}
