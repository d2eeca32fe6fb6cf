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

/**
 * Shows FileItem rows. The fileType given at construction picks one layout for every row. The view
 * type numbers here start at 1, unlike MediaAdapter.
 */
public final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList items;

    public final String fileType;

    public OnFileCheckedListener listener;

    public interface OnFileCheckedListener {

        void onItemChecked(FileItem item, boolean checked);
    }

    public FileAdapter(String fileType) {

        super();

        Intrinsics.checkNotNullParameter(
                fileType,
                "fileType"
        );

        this.fileType = fileType;

        this.items = new ArrayList();
    }

    public final class FileImageViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;

        public final ItemWhatsImageBinding binding;

        public FileImageViewHolder(ItemWhatsImageBinding binding) {

            super(binding.card);

            this.binding = binding;

            // The argument 1 selects the file-adapter behaviour of each shared listener class used
            // by these holders.
            VideoClickListener imageclick = new VideoClickListener(this, FileAdapter.this, 1);
            binding.cardView.setOnClickListener(imageclick);

            VideoCheckedListener videoChecked = new VideoCheckedListener(FileAdapter.this, 1, this);
            binding.checkBox.setOnCheckedChangeListener(videoChecked);
        }
    }

    public final class FileVideoViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;

        public final ItemWhatsFileBinding binding;

        public FileVideoViewHolder(ItemWhatsFileBinding binding) {

            super(binding.card);

            this.binding = binding;

            // This is the same LanguageClickListener class the language list uses, with mode 1
            // instead of 0.
            LanguageClickListener video = new LanguageClickListener(this, FileAdapter.this, 1);

            binding.cardView.setOnClickListener(video);

            VideoCheckListener checklist = new VideoCheckListener(FileAdapter.this, this);

            binding.checkBox.setOnCheckedChangeListener(checklist);
        }
    }

    public final class FileAudioViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;

        public final ItemWhatsAudioBinding binding;

        public FileAudioViewHolder(ItemWhatsAudioBinding binding) {

            super(binding.card);

            this.binding = binding;

            DocumentClickListener clicklist = new DocumentClickListener(this, FileAdapter.this, 1);

            binding.cardView.setOnClickListener(clicklist);

            DocumentCheckedListener imgcheck = new DocumentCheckedListener(FileAdapter.this, 1, this);

            binding.checkBox.setOnCheckedChangeListener(imgcheck);
        }
    }

    public final class FileOtherViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;

        public final ItemWhatsFileBinding binding;

        public FileOtherViewHolder(ItemWhatsFileBinding binding) {

            super(binding.card);

            this.binding = binding;

            PhotoClickListener genring = new PhotoClickListener(this, FileAdapter.this, 1);
            binding.cardView.setOnClickListener(genring);

            PhotoCheckedListener checkedgen = new PhotoCheckedListener(FileAdapter.this, 1,this);
            binding.checkBox.setOnCheckedChangeListener(checkedgen);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FileItem fileItem = (FileItem) items.get(position);

        boolean checked;

        if (holder instanceof FileImageViewHolder) {

            ItemWhatsImageBinding binding = ((FileImageViewHolder) holder).binding;

            // The checkbox is set both at the start and at the end of binding. Both calls use the
            // same fileItem.selected value.
            binding.checkBox.setChecked(fileItem.selected);

            AppCompatImageView imageView = binding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(
                    imageView,
                    "imgThumb"
            );
            String str = fileItem.path;
            AppUtils.loadImageWithOptions(imageView, str, false);
            binding.nameText.setText(fileItem.name);
            String forSize = AppUtils.formatFileSize(fileItem.size);

            TextView textView = binding.sizeText;
            textView.setText(forSize);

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
            String str = fileItem.path;
            AppUtils.loadImageWithOptions(imageView, str, false);
            binding.nameText.setText(fileItem.name);
            String forSize = AppUtils.formatFileSize(fileItem.size);

            TextView textView = binding.sizeText;
            textView.setText(forSize);

            checked = fileItem.selected;

            binding.checkBox.setChecked(checked);

        }else if (holder instanceof FileAudioViewHolder) {

            // Audio rows have no thumbnail and show only the name and size.
            ItemWhatsAudioBinding binding = ((FileAudioViewHolder) holder).binding;

            binding.checkBox.setChecked(fileItem.selected);
            binding.nameText.setText(fileItem.name);
            String forSize = AppUtils.formatFileSize(fileItem.size);

            TextView textView = binding.sizeText;
            textView.setText(forSize);

            checked = fileItem.selected;

            binding.checkBox.setChecked(checked);

        }else if (holder instanceof FileOtherViewHolder) {

            ItemWhatsFileBinding binding = ((FileOtherViewHolder) holder).binding;

            binding.checkBox.setChecked(fileItem.selected);
            binding.nameText.setText(fileItem.name);
            String forSize = AppUtils.formatFileSize(fileItem.size);

            TextView textView = binding.sizeText;
            textView.setText(forSize);

            checked = fileItem.selected;

            binding.checkBox.setChecked(checked);

        } else{

            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(
                parent,
                "parent"
        );

        // These ids are reused by the manual inflation branches. selsiz first points at txt_size
        // and is then moved to whichever lookup failed, for the error message.
        int selsiz = R.id.txt_size;
        int lout = R.id.lout;
        int txtname = R.id.txt_name;
        int imgthb = R.id.img_thumb;
        int chk = R.id.chk;

        RecyclerView.ViewHolder holder;

        // Type 1 (image) inflates item_whats_photo and binds its children by hand. Its root must
        // be a MaterialCardView.
        if (viewType == 1) {

            View inflate = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_whats_photo, parent, false);
            MaterialCheckBox chkbox = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, chk);
            if (chkbox != null) {

                AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(inflate, imgthb);
                if (image != null) {

                    // The lout layout must be present, even though it is not kept in the binding.
                    ConstraintLayout constantlay = (ConstraintLayout) ViewBindings.findChildViewById(inflate, lout);
                    if (constantlay != null) {

                        MaterialCardView card = (MaterialCardView) inflate;

                        MaterialTextView naTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, txtname);
                        if (naTextView != null) {

                            MaterialTextView szeText = (MaterialTextView) ViewBindings.findChildViewById(inflate, selsiz);

                            if (szeText != null) {
                                ItemWhatsImageBinding imgbinding = new ItemWhatsImageBinding(card,
                                        chkbox, image, card, naTextView, szeText);

                                return new FileImageViewHolder(imgbinding);
                            }
                        } else {
                            selsiz = txtname;
                        }
                    } else {
                        selsiz = lout;
                    }
                } else {

                    selsiz = imgthb;
                }
            } else {
                selsiz = chk;
            }
            // This is reached only when a lookup returns null. The message names the first missing
            // id.
            String sing = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(selsiz));
            throw new NullPointerException(sing);

        } else if (viewType == 2) {

            // Video (2) and other (4) both use ItemWhatsFileBinding, but they get different
            // holders and listeners.
            ItemWhatsFileBinding viewholder = ItemWhatsFileBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
            holder = new FileVideoViewHolder(viewholder);
            return holder;
        } else if (viewType == 3) {

            View inflate = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_whats_audio, parent, false);

            // Type 3 (audio) requires img_thumb to exist in item_whats_audio, but the image is not
            // kept in the binding.
            int vetest = R.id.txt_size;
            MaterialCheckBox chkbox = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, chk);

            if (chkbox != null) {

                if ((AppCompatImageView) ViewBindings.findChildViewById(inflate, imgthb) != null) {

                    MaterialCardView card = (MaterialCardView) inflate;

                    MaterialTextView naTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, txtname);

                    if (naTextView != null) {

                        MaterialTextView szeText = (MaterialTextView) ViewBindings.findChildViewById(inflate, vetest);

                        if (szeText != null) {

                            ItemWhatsAudioBinding myText = new ItemWhatsAudioBinding(card,
                                    chkbox, card, naTextView, szeText);

                            return new FileAudioViewHolder(myText);
                        }
                    } else {

                        vetest = txtname;
                    }
                } else {
                    vetest = imgthb;
                }
            } else {

                vetest = chk;
            }
            String sstring2 = "Missing required view with ID: ".concat( inflate.getResources().getResourceName(vetest));
            throw new NullPointerException(sstring2);

        } else {

            ItemWhatsFileBinding nbest = ItemWhatsFileBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
            holder = new FileOtherViewHolder(nbest);
            return holder;
        }

    }

    @Override
    public final int getItemCount() {

        return items.size();
    }

    public final void updateItems(List<FileItem> newData) {

        Intrinsics.checkNotNullParameter(
                newData,
                "newData"
        );

        // newData is cast to ArrayList, so callers must pass an ArrayList or this throws
        // ClassCastException. The diff must run before items is cleared.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new FileDiffCallback(items, (ArrayList) newData));

        items.clear();

        items.addAll(newData);

        // Notifications are dispatched after items holds the new data.
        result.dispatchUpdatesTo(this);
    }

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
     * Rows are the same when their paths are equal. Contents are the same when the FileItem
     * objects compare equal.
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

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            return Intrinsics.areEqual(
                    (FileItem) oldList.get(oldItemPosition),
                    (FileItem) newList.get(newItemPosition)
            );
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            FileItem returnable = newList.get(newItemPosition);

            return Intrinsics.areEqual(
                    oldList.get(oldItemPosition).path,
                    ((FileItem) returnable).path
            );
        }

    }
}
