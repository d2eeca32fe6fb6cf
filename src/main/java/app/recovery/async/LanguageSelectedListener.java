/*
 * Records the language picked in LanguageAdapter on LanguageActivity.selectedLanguage; nothing is
 * applied here, and a later pick simply replaces the earlier one.
 */
package app.recovery.async;

import app.recovery.ui.LanguageAdapter;
import com.bramerel.video.all.document.recovery.activities.LanguageActivity;
import com.bramerel.video.all.document.recovery.ads.model.AppLanguage;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectedListener implements LanguageAdapter.OnLanguageClickListener {
    public LanguageSelectedListener(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    public final LanguageActivity activity;

    @Override
    public final void onLanguageSelected(AppLanguage appLanguage) {
        // A null language throws at once, before the field changes.
        Intrinsics.checkNotNullParameter(appLanguage, "appLanguage");
        activity.selectedLanguage = appLanguage;
    }
}
