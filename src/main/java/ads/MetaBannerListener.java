/*
 * Handles callbacks for a Meta Audience Network banner. A loaded ad replaces the container
 * contents, and clicks and impressions are logged under "meta". An error either falls back to the
 * AdMob waterfall in BannerAds or gives up on the slot, depending on the "adPref" and
 * "metaBackFill" remote config values.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ads2.AppState;
import ads2.AdAnalytics;
import ads2.AppUtils;

public final class MetaBannerListener implements AdListener {
    public final BannerAds owner;
    public final Context context;
    public final FrameLayout container;
    public final View view;
    public final AdView adView;

    /**
     * The card view is stored as a plain View and is the one hidden on failure; it may be null,
     * which the error path checks.
     */
    public MetaBannerListener(BannerAds owner, Context context, FrameLayout container, MaterialCardView view, AdView adView) {
        this.owner = owner;
        this.context = context;
        this.container = container;
        this.view = view;
        this.adView = adView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String adPref = FirebaseRemoteConfig.getInstance().getString("adPref");

        // Sets the network for banner ads. It becomes "meta" when adPref is "meta", and "google"
        // only when adPref is "both" and "metaBackFill" is on. Otherwise it is left unchanged.
        if (AppUtils.equalsIgnoreCaseOrNull(adPref, "meta")) {
            AppState.bannerNetwork = "meta";
        } else if (AppUtils.equalsIgnoreCaseOrNull(adPref, "both") && FirebaseRemoteConfig.getInstance().getBoolean("metaBackFill")) {
            AppState.bannerNetwork = "google";
        }

        // When the AppState check reports Google as the banner network, the AdMob waterfall starts
        // from its first id (advance false), which resets bannerIndex in the owner.
        if (AppState.Companion.isBannerGoogle()) {
            owner.showGoogleAd(context, container, view, false);
        } else {
            // Without a fallback, the slot is optionally emptied and hidden, and the preference is
            // still recorded as meta.
            if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                container.removeAllViews();
                if (view != null) {
                    AppUtils.setHiddenOrShown(view, true);
                }
            }
            AppState.Companion.setBannerAdPref("meta");
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Removing existing children first keeps a single banner in the container.
        container.removeAllViews();
        container.addView(adView);
        AppState.Companion.setBannerAdPref("meta");
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdAnalytics.AdEvents.logBannerImpression(context, "meta", true);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdAnalytics.AdEvents.logBannerImpression(context, "meta", false);
    }

}
