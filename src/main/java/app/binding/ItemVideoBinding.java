/*
 * Inflates one video list row and binds its views. inflate builds the row for the given
 * RecyclerView, finds the check box, thumbnail, name and size by id, and returns a holder only
 * when all four exist; otherwise it throws naming the first absent id. The root must be a
 * MaterialCardView and serves as both card and cardView.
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

public final class ItemVideoBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * The same root view as card; inflate passes it for both.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final MaterialTextView nameText, sizeText;

    public ItemVideoBinding(@NonNull MaterialCardView card,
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
    public static ItemVideoBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {

        // The RecyclerView is used only for layout params; the row stays unattached until the
        // RecyclerView adds it.
        View view = layoutInflater.inflate(R.layout.item_video, recyclerView, false);
        
            // id is updated before each lookup, e.g. if only txt_name is absent, id equals
            // txt_name when the exception is thrown.
            int id = R.id.chk;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(view,id);
            
                if (checkBox != null) {

                    id = R.id.img_thumb;
                    AppCompatImageView thumbnail = ViewBindings.findChildViewById(view,id);

                        if (thumbnail != null) {

                            // A root that is not a MaterialCardView makes this cast throw
                            // ClassCastException.
                            MaterialCardView cardView = (MaterialCardView) view;
                            id = R.id.txt_name;
                            MaterialTextView nameText = ViewBindings.findChildViewById(view,id);

                                if (nameText != null) {

                                    id = R.id.txt_size;
                                    MaterialTextView sizeText = ViewBindings.findChildViewById(view,id);
                            
                                        if (sizeText != null) {

                                            return new ItemVideoBinding((MaterialCardView) view,checkBox,thumbnail,cardView,nameText,sizeText);
                                        }
                                }
                        }
                }

        // Runs only when a lookup came back null; the message shows the full resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
