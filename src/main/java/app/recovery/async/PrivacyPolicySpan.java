/*
 * Clickable span for the splash screen's privacy text: a tap opens the link stored under the
 * remote config key ppLink in a custom tab.
 */
package app.recovery.async;

import android.text.style.ClickableSpan;
import android.view.View;

import ads2.AppState;
import ads2.AppUtils;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicySpan extends ClickableSpan {

    public final SplashActivity activity;

    public PrivacyPolicySpan(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        // Cleared before the tab takes the foreground, the same step TermsLinkSpan and the
        // settings terms click take.
        AppState.appOpenOnForeground = false;
        String link = FirebaseRemoteConfig.getInstance().getString("ppLink");
        SplashActivity splashActivity = activity;
        AppUtils.openCustomTab(splashActivity, link);
    }
}
