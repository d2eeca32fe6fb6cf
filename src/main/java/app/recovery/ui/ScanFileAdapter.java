/*
 * Lists the files found by one scan and picks a single row layout for the whole list from
 * scanType. Image, video and audio scans each get their own row; any other value gets a document
 * row. Each view holder, when it is built, attaches a click listener to its card and a change
 * listener to its checkbox, both given mode 0 and this adapter. Those listeners read files and
 * listener directly. Binding copies each ScannedFile's selected flag, thumbnail, name and
 * formatted size into the row, and selection lives on the ScannedFile objects, so it survives view
 * recycling.
 */
package app.recovery.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemAudioBinding;
import app.binding.ItemDocumentBinding;
import app.binding.ItemPhotoBinding;
import app.binding.ItemVideoBinding;

import model.ScanResult.ScannedFile;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ads2.AppUtils;

public final class ScanFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called from the rows' checkbox change listeners with the file at the row's position and the
     * box's new state.
     */
    public interface OnFileCheckedListener {
        void onFileChecked(ScannedFile file, boolean isChecked);
    }

    public final String scanType;
    /**
     * Read directly by the row listeners through getAdapterPosition; they check the index against
     * this list's size before reading.
     */
    public final List<ScannedFile> files;
    /**
     * May stay null; every caller shown checks it before use.
     */
    public OnFileCheckedListener listener;

    public ScanFileAdapter(String scanType, List<ScannedFile> files) {
        Intrinsics.checkNotNullParameter(scanType, "scanType");
        Intrinsics.checkNotNullParameter(files, "files");
        this.scanType = scanType;
        this.files = files;
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The type depends only on scanType, so position is ignored and every row shares one
        // layout.
        String type = this.scanType;
        int hashCode = type.hashCode();
        // Each hash comparison is confirmed with equals, so another string with a matching hash
        // still falls through to 3. Example: "video" returns 1, while "IMAGE" differs in case and
        // returns 3, a document row.
        if (hashCode != 93166550) {
            if (hashCode != 100313435) {
                if (hashCode == 112202875 && type.equals("video")) {
                    return 1;
                }
            } else if (type.equals("image")) {
                return 0;
            }
        } else if (type.equals("audio")) {
            return 2;
        }
        return 3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView passes positions below getItemCount, so files.get stays in range as long as
        // files is not changed without notifying the adapter.
        ScannedFile file = this.files.get(position);
        if (holder instanceof PhotoViewHolder) {
            ItemPhotoBinding itemPhotoBinding = ((PhotoViewHolder) holder).binding;
            // If a recycled box's state differs from file.selected, setChecked runs the change
            // listener set in the holder's constructor. That listener can report to the outer
            // listener during binding.
            itemPhotoBinding.checkBox.setChecked(file.selected);
            AppCompatImageView appCompatImageView = itemPhotoBinding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "imgThumb");
            String path = file.path;
            AppUtils.loadImageWithOptions(appCompatImageView, path, false);
            String name = AppUtils.toFile(path).getName();
            itemPhotoBinding.nameText.setText(name);
            String size = AppUtils.formatFileSize(file.size);
            itemPhotoBinding.sizeText.setText(size);
            return;
        } else if (holder instanceof VideoViewHolder) {
            ItemVideoBinding itemVideoBinding = ((VideoViewHolder) holder).binding;
            itemVideoBinding.checkBox.setChecked(file.selected);
            AppCompatImageView appCompatImageView = itemVideoBinding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "imgThumb");
            String path = file.path;
            AppUtils.loadImageWithOptions(appCompatImageView, path, false);
            String name = AppUtils.toFile(path).getName();
            itemVideoBinding.nameText.setText(name);
            String size = AppUtils.formatFileSize(file.size);
            itemVideoBinding.sizeText.setText(size);
            return;
        } else if (holder instanceof AudioViewHolder) {
            ItemAudioBinding itemAudioBinding = ((AudioViewHolder) holder).binding;
            itemAudioBinding.checkBox.setChecked(file.selected);
            AppCompatImageView appCompatImageView = itemAudioBinding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "imgThumb");
            String path = file.path;
            // Audio rows are the only ones that pass true to loadImageWithOptions.
            AppUtils.loadImageWithOptions(appCompatImageView, path, true);
            String name = AppUtils.toFile(path).getName();
            itemAudioBinding.nameText.setText(name);
            String size = AppUtils.formatFileSize(file.size);
            itemAudioBinding.sizeText.setText(size);
            return;
        } else if (holder instanceof DocumentViewHolder) {
            ItemDocumentBinding itemDocumentBinding = ((DocumentViewHolder) holder).binding;
            itemDocumentBinding.checkBox.setChecked(file.selected);
            AppCompatImageView appCompatImageView = itemDocumentBinding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "imgThumb");
            String path = file.path;
            // Document rows pass the result of AppUtils.getFileIconRes for the path instead of the
            // path itself.
            AppUtils.loadImageWithOptions(appCompatImageView, AppUtils.getFileIconRes(path), false);
            String name = AppUtils.toFile(path).getName();
            itemDocumentBinding.nameText.setText(name);
            String size = AppUtils.formatFileSize(file.size);
            itemDocumentBinding.sizeText.setText(size);
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType comes from getItemViewType: 0 gives a photo row, 1 a video row, 2 an audio row,
        // and any other value a document row.
        if (viewType != 0) {
            if (viewType == 1) {
                // The cast requires parent to be a RecyclerView; any other ViewGroup throws
                // ClassCastException.
                return new VideoViewHolder(ItemVideoBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent));
            }
            if (viewType == 2) {
                return new AudioViewHolder(ItemAudioBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent));
            }
            return new DocumentViewHolder(ItemDocumentBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent));
        } else {
            return new PhotoViewHolder(ItemPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent));
        }
    }

    /**
     * An inner, non-static class, so the listeners can be handed ScanFileAdapter.this. Each holder
     * creates its two listeners once, not on every bind.
     */
    public final class AudioViewHolder extends RecyclerView.ViewHolder {
        public final ItemAudioBinding binding;

        public AudioViewHolder(ItemAudioBinding binding) {
            super(binding.card);
            this.binding = binding;
            // Set once here, these listener objects persist across binds and find the current file
            // through the holder's position at event time.
            binding.cardView.setOnClickListener(new CheckBoxClickListener(this, ScanFileAdapter.this, 0));
            binding.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0, ScanFileAdapter.this));
        }
    }

    public final class DocumentViewHolder extends RecyclerView.ViewHolder {
        public final ItemDocumentBinding binding;

        public DocumentViewHolder(ItemDocumentBinding binding) {
            super(binding.card);
            this.binding = binding;
            binding.cardView.setOnClickListener(new DocumentClickListener(this, ScanFileAdapter.this, 0));
            binding.checkBox.setOnCheckedChangeListener(new DocumentCheckedListener(this, 0, ScanFileAdapter.this));
        }
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ItemPhotoBinding binding;

        public PhotoViewHolder(ItemPhotoBinding binding) {
            super(binding.card);
            this.binding = binding;
            // ItemPhotoBinding uses cardView
            binding.cardView.setOnClickListener(new PhotoClickListener(this, ScanFileAdapter.this, 0));
            binding.checkBox.setOnCheckedChangeListener(new PhotoCheckedListener(this, 0, ScanFileAdapter.this));
        }
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ItemVideoBinding binding;

        public VideoViewHolder(ItemVideoBinding binding) {
            super(binding.card);
            this.binding = binding;
            // ItemVideoBinding also uses cardView
            binding.cardView.setOnClickListener(new VideoClickListener(this, ScanFileAdapter.this, 0));
            binding.checkBox.setOnCheckedChangeListener(new VideoCheckedListener(this, 0, ScanFileAdapter.this));
        }
    }
}
