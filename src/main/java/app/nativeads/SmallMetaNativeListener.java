package app.nativeads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import ads2.AdAnalytics;
import ads2.AppState;

/**
 * Meta ad listener for SmallNativePreloader.
 * Handles ad lifecycle events for the small native banner ad format.
 */
public final class SmallMetaNativeListener implements NativeAdListener {

    public final Context context;
    public final NativeBannerAd ad;

    public SmallMetaNativeListener(Context context, NativeBannerAd ad) {
        this.context = context;
        this.ad = ad;
    }

    @Override
    public void onError(Ad ad1, AdError adError) {
        // Both are cleared first so a later loadMetaAd is not blocked.
        SmallNativePreloader.metaLoading = false;
        SmallNativePreloader.metaAd = null;
        // May change the resolved network, which the check below reads.
        AppState.Companion.applyMetaBackfill();
        // If Google is the resolved network after backfill, load it
        if (AppState.Companion.isSmallNativeGoogle()) {
            // Google starts from the first small-native ID.
            SmallNativePreloader.instance.loadGoogleAd(context, false);
        }
    }

    @Override
    public void onAdLoaded(Ad ad1) {
        // Cleared before the identity check, so a callback for a different ad still releases the
        // guard.
        SmallNativePreloader.metaLoading = false;
        // Cache the ad only if it is the one this listener requested
        if (!ad.equals(ad1)) return;
        SmallNativePreloader.metaAd = ad;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdAnalytics.AdEvents.logNativeImpression(context, "meta", true);

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdAnalytics.AdEvents.logNativeImpression(context, "meta", false);
        AppState.Companion.setSmallNativeAdPref("meta");
        // Impression consumed — clear cache and schedule next load cycle
        SmallNativePreloader.metaAd = null;
        // Record the time of this impression
        AppState.lastSmallNativeImpressionTime = System.currentTimeMillis();
        // Scheduled after metaAd is cleared so the next preload passes the cached-ad check.
        SmallNativePreloader.instance.scheduleLoad(context);
    }

    @Override
    public void onMediaDownloaded(Ad ad1) {
        // unused
    }
}
