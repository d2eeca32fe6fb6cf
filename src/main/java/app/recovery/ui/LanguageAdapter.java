package app.recovery.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemLanguageBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.LanguageActivity;
import com.bramerel.video.all.document.recovery.ads.model.AppLanguage;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for the language list. It keeps the list it was given and the starting selected index.
 */
public final class LanguageAdapter extends RecyclerView.e_2 {

    public final Context context;

    public final List<AppLanguage> languages;

    public OnLanguageClickListener listener;

    public int selectedIndex;

    public interface OnLanguageClickListener {

        void onLanguageSelected(AppLanguage selectedLanguage);
    }

    /**
     * The language list is checked for null before it is stored. The list is kept as given, not
     * copied, so later changes by the caller show up here.
     */
    public LanguageAdapter(LanguageActivity context,
                           ArrayList languages,
                           int selectedIndex) {

        super();

        vc.i_2.f(
                languages,
                "languages"
        );

        this.context = context;

        this.languages = languages;

        this.selectedIndex = selectedIndex;
    }

    public final class LanguageViewHolder extends RecyclerView.b0_2 {

        public final ItemLanguageBinding binding;

        public LanguageViewHolder(ItemLanguageBinding binding) {

            super(binding.card);

            this.binding = binding;

            // The last argument 0 picks the language behaviour of the shared
            // LanguageClickListener. FileAdapter passes 1 to the same class.
            LanguageClickListener language =
                    new LanguageClickListener(this, LanguageAdapter.this, 0);
            binding.cardView.setOnClickListener(language);
        }
    }

    @Override
    public final void g(RecyclerView.b0_2 holder, int position) {

        LanguageViewHolder checkview = (LanguageViewHolder) holder;

        AppLanguage lang = languages.get(position);

        ItemLanguageBinding binding = checkview.binding;

        AppCompatImageView flag = binding.flagImage;
        Context context = this.context;
        int drawableRes = lang.getFlagResId();
        // The context is checked for null before the flag drawable is looked up by its resource
        // id.
        vc.i_2.f(context, "<this>");
        Object obj = f0.a_2.a;
        flag.setImageDrawable(f0.a_2.c_2.b(context, drawableRes));

        binding.nameText.setText(lang.getName());

        AppCompatImageView imgCheck = binding.checkImage;
        vc.i_2.e(
                imgCheck,
                "imgCheck"
        );
        // The check mark is shown when isSelected() returns false. Keep this in step with the same
        // expression in the payload path below.
        boolean selected = lang.isSelected() == false;
        AppUtils.setVisible(imgCheck, selected);
    }

    @Override
    public final void h(RecyclerView.b0_2 holder, int position, List payloads) {

        LanguageViewHolder checkview = (LanguageViewHolder) holder;

        vc.i_2.f(
                payloads,
                "payloads"
        );

        // With no payloads the whole row is rebound. Otherwise only the check mark is refreshed,
        // and only for payloads whose text matches "update".
        if (((Collection) payloads).isEmpty()) {
            g(checkview, position);
        } else {

            // If several "update" payloads arrive, each one repeats the same check-mark refresh,
            // so duplicates have no further effect.
            Iterator iterator = payloads.iterator();

            while (iterator.hasNext()) {

                Object payload = iterator.next();

                if (AppUtils.isSame(payload.toString(), "update")) {

                    AppLanguage lang = languages.get(position);

                    AppCompatImageView img = checkview.binding.checkImage;
                    vc.i_2.e(
                            img,
                            "imgCheck"
                    );
                    boolean selected = lang.isSelected() == false;
                    AppUtils.setVisible(img, selected);
                }
            }
        }
    }

    @Override
    public final RecyclerView.b0_2 i(RecyclerView parent, int viewType) {

        vc.i_2.f(
                parent,
                "parent"
        );

        View inflate = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_language, parent, false);

        // Each required child is looked up in turn. The id variable holds the last id tried, so
        // the exception names the first view that is missing.
        int id = R.id.img_check;
        AppCompatImageView imgCheck = (AppCompatImageView) p6.a_2.l(inflate, id);
        if (imgCheck != null) {

            id = R.id.img_flag;
            AppCompatImageView imgFlag = (AppCompatImageView) p6.a_2.l(inflate, id);
            if (imgFlag != null) {

                // The root of item_language must be a MaterialCardView. It is used both as the
                // root and as the clickable card of the binding.
                MaterialCardView card = (MaterialCardView) inflate;

                id = R.id.txt_name;
                MaterialTextView nameText = (MaterialTextView) p6.a_2.l(inflate, id);
                if (nameText != null) {
                    ItemLanguageBinding binding = new ItemLanguageBinding(card, imgCheck, imgFlag, card, nameText);

                    return new LanguageViewHolder(binding);
                }
            }
        }

        // This is reached only when one of the three lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final int c() {

        return languages.size();
    }
}
