package app.recovery.async;

import android.text.style.ClickableSpan;
import android.view.View;

import ads2.AppState;
import ads2.AppUtils;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import remoteconfig.RemoteConfig;
import runtime.KotlinIntrinsics;

/**
 * Terms link on the splash screen. The address comes from the remote config key termsLink, the
 * same key the settings screen uses.
 */
public final class TermsLinkSpan extends ClickableSpan {

    public final SplashActivity activity;

    public TermsLinkSpan(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        KotlinIntrinsics.checkNotNullParameter(view, "widget");
        AppState.skipAppOpenAd = false;
        String string = RemoteConfig.getInstance().config.getString("termsLink");
        SplashActivity splashActivity = activity;
        AppUtils.openCustomTab(splashActivity, string);
    }
}
