/*
 * Plain holder for one album row's views: thumbnail and play icon images, count, name and size
 * texts, and two card fields. All of them are stored exactly as passed.
 */
package binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of one item_album row; root and card are both the root card.
 */
public final class ItemAlbumBinding {

    @NonNull
    public final MaterialCardView root, card;

    @NonNull
    public final AppCompatImageView thumbnail, playIcon;

    @NonNull
    public final MaterialTextView countText, nameText, sizeText;

    /**
     * The parameters run root, thumbnail, playIcon, card and then the three texts, so card follows
     * the images rather than root. Swapping two same-typed texts would still compile.
     */
    public ItemAlbumBinding(@NonNull MaterialCardView root, @NonNull AppCompatImageView thumbnail,
            @NonNull AppCompatImageView playIcon, @NonNull MaterialCardView card,
            @NonNull MaterialTextView countText, @NonNull MaterialTextView nameText,
            @NonNull MaterialTextView sizeText) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.playIcon = playIcon;
        this.card = card;
        this.countText = countText;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }

}
