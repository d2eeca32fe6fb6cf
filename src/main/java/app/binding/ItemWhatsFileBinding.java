/*
 * Inflates one row of the item_whats_file layout and binds its views. inflate builds the row for
 * the given RecyclerView, finds the check box, thumbnail, name and size by id, and builds the
 * holder only when all four are present; otherwise it throws naming the first absent id. The root
 * must be a MaterialCardView and fills both card and cardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import androidx.viewbinding.ViewBindings;

public final class ItemWhatsFileBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * Points to the same object as card, since both receive the inflated root.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final MaterialTextView nameText, sizeText;

    public ItemWhatsFileBinding(@NonNull MaterialCardView card,
            @NonNull MaterialCheckBox checkBox, @NonNull AppCompatImageView thumbnail,
            @NonNull MaterialCardView cardView, @NonNull MaterialTextView nameText,
            @NonNull MaterialTextView sizeText) {
        this.card = card;
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.cardView = cardView;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }

    @NonNull
    public static ItemWhatsFileBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {

        // Passes the RecyclerView for layout params only; the row is not attached here because a
        // RecyclerView attaches its row views itself.
        View view = layoutInflater.inflate(R.layout.item_whats_file, recyclerView, false);
        
            // id holds the id being looked up. If chk is absent, the method skips straight to the
            // throw with id still set to chk.
            int id = R.id.chk;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(view,id);
            
                if (checkBox != null) {

                    id = R.id.img_thumb;
                    AppCompatImageView thumbnail = ViewBindings.findChildViewById(view,id);

                        if (thumbnail != null) {

                            // Throws ClassCastException if the root of item_whats_file is not a
                            // MaterialCardView.
                            MaterialCardView cardView = (MaterialCardView) view;
                            id = R.id.txt_name;
                            MaterialTextView nameText = ViewBindings.findChildViewById(view,id);

                                if (nameText != null) {

                                    id = R.id.txt_size;
                                    MaterialTextView sizeText = ViewBindings.findChildViewById(view,id);
                            
                                        if (sizeText != null) {

                                            return new ItemWhatsFileBinding((MaterialCardView) view,checkBox,thumbnail,cardView,nameText,sizeText);
                                        }
                                }
                        }
                }

        // Reached only after a null lookup; getResourceName expands the stored id into its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
