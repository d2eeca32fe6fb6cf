/*
 * Inflates one document list row and binds its views. inflate builds the row for the given
 * RecyclerView, finds the check box, thumbnail, name and size by id, and builds the holder only if
 * all four are present; otherwise it throws naming the first absent id. The root must be a
 * MaterialCardView and is stored as both card and cardView.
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

public final class ItemDocumentBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * Refers to the same root view as card, since inflate passes the root for both.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final MaterialTextView nameText, sizeText;

    public ItemDocumentBinding(@NonNull MaterialCardView card,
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
    public static ItemDocumentBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {

        // Uses the RecyclerView only for layout params and does not attach the row, leaving that
        // to the RecyclerView itself.
        View view = layoutInflater.inflate(R.layout.item_document, recyclerView, false);
        
            // id always names the lookup in progress; if chk and img_thumb resolve but txt_size
            // does not, id holds txt_size when the exception is built.
            int id = R.id.chk;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(view,id);
            
                if (checkBox != null) {

                    id = R.id.img_thumb;
                    AppCompatImageView thumbnail = ViewBindings.findChildViewById(view,id);

                        if (thumbnail != null) {

                            // The cast fails with ClassCastException if the root of item_document
                            // is not a MaterialCardView.
                            MaterialCardView cardView = (MaterialCardView) view;
                            id = R.id.txt_name;
                            MaterialTextView nameText = ViewBindings.findChildViewById(view,id);

                                if (nameText != null) {

                                    id = R.id.txt_size;
                                    MaterialTextView sizeText = ViewBindings.findChildViewById(view,id);
                            
                                        if (sizeText != null) {

                                            return new ItemDocumentBinding((MaterialCardView) view,checkBox,thumbnail,cardView,nameText,sizeText);
                                        }
                                }
                        }
                }

        // Runs only after some lookup returned null; the message carries the full resource name of
        // the id that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
