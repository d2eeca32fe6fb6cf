/*
 * Handles AdMob events for the splash banner. A loaded ad is shown in the layout and Google is
 * recorded as the banner preference, a failure moves SplashBanner to its next ad unit id, and
 * impressions and clicks are logged under "admob".
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads2.AppState;
import ads2.AdAnalytics;

public final class SplashBannerListener extends AdListener {
    public final FrameLayout layout;
    public final AdView adView;
    public final SplashBanner splashBanner;
    public final Context context;

    public SplashBannerListener(FrameLayout layout, AdView adView, SplashBanner splashBanner, Context context) {
        this.layout = layout;
        this.adView = adView;
        this.splashBanner = splashBanner;
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        layout.removeAllViews();
        layout.addView(adView);
        AppState.Companion.setBannerAdPref("google");

        // The close callback runs on the main thread 1.5 seconds after the ad appears, giving the
        // banner that long on screen before onAdClosed is reported.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(
                new SplashBannerCallbackRunnable(splashBanner),
                1500L);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        splashBanner.showGoogleAd(context, layout, true);
    }

    @Override
    public void onAdImpression() {
        AdAnalytics.AdEvents.logBannerImpression(context, "admob", false);
    }

    @Override
    public void onAdClicked() {
        AdAnalytics.AdEvents.logBannerImpression(context, "admob", true);
    }

}
