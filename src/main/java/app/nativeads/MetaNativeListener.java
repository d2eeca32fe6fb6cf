package app.nativeads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import ads2.AdAnalytics;
import ads2.AppState;
import ads2.AppUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Meta ad listener for NativeAdPreloader.
 * Caches the loaded ad, picks a fallback network on error and handles impressions.
 */
public final class MetaNativeListener implements NativeAdListener {

    public final Context context;
    public final NativeAd ad;

    public MetaNativeListener(Context context, NativeAd ad) {
        this.context = context;
        this.ad = ad;
    }

    @Override
    public void onError(Ad ad1, AdError adError) {
        // Both are cleared first so a later loadMetaAd is not stopped by the cache or in-flight
        // checks.
        NativeAdPreloader.metaLoading = false;
        NativeAdPreloader.metaAd = null;
        // Resolve a network we can load for the adPref.
        String adPref = FirebaseRemoteConfig.getInstance().getString("adPref");

        // "meta" keeps Meta. "both" switches to Google only when metaBackFill is on. Any other
        // adPref leaves nativeNetwork unchanged.
        if (AppUtils.equalsIgnoreCaseOrNull(adPref, "meta")) {
            // Meta is the only network — keep it
            AppState.nativeNetwork = "meta";
        } else if (AppUtils.equalsIgnoreCaseOrNull(adPref, "both")) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("metaBackFill")) {
                // With Meta backfill, switch to Google
                AppState.nativeNetwork = "google";
            }
        }
        // If nativeNetwork is still unresolved, resolve from adPref
        if (AppUtils.equalsIgnoreCaseOrNull(AppState.nativeNetwork, "")) {
            AppState.Companion.loadNativeAdPref();
        }
        // Load Google if it is the resolved network now
        if (AppUtils.equalsIgnoreCaseOrNull(AppState.nativeNetwork, "google")) {
            // Google starts from the first ID in the list.
            NativeAdPreloader.instance.loadGoogleAd(context, false);
        }
    }

    @Override
    public void onAdLoaded(Ad ad1) {
        // Cleared before the identity check, so a callback for a different ad still releases the
        // guard.
        NativeAdPreloader.metaLoading = false;
        // Cache the ad only if it is the one this listener requested
        if (!ad.equals(ad1)) return;
        NativeAdPreloader.metaAd = ad;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdAnalytics.AdEvents.logNativeImpression(context, "meta", true);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdAnalytics.AdEvents.logNativeImpression(context, "meta", false);
        AppState.Companion.setNativeAdPref("meta");
        // Impression consumed — clear cache and schedule next load cycle
        NativeAdPreloader.metaAd = null;
        // The cache is cleared before scheduling so the next preload is not blocked by the
        // consumed ad.
        NativeAdPreloader.instance.scheduleLoad(context);
    }

    @Override
    public void onMediaDownloaded(Ad ad1) {
        // unused
    }
}
