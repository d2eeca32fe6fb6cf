/*
 * Handles load, impression and click callbacks for one AdMob banner that BannerAds created. A
 * successful load swaps the banner into the layout and records Google as the banner preference, a
 * failure asks BannerAds for the next id in its list, and impressions and clicks are logged under
 * "admob".
 */
package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads2.AppState;
import ads2.AdAnalytics;

public final class BannerAdListener extends AdListener {
    public final FrameLayout layout;
    public final AdView adView;
    public final BannerAds bannerAds;
    public final Context context;
    public final View view;

    public BannerAdListener(FrameLayout layout, AdView adView, BannerAds bannerAds, Context context, View view) {
        this.layout = layout;
        this.adView = adView;
        this.bannerAds = bannerAds;
        this.context = context;
        this.view = view;
    }

    @Override
    public void onAdLoaded() {
        // Clearing the layout first drops any placeholder or earlier banner, so only this ad view
        // is left inside it.
        layout.removeAllViews();
        layout.addView(adView);
        AppState.Companion.setBannerAdPref("google");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        bannerAds.showGoogleAd(context, layout, view, true);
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
