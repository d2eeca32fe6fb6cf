/*
 * Lists AppLanguage entries as cards showing a flag, a name and a check mark, with the mark shown
 * only for languages whose getSelected() is true. A full bind sets all three, while a bind with
 * the payload "update" refreshes just the check mark, so selection changes can redraw the mark
 * alone. Rows are built by looking up each child view by id and throwing if one is absent. Each
 * card's click handler is a LanguageClickListener given this adapter.
 */
package app.recovery.ui;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemLanguageBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.LanguageActivity;
import com.bramerel.video.all.document.recovery.ads.model.AppLanguage;

import ads2.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Used to resolve flag drawables in onBindViewHolder; it is the LanguageActivity passed to the
     * constructor.
     */
    public final Context context;

    /**
     * Held by reference, not copied, and positions index straight into it, so it must change only
     * together with a matching notify call.
     */
    public final List<AppLanguage> languages;

    public OnLanguageClickListener listener;

    public int selectedIndex;

    public interface OnLanguageClickListener {

        void onLanguageSelected(AppLanguage selectedLanguage);
    }

    /**
     * languages is checked for null but context is not; a null context fails in onBindViewHolder
     * at the "<this>" check.
     */
    public LanguageAdapter(LanguageActivity context,
                           ArrayList languages,
                           int selectedIndex) {

        super();

        Intrinsics.checkNotNullParameter(
                languages,
                "languages"
        );

        this.context = context;

        this.languages = languages;

        this.selectedIndex = selectedIndex;
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final ItemLanguageBinding binding;

        public LanguageViewHolder(ItemLanguageBinding binding) {

            super(binding.card);

            this.binding = binding;

            LanguageClickListener clickListener =
                    new LanguageClickListener(this, LanguageAdapter.this, 0);
            binding.cardView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;

        AppLanguage language = languages.get(position);

        ItemLanguageBinding binding = viewHolder.binding;

        AppCompatImageView flagImage = binding.flagImage;
        Context context = this.context;
        int drawableRes = language.getFlagResId();
        Intrinsics.checkNotNullParameter(context, "<this>");
        // getDrawable resolves getFlagResId() against context on each bind; an id that is not a
        // drawable makes it throw Resources.NotFoundException.
        flagImage.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));

        binding.nameText.setText(language.getName());

        AppCompatImageView imgCheck = binding.checkImage;
        Intrinsics.checkNotNullExpressionValue(
                imgCheck,
                "imgCheck"
        );
        // The check mark is hidden when getSelected() returns false. Keep this in step with the same
        // expression in the payload path below.
        boolean hidden = language.getSelected() == false;
        AppUtils.setHiddenOrShown(imgCheck, hidden);
    }

    /**
     * Payload bind: an empty list means a full rebind. Otherwise only payloads whose toString() is
     * "update" act, and any other payload is ignored, leaving the row as it was.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {

        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;

        Intrinsics.checkNotNullParameter(
                payloads,
                "payloads"
        );

        if (((Collection) payloads).isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {

            Iterator iterator = payloads.iterator();

            while (iterator.hasNext()) {

                Object payload = iterator.next();

                // Example: a change dispatched with payload "update" for a language whose
                // getSelected() now returns true shows the mark, while the flag and name stay as
                // drawn.
                if (Intrinsics.areEqual(payload.toString(), "update")) {

                    AppLanguage language = languages.get(position);

                    AppCompatImageView checkImage = viewHolder.binding.checkImage;
                    Intrinsics.checkNotNullExpressionValue(
                            checkImage,
                            "imgCheck"
                    );
                    boolean hidden = language.getSelected() == false;
                    AppUtils.setHiddenOrShown(checkImage, hidden);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(
                parent,
                "parent"
        );

        View inflate = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_language, parent, false);

        // id holds the id of the last lookup tried, so when a lookup returns null the exception
        // names that view; for example, it names img_flag if the check view exists but the flag
        // does not.
        int id = R.id.img_check;
        AppCompatImageView imgCheck = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
        if (imgCheck != null) {

            id = R.id.img_flag;
            AppCompatImageView imgFlag = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
            if (imgFlag != null) {

                // The layout root must be a MaterialCardView; it serves as both the binding root
                // and the clickable card.
                MaterialCardView card = (MaterialCardView) inflate;

                id = R.id.txt_name;
                MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                if (nameText != null) {
                    ItemLanguageBinding binding = new ItemLanguageBinding(card, imgCheck, imgFlag, card, nameText);

                    return new LanguageViewHolder(binding);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final int getItemCount() {

        return languages.size();
    }
}
