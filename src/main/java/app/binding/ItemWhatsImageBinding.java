/*
 * Plain holder for one WhatsApp photo row's views. Like the audio row, it has a checkbox, name and
 * size texts and two card fields, and it adds a thumbnail image. The constructor only stores its
 * six arguments.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of one item_whats_photo row; card and cardView are both the root card.
 */
public final class ItemWhatsImageBinding {

    @NonNull
    public final MaterialCardView card, cardView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final MaterialTextView nameText, sizeText;

    /**
     * The arguments run card, checkBox, thumbnail, cardView, nameText, sizeText. Swapping two
     * same-typed ones, such as the two cards or the two texts, would still compile and would
     * mislabel the views.
     */
    public ItemWhatsImageBinding(@NonNull MaterialCardView card, @NonNull MaterialCheckBox checkBox,
            @NonNull AppCompatImageView thumbnail, @NonNull MaterialCardView cardView,
            @NonNull MaterialTextView nameText, @NonNull MaterialTextView sizeText) {
        this.card = card;
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.cardView = cardView;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }

}
