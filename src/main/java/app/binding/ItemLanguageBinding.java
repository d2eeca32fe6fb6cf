/*
 * Plain holder for one language row's views: two images, the name text and two card fields. The
 * constructor stores each argument as given and looks nothing up.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of one item_language row; card and cardView are both the root card.
 */
public final class ItemLanguageBinding {

    @NonNull
    public final MaterialCardView card, cardView;

    @NonNull
    public final AppCompatImageView checkImage, flagImage;

    @NonNull
    public final MaterialTextView nameText;

    /**
     * The parameter order is card, checkImage, flagImage, cardView, nameText, which is not the
     * order the fields are declared in. Swapping the two images or the two cards would still
     * compile.
     */
    public ItemLanguageBinding(@NonNull MaterialCardView card, @NonNull AppCompatImageView checkImage,
            @NonNull AppCompatImageView flagImage, @NonNull MaterialCardView cardView,
            @NonNull MaterialTextView nameText) {
        this.card = card;
        this.checkImage = checkImage;
        this.flagImage = flagImage;
        this.cardView = cardView;
        this.nameText = nameText;
    }

}
