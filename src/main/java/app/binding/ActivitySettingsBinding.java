/*
 * Finds and holds the settings screen's views. inflate builds activity_settings unattached. bind
 * then looks up back, language, share and terms in that order, each as a plain View, so no cast is
 * applied to them. Only the root is cast, to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bramerel.video.all.document.recovery.R;

/**
 * Holds the views of activity_settings: back and the language, share and terms rows.
 */
public final class ActivitySettingsBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Because these are typed as View, the holder accepts whatever widget each row is, but callers
     * get only View methods unless they cast.
     */
    @NonNull
    public final View btnBack, btnLanguage, btnShare, btnTerms;

    public ActivitySettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull View btnBack,
            @NonNull View btnLanguage, @NonNull View btnShare, @NonNull View btnTerms) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.btnLanguage = btnLanguage;
        this.btnShare = btnShare;
        this.btnTerms = btnTerms;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_settings, null, false));
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so the exception names the first missing view.
        // For example, a layout without btn_share fails with that name, and btn_terms is never
        // checked.
        int id = R.id.btn_back;
        View btnBack = ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.btn_language;
            View btnLanguage = ViewBindings.findChildViewById(view, id);
            if (btnLanguage != null) {
                id = R.id.btn_share;
                View btnShare = ViewBindings.findChildViewById(view, id);
                if (btnShare != null) {
                    id = R.id.btn_terms;
                    View btnTerms = ViewBindings.findChildViewById(view, id);
                    if (btnTerms != null) {
                        return new ActivitySettingsBinding((ConstraintLayout) view, btnBack, btnLanguage, btnShare, btnTerms);
                    }
                }
            }
        }
        // getResourceName yields the failing id in its package:type/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
