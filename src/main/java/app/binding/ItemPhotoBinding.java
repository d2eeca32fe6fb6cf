/*
 * Inflates one photo grid or list row and binds its views. inflate builds the row for the given
 * RecyclerView, then checks five ids in turn: check box, thumbnail, lout, name and size. The first
 * absent one ends the method with an exception naming it. The holder keeps four of those views
 * plus the root MaterialCardView, which fills both card and cardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPhotoBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * Same object as card: both come from the inflated root view.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final MaterialTextView nameText, sizeText;

    public ItemPhotoBinding(@NonNull MaterialCardView card,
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
    public static ItemPhotoBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {

        // The RecyclerView supplies layout params only; attachToRoot is false because a
        // RecyclerView adds row views itself.
        View view = layoutInflater.inflate(R.layout.item_photo, recyclerView, false);
        
            // id tracks the current lookup so that the throw at the end names the view that was
            // not found.
            int id = R.id.chk;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(view,id);
            
                if (checkBox != null) {

                    id = R.id.img_thumb;
                    AppCompatImageView thumbnail = ViewBindings.findChildViewById(view,id);

                        if (thumbnail != null) {

                            // item_photo must contain lout: if it is absent, id is lout and the
                            // exception names it, even though the returned holder keeps no field
                            // for it.
                            id = R.id.lout;
                            ConstraintLayout lout = ViewBindings.findChildViewById(view,id);
                                
                                if (lout != null) {

                                    // Throws ClassCastException if the root of item_photo is not a
                                    // MaterialCardView.
                                    MaterialCardView cardView = (MaterialCardView) view;
                                    id = R.id.txt_name;
                                    MaterialTextView nameText = ViewBindings.findChildViewById(view,id);
            
                                        if (nameText != null) {

                                            // Last check. For example, with chk, img_thumb, lout
                                            // and txt_name all present but txt_size absent, the
                                            // message names txt_size.
                                            id = R.id.txt_size;
                                            MaterialTextView sizeText = ViewBindings.findChildViewById(view,id);
                                    
                                                if (sizeText != null) {

                                                    return new ItemPhotoBinding((MaterialCardView) view,checkBox,thumbnail,cardView,nameText,sizeText);
                                                }
                                        }
                                }
                        }
                }

        // Reached only when one of the five lookups returned null; getResourceName gives that id's
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
