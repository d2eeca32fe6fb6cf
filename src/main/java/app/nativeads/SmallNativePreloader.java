/*
 * Preloads the small native format, keeping its cached ads, loading flags and ID cursor in static
 * fields separate from NativeAdPreloader. Google ads load through AdLoader, with
 * SmallNativeLoadCallback caching the result. Meta loads use NativeBannerAd with
 * SmallMetaNativeListener. The network choice uses isSmallNativeGoogle for Google and
 * smallNativeNetwork for Meta. Failed Google loads retry down the smallNativeIds array.
 * Impressions clear the cache, stamp lastSmallNativeImpressionTime and call scheduleLoad, which
 * reuses the nativeInterval delay.
 */
package app.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;

import ads2.AdAnalytics;
import ads2.AppState;
import ads2.AppUtils;

/**
 * Preloads small native ads.
 * Mirrors NativeAdPreloader but manages separate static fields.
 */
public final class SmallNativePreloader {

    /**
     * Shared instance used by the listeners and SmallNativeLoadCallback to call back in.
     */
    public static final SmallNativePreloader instance = new SmallNativePreloader();

    /**
     * Main-looper handler, so scheduled preloads run on the main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Index into smallNativeIds, reset on a fresh load and advanced on each retry.
     */
    public static int adIndex = 0;
    /**
     * Set by SmallNativeLoadCallback on load, and cleared on failure or impression.
     */
    public static NativeAd googleAd = null;
    /**
     * Written by SmallMetaNativeListener only when the loaded ad is the one it requested.
     */
    public static NativeBannerAd metaAd = null;
    /**
     * Guard flags that block overlapping requests for each network.
     */
    public static boolean googleLoading = false;
    public static boolean metaLoading = false;

    /**
     * Start preloading a small native ad (only network per adPref).
     */
    public void preload(Context context) {
        // A failed gate returns without loading or scheduling.
        if (!AppState.Companion.shouldShowAds(context)) return;
        if (!FirebaseRemoteConfig.getInstance().getBoolean("showSmallNativeAds")) return;
        if (!FirebaseRemoteConfig.getInstance().getBoolean("nativePreload")) return;

        // The Google check uses isSmallNativeGoogle. The Meta branch keys off smallNativeNetwork, not
        // nativeNetwork.
        if (AppState.Companion.isSmallNativeGoogle()) {
            // The Google branch skips the empty-network resolution used for Meta below.
            loadGoogleAd(context, false);
        } else {
            // Only load the network per adPref
            if (AppUtils.equalsIgnoreCaseOrNull(AppState.smallNativeNetwork, "")) {
                // Unless smallNativeNetwork equals meta after this shared resolver runs, nothing
                // loads.
                AppState.Companion.loadNativeAdPref();
            }
            if (AppUtils.equalsIgnoreCaseOrNull(AppState.smallNativeNetwork, "meta")) {
                loadMetaAd(context);
            }
        }
    }

    /**
     * Schedule next preload after interval (prevents stacking rapid requests).
     */
    public void scheduleLoad(Context context) {
        // Uses the same nativeInterval key and three-second reduction as the main preloader. For
        // example, 20 gives 17000 ms, and 3 or less preloads at once.
        int interval = (int) FirebaseRemoteConfig.getInstance().getLong("nativeInterval") - 3;
        if (interval <= 0) {
            preload(context);
        } else {
            handler.postDelayed(() -> preload(context), interval * 1000L);
        }
    }

    public void loadGoogleAd(Context context, boolean next) {
        String fnTAG = "---ADS---:PreloadSmallNativeAds:loadGoogleAd";
        AppUtils.logMessage(this, fnTAG);

        // A cached ad or an in-flight request ends the call.
        if (googleAd != null) return;
        if (googleLoading) return;

        // Ad unit IDs for this format come from their own Remote Config key.
        String nativeIds = FirebaseRemoteConfig.getInstance().getString("smallNativeIds");
        JSONArray nativeIdArray;
        String adId = "";

        try {
            nativeIdArray = new JSONArray(nativeIds);
            // A retry past the last ID leaves adId empty. For example, with two IDs, a retry after
            // index 1 sets adIndex to 2 and the chain ends.
            if (!next) {
                adIndex = 0;
                adId = nativeIdArray.getString(0);
            } else if (++adIndex < nativeIdArray.length()) {
                adId = nativeIdArray.getString(adIndex);
            }
        } catch (JSONException e) {
            // A malformed, blank or empty smallNativeIds value skips the ad.
            return;
        }

        // An exhausted or blank ID stops here with googleLoading still false.
        if (AppUtils.equalsIgnoreCaseOrNull(adId, "")) return;

        // Set before the request so repeated calls return early while loading.
        googleLoading = true;

        // Video creatives start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, adId);
        // SmallNativeLoadCallback releases googleLoading and caches the loaded ad.
        adLoaderBuilder.forNativeAd(new SmallNativeLoadCallback());
        // Attach the native ad options
        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        // This listener handles the retry chain and impression bookkeeping.
        adLoaderBuilder.withAdListener(new SmallGoogleAdListener(context));
        AdLoader adLoader = adLoaderBuilder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadMetaAd(Context context) {
        String fnTAG = "---ADS---:PreloadSmallNativeAds:loadMetaAd";
        AppUtils.logMessage(this, fnTAG);

        // Only a cached ad that is loaded and not invalidated skips the new request.
        if (metaAd != null && metaAd.isAdLoaded() && !metaAd.isAdInvalidated()) return;
        if (metaLoading) return;
        // Cleared by SmallMetaNativeListener on load or error.
        metaLoading = true;

        // Meta placement for this format comes from metaNativeBannerId.
        String placementId = FirebaseRemoteConfig.getInstance().getString("metaNativeBannerId");

        NativeBannerAd bannerAd = new NativeBannerAd(context, placementId);
        // The listener keeps this ad so it can discard callbacks for any other ad.
        SmallMetaNativeListener nativeListener = new SmallMetaNativeListener(context, bannerAd);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(nativeListener).build());
    }

    // ---- Google Small Listener ----
    public static final class SmallGoogleAdListener extends AdListener {

        public final Context context;

        public SmallGoogleAdListener(Context context) {
            this.context = context;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // Flags are reset first so the retry is not stopped by the guards in loadGoogleAd.
            googleLoading = false;
            googleAd = null;
            // Retry with next small native ad ID
            instance.loadGoogleAd(context, true);
        }

        @Override
        public void onAdImpression() {
            // Google impressions are logged as admob, and google is stored as the small native ad
            // preference.
            AdAnalytics.AdEvents.logNativeImpression(context, "admob", false);
            AppState.Companion.setSmallNativeAdPref("google");

            // Clear cache — one-shot ad consumed
            googleAd = null;
            // Record the time of this impression
            AppState.lastSmallNativeImpressionTime = System.currentTimeMillis();
            // Called after googleAd is cleared, so an immediate preload is not blocked by the
            // cached-ad check.
            instance.scheduleLoad(context);
        }

        @Override
        public void onAdClicked() {
            // Clicks use the impression logger with the click flag set.
            AdAnalytics.AdEvents.logNativeImpression(context, "admob", true);
        }
    }
}
