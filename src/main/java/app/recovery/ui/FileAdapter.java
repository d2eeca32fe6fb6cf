/*
 * Shows FileItem rows in a RecyclerView with one of four layouts, chosen for the whole list by the
 * fileType string given at construction. getItemViewType maps that string to a view type, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then fills the
 * name, size and checkbox, plus a thumbnail for image and video rows. updateItems replaces the
 * items list and lets DiffUtil report the changes, matching rows by path, while checkbox changes
 * on video rows reach the OnFileCheckedListener through VideoCheckListener, which reads items and
 * listener directly from this adapter.
 */
package app.recovery.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import app.binding.ItemWhatsAudioBinding;
import app.binding.ItemWhatsFileBinding;
import app.binding.ItemWhatsImageBinding;

import model.FileItem;
import ads2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list of FileItem, read by position in onBindViewHolder and by the row listeners;
     * updateItems clears and refills this same instance rather than replacing it.
     */
    public final ArrayList items;

    /**
     * Fixed for the adapter's life, so every row shares the one view type derived from it.
     */
    public final String fileType;

    /**
     * May stay null; VideoCheckListener checks for null before calling it.
     */
    public OnFileCheckedListener listener;

    public interface OnFileCheckedListener {

        /**
         * Called by VideoCheckListener with the row's FileItem and the checkbox's new state.
         */
        void onItemChecked(FileItem item, boolean checked);
    }

    public FileAdapter(String fileType) {

        super();

        // A null fileType fails here, not later in getItemViewType, where hashCode() would be
        // called on it.
        Intrinsics.checkNotNullParameter(
                fileType,
                "fileType"
        );

        this.fileType = fileType;

        this.items = new ArrayList();
    }

    /**
     * Holder for view type 1 (fileType "image"), wrapping the ItemWhatsImageBinding that
     * onCreateViewHolder builds by hand.
     */
    public final class FileImageViewHolder extends RecyclerView.ViewHolder {

        public final ItemWhatsImageBinding binding;

        public FileImageViewHolder(ItemWhatsImageBinding binding) {

            // binding.card is the inflated root, so the holder's itemView is the card itself.
            super(binding.card);

            this.binding = binding;

            VideoClickListener clickListener = new VideoClickListener(this, FileAdapter.this, 1);
            binding.cardView.setOnClickListener(clickListener);

            VideoCheckedListener checkedListener = new VideoCheckedListener(FileAdapter.this, 1, this);
            binding.checkBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    /**
     * Holder for view type 2 (fileType "video"); its checkbox change goes through
     * VideoCheckListener to the adapter's OnFileCheckedListener.
     */
    public final class FileVideoViewHolder extends RecyclerView.ViewHolder {

        public final ItemWhatsFileBinding binding;

        public FileVideoViewHolder(ItemWhatsFileBinding binding) {

            super(binding.card);

            this.binding = binding;

            LanguageClickListener clickListener = new LanguageClickListener(this, FileAdapter.this, 1);

            binding.cardView.setOnClickListener(clickListener);

            VideoCheckListener checkedListener = new VideoCheckListener(FileAdapter.this, this);

            binding.checkBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    /**
     * Holder for view type 3 (fileType "audio"), built from the item_whats_audio layout with no
     * thumbnail in its binding.
     */
    public final class FileAudioViewHolder extends RecyclerView.ViewHolder {

        public final ItemWhatsAudioBinding binding;

        public FileAudioViewHolder(ItemWhatsAudioBinding binding) {

            super(binding.card);

            this.binding = binding;

            DocumentClickListener clickListener = new DocumentClickListener(this, FileAdapter.this, 1);

            binding.cardView.setOnClickListener(clickListener);

            DocumentCheckedListener checkedListener = new DocumentCheckedListener(FileAdapter.this, 1, this);

            binding.checkBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    /**
     * Holder for view type 4, used for any other fileType; it shares ItemWhatsFileBinding with the
     * video holder but is bound without loading a thumbnail.
     */
    public final class FileOtherViewHolder extends RecyclerView.ViewHolder {

        public final ItemWhatsFileBinding binding;

        public FileOtherViewHolder(ItemWhatsFileBinding binding) {

            super(binding.card);

            this.binding = binding;

            PhotoClickListener clickListener = new PhotoClickListener(this, FileAdapter.this, 1);
            binding.cardView.setOnClickListener(clickListener);

            PhotoCheckedListener checkedListener = new PhotoCheckedListener(FileAdapter.this, 1,this);
            binding.checkBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    /**
     * Fills a row from items.get(position). The branch is chosen by the holder's class, which
     * onCreateViewHolder picked from the view type, so the four branches line up with the four
     * holders.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FileItem fileItem = (FileItem) items.get(position);

        boolean checked;

        if (holder instanceof FileImageViewHolder) {

            ItemWhatsImageBinding binding = ((FileImageViewHolder) holder).binding;

            // The change listener is attached in the holder's constructor, so setting the box here
            // can call it when a reused row's state differs from fileItem.selected.
            binding.checkBox.setChecked(fileItem.selected);

            AppCompatImageView imageView = binding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(
                    imageView,
                    "imgThumb"
            );
            String path = fileItem.path;
            // The image and video branches load a thumbnail from fileItem.path; the audio and
            // other branches load no image.
            AppUtils.loadImageWithOptions(imageView, path, false);
            binding.nameText.setText(fileItem.name);
            String size = AppUtils.formatFileSize(fileItem.size);

            TextView textView = binding.sizeText;
            textView.setText(size);

            checked = fileItem.selected;

            binding.checkBox.setChecked(checked);

        }else if (holder instanceof FileVideoViewHolder) {

            ItemWhatsFileBinding binding = ((FileVideoViewHolder) holder).binding;

            binding.checkBox.setChecked(fileItem.selected);

            AppCompatImageView imageView = binding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(
                    imageView,
                    "imgThumb"
            );
            String path = fileItem.path;
            AppUtils.loadImageWithOptions(imageView, path, false);
            binding.nameText.setText(fileItem.name);
            String size = AppUtils.formatFileSize(fileItem.size);

            TextView textView = binding.sizeText;
            textView.setText(size);

            checked = fileItem.selected;

            binding.checkBox.setChecked(checked);

        }else if (holder instanceof FileAudioViewHolder) {

            ItemWhatsAudioBinding binding = ((FileAudioViewHolder) holder).binding;

            binding.checkBox.setChecked(fileItem.selected);
            binding.nameText.setText(fileItem.name);
            String size = AppUtils.formatFileSize(fileItem.size);

            TextView textView = binding.sizeText;
            textView.setText(size);

            checked = fileItem.selected;

            binding.checkBox.setChecked(checked);

        }else if (holder instanceof FileOtherViewHolder) {

            ItemWhatsFileBinding binding = ((FileOtherViewHolder) holder).binding;

            binding.checkBox.setChecked(fileItem.selected);
            binding.nameText.setText(fileItem.name);
            String size = AppUtils.formatFileSize(fileItem.size);

            TextView textView = binding.sizeText;
            textView.setText(size);

            checked = fileItem.selected;

            binding.checkBox.setChecked(checked);

        } else{

            // A holder of any other class is left untouched.
            return;
        }
    }

    /**
     * Builds the holder for a view type from getItemViewType. Types 1 and 3 look up each child
     * view by id and throw if one is absent, while 2 and any other value use
     * ItemWhatsFileBinding.inflate.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(
                parent,
                "parent"
        );

        // These ids are reused by the manual inflation branches. missingId first points at txt_size
        // and is then moved to whichever lookup failed, for the error message.
        int missingId = R.id.txt_size;
        int loutId = R.id.lout;
        int nameId = R.id.txt_name;
        int thumbId = R.id.img_thumb;
        int checkBoxId = R.id.chk;

        RecyclerView.ViewHolder holder;

        if (viewType == 1) {

            // Inflated without attaching (false), since RecyclerView adds the row itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_whats_photo, parent, false);
            // For a layout that has every view but the size text, no branch reassigns missingId,
            // so the exception names txt_size; a missing thumbnail instead names img_thumb.
            MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, checkBoxId);
            if (checkBox != null) {

                AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(inflate, thumbId);
                if (thumbnail != null) {

                    ConstraintLayout lout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, loutId);
                    if (lout != null) {

                        // The root must be a MaterialCardView; it is passed twice to the binding,
                        // as root and as the clickable card.
                        MaterialCardView card = (MaterialCardView) inflate;

                        MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(inflate, nameId);
                        if (nameText != null) {

                            MaterialTextView sizeText = (MaterialTextView) ViewBindings.findChildViewById(inflate, missingId);

                            if (sizeText != null) {
                                ItemWhatsImageBinding binding = new ItemWhatsImageBinding(card,
                                        checkBox, thumbnail, card, nameText, sizeText);

                                return new FileImageViewHolder(binding);
                            }
                        } else {
                            missingId = nameId;
                        }
                    } else {
                        missingId = loutId;
                    }
                } else {

                    missingId = thumbId;
                }
            } else {
                missingId = checkBoxId;
            }
            // getResourceName turns the id into its package:type/name form for the exception text.
            String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
            throw new NullPointerException(message);

        } else if (viewType == 2) {

            // The parent is cast to RecyclerView, so this branch throws ClassCastException for any
            // other parent.
            ItemWhatsFileBinding binding = ItemWhatsFileBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
            holder = new FileVideoViewHolder(binding);
            return holder;
        } else if (viewType == 3) {

            View inflate = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_whats_audio, parent, false);

            // The audio branch keeps its own missing-id variable, starting at txt_size like
            // missingId above.
            int audioMissingId = R.id.txt_size;
            MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, checkBoxId);

            if (checkBox != null) {

                // img_thumb must exist in the audio layout for the row to be built, but the view
                // found is not kept in the binding.
                if ((AppCompatImageView) ViewBindings.findChildViewById(inflate, thumbId) != null) {

                    MaterialCardView card = (MaterialCardView) inflate;

                    MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(inflate, nameId);

                    if (nameText != null) {

                        MaterialTextView sizeText = (MaterialTextView) ViewBindings.findChildViewById(inflate, audioMissingId);

                        if (sizeText != null) {

                            ItemWhatsAudioBinding binding = new ItemWhatsAudioBinding(card,
                                    checkBox, card, nameText, sizeText);

                            return new FileAudioViewHolder(binding);
                        }
                    } else {

                        audioMissingId = nameId;
                    }
                } else {
                    audioMissingId = thumbId;
                }
            } else {

                audioMissingId = checkBoxId;
            }
            String message = "Missing required view with ID: ".concat( inflate.getResources().getResourceName(audioMissingId));
            throw new NullPointerException(message);

        } else {

            // Same layout as the video case; only the holder class differs, which changes the bind
            // branch and the click listeners.
            ItemWhatsFileBinding binding = ItemWhatsFileBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
            holder = new FileOtherViewHolder(binding);
            return holder;
        }

    }

    @Override
    public final int getItemCount() {

        return items.size();
    }

    /**
     * Swaps in newData as the row set and notifies only the rows DiffUtil finds added, removed,
     * moved or changed.
     */
    public final void updateItems(List<FileItem> newData) {

        Intrinsics.checkNotNullParameter(
                newData,
                "newData"
        );

        // The diff must run before items is cleared, because FileDiffCallback holds this same
        // items list as its old list. newData must be an ArrayList, or this cast throws
        // ClassCastException.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new FileDiffCallback(items, (ArrayList) newData));

        // Passing items itself as newData would leave the list empty, since clear() also empties
        // newData before addAll reads it.
        items.clear();

        items.addAll(newData);

        // Dispatched after the refill, so the adapter's count already matches the new list when
        // RecyclerView queries it.
        result.dispatchUpdatesTo(this);
    }

    /**
     * Ignores position, so every row gets the same type. The string match is case-sensitive:
     * "Image" gives 4, not 1.
     */
    @Override
    public final int getItemViewType(int position) {

        String str = this.fileType;

        int hashCode = str.hashCode();

        // Hash codes are checked and then confirmed with equals. Any other string maps to 4, which
        // onCreateViewHolder binds as the other-files layout.
        if (hashCode != 93166550) {

            if (hashCode != 100313435) {

                if (hashCode == 112202875 && str.equals("video")) {
                    return 2;
                }
            } else if (str.equals("image")) {
                return 1;
            }
        } else if (str.equals("audio")) {
            return 3;
        }
        return 4;
    }

    /**
     * Compares two FileItem lists for DiffUtil. oldList is the adapter's live items list, not a
     * copy, so it is valid only until updateItems clears it.
     */
    public static final class FileDiffCallback extends DiffUtil.Callback {

        private final List<FileItem> oldList;

        private final List<FileItem> newList;

        public FileDiffCallback(ArrayList oldList, ArrayList newList) {

            super();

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
         * Called only for pairs that areItemsTheSame matched; FileItem.equals decides whether the
         * row is rebound.
         */
        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            return Intrinsics.areEqual(
                    (FileItem) oldList.get(oldItemPosition),
                    (FileItem) newList.get(newItemPosition)
            );
        }

        /**
         * Rows are the same item when their paths are equal; Intrinsics.areEqual treats two null
         * paths as equal.
         */
        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            FileItem newItem = newList.get(newItemPosition);

            return Intrinsics.areEqual(
                    oldList.get(oldItemPosition).path,
                    ((FileItem) newItem).path
            );
        }

    }
}
