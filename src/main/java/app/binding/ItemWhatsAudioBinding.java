/*
 * Plain holder for one WhatsApp audio row's views: a selection checkbox, name and size texts, and
 * two card fields, all stored as passed with no lookup.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of one item_whats_audio row; card and cardView are both the root card.
 */
public final class ItemWhatsAudioBinding {

    @NonNull
    public final MaterialCardView card, cardView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final MaterialTextView nameText, sizeText;

    /**
     * cardView sits between checkBox and nameText in this parameter list, unlike the field
     * declaration, where it sits beside card. Swapping nameText and sizeText would still compile.
     */
    public ItemWhatsAudioBinding(@NonNull MaterialCardView card, @NonNull MaterialCheckBox checkBox,
            @NonNull MaterialCardView cardView, @NonNull MaterialTextView nameText,
            @NonNull MaterialTextView sizeText) {
        this.card = card;
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }

}
