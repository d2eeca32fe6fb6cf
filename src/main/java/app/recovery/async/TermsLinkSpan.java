/*
 * Clickable span for the splash screen's terms text: a tap opens the link stored under the remote
 * config key termsLink in a custom tab, the same key FileDoneClickListener uses.
 */
package app.recovery.async;

import android.text.style.ClickableSpan;
import android.view.View;

import ads2.AppState;
import ads2.AppUtils;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.jvm.internal.Intrinsics;

public final class TermsLinkSpan extends ClickableSpan {

    public final SplashActivity activity;

    public TermsLinkSpan(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        // Cleared before leaving for the tab, as PrivacyPolicySpan does.
        AppState.appOpenOnForeground = false;
        String link = FirebaseRemoteConfig.getInstance().getString("termsLink");
        SplashActivity splashActivity = activity;
        AppUtils.openCustomTab(splashActivity, link);
    }
}
