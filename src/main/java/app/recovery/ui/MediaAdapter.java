/*
 * Shows MediaItem rows in a RecyclerView using one of four layouts, picked for the whole list from
 * the type string given at construction. getItemViewType turns that string into 0 to 3, and
 * onCreateViewHolder inflates the matching binding and holder. onBindViewHolder sets the checkbox,
 * name and size, plus a thumbnail for every type except audio. Row listeners such as
 * AudioClickListener and ImageCheckListener read items and listener from this adapter directly, by
 * the holder's position. updateFiles replaces the list contents and dispatches a DiffUtil result
 * keyed on path.
 */
package app.recovery.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.binding.ItemAudioBinding;
import app.binding.ItemDocumentBinding;
import app.binding.ItemPhotoBinding;
import app.binding.ItemVideoBinding;

import model.MediaItem;
import ads2.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Live backing list; row listeners index into it with getAdapterPosition(), and updateFiles
     * mutates this instance in place.
     */
    public final ArrayList items;

    /**
     * Compared case-sensitively in getItemViewType; any value other than "image", "video" or
     * "audio" gives document rows.
     */
    public final String type;

    /**
     * Optional; the check listeners skip the call when it is null.
     */
    public OnItemCheckedListener listener;

    public interface OnItemCheckedListener {

        /**
         * Given the MediaItem at the row's position and the new checkbox state. The check
         * listeners do not set MediaItem.selected, so it may still hold the old value.
         */
        void onItemChecked(MediaItem item, boolean checked);
    }

    public MediaAdapter(String type) {

        super();

        Intrinsics.checkNotNullParameter(
                type,
                "type"
        );

        this.type = type;

        this.items = new ArrayList();
    }

    /**
     * Holder for view type 0; card clicks go to ItemClickListener and checkbox changes go to
     * ImageCheckListener.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        public final ItemPhotoBinding binding;

        public ImageViewHolder(ItemPhotoBinding binding) {

            super(binding.card);

            this.binding = binding;

            ItemClickListener clickListener = new ItemClickListener(this, 1, MediaAdapter.this);
            binding.cardView.setOnClickListener(clickListener);

            ImageCheckListener checkedListener = new ImageCheckListener(MediaAdapter.this, this);
            binding.checkBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {

        public final ItemVideoBinding binding;

        public VideoViewHolder(ItemVideoBinding binding) {

            super(binding.card);

            this.binding = binding;

            CheckBoxClickListener clickListener = new CheckBoxClickListener(this, MediaAdapter.this, 1);

            binding.cardView.setOnClickListener(clickListener);

            CheckedChangeListener checkedListener = new CheckedChangeListener(MediaAdapter.this, 1, this);
            binding.checkBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    /**
     * Holder for view type 2; its card click toggles the box through AudioClickListener, and
     * AudioCheckListener reports the change.
     */
    public final class AudioViewHolder extends RecyclerView.ViewHolder {

        public final ItemAudioBinding binding;

        public AudioViewHolder(ItemAudioBinding binding) {

            super(binding.card);

            this.binding = binding;

            AudioClickListener clickListener = new AudioClickListener(this, MediaAdapter.this);
            binding.cardView.setOnClickListener(clickListener);

            AudioCheckListener checkedListener = new AudioCheckListener(this, MediaAdapter.this);

            binding.checkBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    /**
     * Holder for view type 3, the fallback for any type string that is not matched.
     */
    public final class FileViewHolder extends RecyclerView.ViewHolder {

        public final ItemDocumentBinding binding;

        public FileViewHolder(ItemDocumentBinding binding) {

            super(binding.card);

            this.binding = binding;

            FileClickListener clickListener = new FileClickListener(this, MediaAdapter.this);

            binding.cardView.setOnClickListener(clickListener);

            FileCheckListener checkedListener = new FileCheckListener(this, MediaAdapter.this);
            binding.checkBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    /**
     * Fills a row from items.get(position). Each branch picks its text view and size string, and
     * the shared setText after the chain writes the size once.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AppUtils.logMessage(this, "onBindViewHolder");

        MediaItem item = (MediaItem) items.get(position);

        String size;

        TextView textView;

        if (holder instanceof ImageViewHolder) {

            ItemPhotoBinding binding = ((ImageViewHolder) holder).binding;

            // Setting the box fires the listener attached in the holder's constructor whenever a
            // reused row's state differs, so onItemChecked can run during binding.
            binding.checkBox.setChecked(item.selected);

            AppCompatImageView imageView = binding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(
                    imageView,
                    "imgThumb"
            );
            String path = item.path;
            AppUtils.loadImageWithOptions(imageView, path, false);

            // The row shows File.getName() of the file AppUtils.toFile builds from the path, which
            // is its last path segment, not a name stored on the item.
            File file = AppUtils.toFile(path);
            String name = file.getName();

            binding.nameText.setText(name);

            size = AppUtils.formatFileSize(item.size);

            textView = binding.sizeText;

        } else if (holder instanceof VideoViewHolder) {

            ItemVideoBinding binding = ((VideoViewHolder) holder).binding;

            binding.checkBox.setChecked(item.selected);

            AppCompatImageView imageView = binding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(
                    imageView,
                    "imgThumb"
            );
            String path = item.path;
            AppUtils.loadImageWithOptions(imageView, path, false);

            File file = AppUtils.toFile(path);
            String name = file.getName();

            binding.nameText.setText(name);

            size = AppUtils.formatFileSize(item.size);

            textView = binding.sizeText;

        } else if (holder instanceof AudioViewHolder) {

            ItemAudioBinding binding = ((AudioViewHolder) holder).binding;

            binding.checkBox.setChecked(item.selected);

            File file = AppUtils.toFile(item.path);
            String name = file.getName();
            binding.nameText.setText(name);

            size = AppUtils.formatFileSize(item.size);

            textView = binding.sizeText;

        } else if (holder instanceof FileViewHolder) {

            ItemDocumentBinding binding = ((FileViewHolder) holder).binding;

            binding.checkBox.setChecked(item.selected);

            AppCompatImageView imgThumb = binding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(
                    imgThumb,
                    "imgThumb"
            );
            String path = item.path;

            // Documents load their thumbnail from AppUtils.getFileIconRes(path), not from the raw path
            // that images and videos use.
            AppUtils.loadImageWithOptions(imgThumb, AppUtils.getFileIconRes(path), false);

            File file = AppUtils.toFile(path);
            String name = file.getName();

            binding.nameText.setText(name);

            size = AppUtils.formatFileSize(item.size);

            textView = binding.sizeText;

        } else{

            // An unknown holder class returns before setText, since size and textView would be
            // unassigned.
            return;
        }

        textView.setText(size);
    }

    /**
     * Every branch inflates through a binding's inflate with the parent cast to RecyclerView,
     * which throws ClassCastException for any other parent.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(
                parent,
                "parent"
        );

        // View types: 0 is image, 1 is video, 2 is audio, and any other value is document. These
        // match the values returned by getItemViewType().
        return viewType != 0 ? viewType != 1 ? viewType != 2 ? new FileViewHolder(
                ItemDocumentBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent)) : new AudioViewHolder(ItemAudioBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent)) : new VideoViewHolder(ItemVideoBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent)) : new ImageViewHolder(ItemPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent));
    }

    @Override
    public final int getItemCount() {

        return items.size();
    }

    /**
     * Replaces the rows with newFiles and notifies only what DiffUtil finds changed. For example,
     * going from paths [a, b] to [b, c] yields a removal of a and an insertion of c, with b kept.
     */
    public final void updateFiles(List<MediaItem> newFiles) {

        Intrinsics.checkNotNullParameter(
                newFiles,
                "newFiles"
        );

        // Computed before clear(), since MediaDiffCallback keeps a reference to items as its old
        // list and would otherwise see it empty. If newFiles is items itself, clear() empties both
        // and the adapter ends up with no rows.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MediaDiffCallback(items, newFiles));

        items.clear();

        items.addAll(newFiles);

        // Dispatch follows the refill, so getItemCount() already reports the new size while
        // RecyclerView applies the updates.
        result.dispatchUpdatesTo(this);
    }

    /**
     * Depends only on type, never on position. For example, "video" gives 1 and a VideoViewHolder,
     * while "Video" fails the case-sensitive equals and gives 3, a document row. Each hash
     * constant only selects which equals check runs; the equals result decides.
     */
    @Override
    public final int getItemViewType(int position) {

        String type = this.type;

        int hashcode = type.hashCode();

        if (hashcode != 93166550) {

            if (hashcode != 100313435) {

                if (hashcode == 112202875) {

                    if (type.equals("video")) {
                        return 1;
                    }
                }
            } else if (type.equals("image")) {
                return 0;
            }
        } else if (type.equals("audio")) {
            return 2;
        }
        return 3;
    }

    /**
     * Diffs two MediaItem lists, by path for identity and by MediaItem.equals for content. oldList
     * aliases the adapter's items, so the callback is used only inside calculateDiff, before items
     * changes.
     */
    public static final class MediaDiffCallback extends DiffUtil.Callback {

        private final List<MediaItem> oldList;

        private final List<MediaItem> newList;

        public MediaDiffCallback(ArrayList oldList, List newList) {

            Intrinsics.checkNotNullParameter(
                    oldList,
                    "oldList"
            );

            Intrinsics.checkNotNullParameter(
                    newList,
                    "newList"
            );

            this.oldList = oldList;

            this.newList = newList;
        }

        @Override
        public final int getOldListSize() {

            return oldList.size();
        }

        @Override
        public final int getNewListSize() {

            return newList.size();
        }

        /**
         * Reached only for pairs already matched by path; false makes DiffUtil report a change, so
         * the row is rebound.
         */
        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            return Intrinsics.areEqual(
                    (MediaItem) oldList.get(oldItemPosition),
                    (MediaItem) newList.get(newItemPosition)
            );
        }

        /**
         * Two null paths count as the same item, since Intrinsics.areEqual treats null as equal to
         * null.
         */
        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

            return Intrinsics.areEqual(
                    oldList.get(oldItemPosition).path,
                    newList.get(newItemPosition).path
            );
        }
    }
}
