/*
 * Keeps at most one preloaded native ad per network in static fields and starts a load only when
 * Remote Config flags and AppState allow ads. preload reads AppState.nativeNetwork, resolving it
 * first when empty, then starts a Google load through AdLoader or a Meta load through a NativeAd
 * whose MetaNativeListener writes metaAd and metaLoading back here. Google loads walk the
 * nativeIds JSON array, and each failure retries with the next ID until the array runs out.
 * Impression listeners clear the cached ad and call scheduleLoad, which runs preload again after a
 * delay on the main thread.
 */
package app.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;

import ads2.AdAnalytics;
import ads2.AppState;
import ads2.AppUtils;

/**
 * Preloads a native ad from the network resolved for native ads (Google or Meta)
 * and schedules the next preload after an impression.
 */
public final class NativeAdPreloader {

    /**
     * Single shared instance that both listeners call back into for retries and rescheduling.
     */
    public static final NativeAdPreloader instance = new NativeAdPreloader();

    /**
     * Bound to the main looper, so delayed preloads run on the main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    // Google load cursor state
    public static int adIndex = 0;

    // Ad holders — static so they persist
    public static com.google.android.gms.ads.nativead.NativeAd googleAd = null;
    /**
     * True from the moment a Google request starts until the load callback or onAdFailedToLoad
     * resets it, which blocks overlapping requests.
     */
    public static boolean googleLoading = false;

    /**
     * Written by MetaNativeListener: set on a matching load, cleared on error or impression.
     */
    public static NativeAd metaAd = null;
    public static boolean metaLoading = false;

    /**
     * Start preloading a native ad if not already loading/loaded.
     */
    public void preload(Context context) {
        // Any failed gate returns without loading or scheduling anything.
        if (!AppState.Companion.shouldShowAds(context)) return;
        if (!FirebaseRemoteConfig.getInstance().getBoolean("showNativeAds")) return;
        if (!FirebaseRemoteConfig.getInstance().getBoolean("nativePreload")) return;

        // Ensure adPref is resolved before deciding which network to load
        if (AppUtils.equalsIgnoreCaseOrNull(AppState.nativeNetwork, "")) {
            // If nativeNetwork is still empty after this call, neither branch below loads
            // anything.
            AppState.Companion.loadNativeAdPref();
        }

        if (AppUtils.equalsIgnoreCaseOrNull(AppState.nativeNetwork, "google")) {
            // Only load Google — the showing network
            loadGoogleAd(context, false);
        } else {
            // Otherwise load Meta when it is the resolved network
            if (AppUtils.equalsIgnoreCaseOrNull(AppState.nativeNetwork, "")) {
                // Reached only when the first resolution left nativeNetwork empty, so this is a
                // second attempt.
                AppState.Companion.loadNativeAdPref();
            }
            // Any value other than google or meta loads nothing.
            if (AppUtils.equalsIgnoreCaseOrNull(AppState.nativeNetwork, "meta")) {
                loadMetaAd(context);
            }
        }
    }

    public void loadGoogleAd(Context context, boolean next) {
        String fnTAG = "---ADS---:PreloadNativeAds:loadGoogleAd";
        AppUtils.logMessage(this, fnTAG);

        // Already have a cached ad or loading
        if (googleAd != null) return;
        // A cached but unshown ad or an in-flight request ends the call, so preload can be called
        // repeatedly.
        if (googleLoading) return;

        // Parsed below as a JSON array of ad unit IDs, which are tried in order.
        String nativeIds = FirebaseRemoteConfig.getInstance().getString("nativeIds");
        JSONArray nativeIdArray;
        String adId = "";

        try {
            nativeIdArray = new JSONArray(nativeIds);
            // A fresh load restarts at index 0, and a retry advances. For example, with three IDs,
            // failures at indexes 0, 1 and 2 make the third retry raise adIndex to 3, which is not
            // below 3. adId then stays empty and the chain ends. An empty array throws from
            // getString(0) and is caught below.
            if (!next) {
                adIndex = 0;
                adId = nativeIdArray.getString(0);
            } else if (++adIndex < nativeIdArray.length()) {
                adId = nativeIdArray.getString(adIndex);
            }
        } catch (JSONException e) {
            // A malformed, blank or empty nativeIds value skips the ad.
            return;
        }

        // An exhausted list returns with googleLoading still false, so a later preload can start
        // over at index 0.
        if (AppUtils.equalsIgnoreCaseOrNull(adId, "")) return;

        // Set before the request so a second call made during loading returns early.
        googleLoading = true;

        // Video creatives start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, adId);
        adLoaderBuilder.forNativeAd(ad -> {
            // Cache the loaded ad
            googleLoading = false;
            googleAd = ad;
        });
        // Attach the native ad options
        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        // This listener drives the retry chain on failure and the reload cycle after an
        // impression.
        adLoaderBuilder.withAdListener(new GoogleAdListener(context));
        AdLoader adLoader = adLoaderBuilder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Schedule next preload after interval.
     */
    public void scheduleLoad(Context context) {
        // The interval is in seconds, shortened by three. For example, nativeInterval 30 gives a
        // 27 s delay, while a value of 3 or less preloads at once.
        int interval = (int) FirebaseRemoteConfig.getInstance().getLong("nativeInterval") - 3;
        if (interval <= 0) {
            preload(context);
        } else {
            // The product is computed as a long before it is passed as milliseconds.
            handler.postDelayed(() -> preload(context), interval * 1000L);
        }
    }

    private void loadMetaAd(Context context) {
        String fnTAG = "---ADS---:PreloadNativeAds:loadMetaAd";
        AppUtils.logMessage(this, fnTAG);

        // A cached ad that is loaded and not invalidated ends the call, but an invalidated one
        // allows a new request.
        if (metaAd != null && metaAd.isAdLoaded() && !metaAd.isAdInvalidated()) return;
        if (metaLoading) return;
        // Cleared by MetaNativeListener on either load or error.
        metaLoading = true;

        String placementId = FirebaseRemoteConfig.getInstance().getString("metaNativeId");

        NativeAd nativeAd = new NativeAd(context, placementId);
        // The listener keeps this exact ad so it can ignore load callbacks for any other ad.
        MetaNativeListener nativeListener = new MetaNativeListener(context, nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeListener).build());
    }

    public static final class GoogleAdListener extends AdListener {

        public final Context context;

        public GoogleAdListener(Context context) {
            this.context = context;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // Both flags are reset before the retry, or the guards in loadGoogleAd would block it.
            googleLoading = false;
            googleAd = null;
            // Retry with next ad in cycle
            instance.loadGoogleAd(context, true);
        }

        @Override
        public void onAdImpression() {
            // Google impressions are logged under admob, and google is recorded as the native ad
            // preference.
            AdAnalytics.AdEvents.logNativeImpression(context, "admob", false);
            AppState.Companion.setNativeAdPref("google");

            // Clear cache — an impression consumed
            googleAd = null;
            // Runs after googleAd is cleared, so an immediate preload passes the cached-ad check.
            instance.scheduleLoad(context);
        }

        @Override
        public void onAdClicked() {
            // Clicks use the same logging call with the click flag set.
            AdAnalytics.AdEvents.logNativeImpression(context, "admob", true);
        }
    }

}
