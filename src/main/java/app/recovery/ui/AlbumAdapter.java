/*
 * Shows a RecyclerView list of album groups, one card per AlbumGroup. scanType decides how each
 * thumbnail is scaled, whether the play icon shows, and which media label follows the file count.
 * onCreateViewHolder inflates the card and looks up its six child views, and onBindViewHolder
 * fills them from the group at that position. A click on the card goes through ItemClickListener
 * with type 0, which hands the group's file list to the listener field; while that field is null,
 * clicks do nothing.
 */
package app.recovery.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import java.util.List;

import binding.ItemAlbumBinding;
import kotlin.jvm.internal.Intrinsics;
import model.AlbumGroup;
import model.ScanResult;
import ads2.AppUtils;
import androidx.viewbinding.ViewBindings;

public final class AlbumAdapter extends RecyclerView.Adapter {

    /**
     * Read when a card is clicked, not when it is bound, so it can be set after rows are bound.
     * While it is null, album clicks are ignored.
     */
    public AlbumSelectionListener listener;
    public final Context context;
    public final List<AlbumGroup> albums;
    /**
     * Compared case-insensitively with "audio", "document" and "video" in onBindViewHolder. Any
     * other value gets center-crop thumbnails and a hidden play icon.
     */
    public final String scanType;

    public AlbumAdapter(Context context, List<AlbumGroup> albums, String scanType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(albums, "albums");
        Intrinsics.checkNotNullParameter(scanType, "scanType");
        this.context = context;
        this.albums = albums;
        this.scanType = scanType;
    }

    @Override
    public final int getItemCount() {
        return this.albums.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        AlbumGroup item = this.albums.get(position);
        // Audio and document rows use CENTER_INSIDE so the whole thumbnail fits in the view, and
        // other types are cropped to fill it. The same flag is passed to the image loader.
        boolean centerInside = AppUtils.equalsIgnoreCaseOrNull(this.scanType, "audio") || AppUtils.equalsIgnoreCaseOrNull(this.scanType, "document");
        holder.binding.thumbnail.setScaleType(centerInside ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);
        View playIcon = holder.binding.playIcon;
        Intrinsics.checkNotNullExpressionValue(playIcon, "imgPlay");
        // INVISIBLE still reserves the icon's space.
        playIcon.setVisibility(AppUtils.equalsIgnoreCaseOrNull(this.scanType, "video") ? View.VISIBLE : View.INVISIBLE);
        AppCompatImageView thumbnail = holder.binding.thumbnail;
        Intrinsics.checkNotNullExpressionValue(thumbnail, "imgAlbum");
        // The thumbnail comes only from the group's first file, so each AlbumGroup must hold at
        // least one file. An empty files list throws IndexOutOfBoundsException here.
        AppUtils.loadImageWithOptions(thumbnail, AppUtils.getFileIconRes(item.files.get(0).path), centerInside);
        // The row title is the file name of the group's path, so a group at /storage/DCIM/Camera
        // shows Camera.
        holder.binding.nameText.setText(AppUtils.toFile(item.path).getName());
        // Count and label are joined with a space, so a group of 3 files shows "3 " followed by
        // the label for scanType.
        holder.binding.countText.setText(item.files.size() + " " + AppUtils.getMediaTypeLabel(this.context, this.scanType));
        // Sums the sizes of all files in the group. With three files of 100, 250 and 650 bytes,
        // the size text gets formatFileSize(1000).
        long totalSize = 0;
        for (ScanResult.ScannedFile file : item.files) {
            totalSize += file.size;
        }
        holder.binding.sizeText.setText(AppUtils.formatFileSize(totalSize));
        // A new click listener is set on every bind and captures this row's group, so a recycled
        // card never reports the group it showed before.
        holder.binding.card.setOnClickListener(new ItemClickListener(this, 0, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
        // missingId always holds the ID of the view being looked up next, so when a lookup returns
        // null the exception below names that view.
        int missingId = R.id.img_album;
        AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img_album);
        if (thumbnail != null) {
            missingId = R.id.img_play;
            AppCompatImageView playIcon = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img_play);
            if (playIcon != null) {
                missingId = R.id.lout;
                ConstraintLayout lout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.lout);
                if (lout != null) {
                    // The layout root itself is the card, and it is passed to the binding twice:
                    // as root and as the card field.
                    MaterialCardView card = (MaterialCardView) inflate;
                    missingId = R.id.txt_count;
                    MaterialTextView countText = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txt_count);
                    if (countText != null) {
                        missingId = R.id.txt_name;
                        MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txt_name);
                        if (nameText != null) {
                            missingId = R.id.txt_size;
                            MaterialTextView sizeText = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txt_size);
                            if (sizeText != null) {
                                return new AlbumViewHolder(new ItemAlbumBinding(card, thumbnail, playIcon, card, countText, nameText, sizeText));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required child views is absent from item_album.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Holds the binding so onBindViewHolder can reach the row's views without looking them up
     * again.
     */
    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {

        public final ItemAlbumBinding binding;

        public AlbumViewHolder(ItemAlbumBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Receives the full file list of the clicked album.
     */
    public interface AlbumSelectionListener {
        void onSelectionChanged(List<ScanResult.ScannedFile> list);
    }
}
