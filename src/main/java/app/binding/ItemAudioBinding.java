/*
 * Inflates one audio list row and binds its views. inflate creates the row for the given
 * RecyclerView, looks up the check box, thumbnail, name and size by id, and returns a holder only
 * when all four exist; otherwise it throws naming the first absent id. The row's root must be a
 * MaterialCardView, and it fills both card and cardView.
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

public final class ItemAudioBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * Same object as card: inflate passes the row's root view for both fields.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final MaterialTextView nameText, sizeText;

    public ItemAudioBinding(@NonNull MaterialCardView card,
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
    public static ItemAudioBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {

        // The RecyclerView serves only to supply layout params; with attachToRoot false the row is
        // not added, because a RecyclerView attaches row views on its own.
        View view = layoutInflater.inflate(R.layout.item_audio, recyclerView, false);
        
            // id is set before each lookup, so when a check fails the exception names that view.
            // For example, if chk and img_thumb are found but txt_name is not, id is txt_name at
            // the throw.
            int id = R.id.chk;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(view,id);
            
                if (checkBox != null) {

                    id = R.id.img_thumb;
                    AppCompatImageView thumbnail = ViewBindings.findChildViewById(view,id);

                        if (thumbnail != null) {

                            // Throws ClassCastException if the root of item_audio is not a
                            // MaterialCardView.
                            MaterialCardView cardView = (MaterialCardView) view;
                            id = R.id.txt_name;
                            MaterialTextView nameText = ViewBindings.findChildViewById(view,id);

                                if (nameText != null) {

                                    id = R.id.txt_size;
                                    MaterialTextView sizeText = ViewBindings.findChildViewById(view,id);
                            
                                        if (sizeText != null) {

                                            return new ItemAudioBinding((MaterialCardView) view,checkBox,thumbnail,cardView,nameText,sizeText);
                                        }
                                }
                        }
                }

        // Reached only when one of the four lookups returned null; getResourceName turns that id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
