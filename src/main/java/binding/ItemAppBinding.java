/*
 * Keeps references to one list row's views, set once by the constructor and never reassigned, as
 * every field is final; nothing here inflates or finds them, so the caller passes views it already
 * holds.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of one item_app_manager row; root and cardView are both the root card.
 */
public final class ItemAppBinding {

    @NonNull
    public final MaterialCardView root, cardView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText, sizeText;

    /**
     * Parameter order, with icon before cardView, differs from field order.
     */
    public ItemAppBinding(@NonNull MaterialCardView root, @NonNull ImageView icon,
            @NonNull MaterialCardView cardView, @NonNull TextView nameText, @NonNull TextView sizeText) {
        this.root = root;
        this.icon = icon;
        this.cardView = cardView;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }

}
