/*
 * Loads an adaptive AdMob banner into a FrameLayout, walking a waterfall of ad unit ids read as a
 * JSON array from the "bannerIds" remote config key. showGoogleAd picks an id by bannerIndex,
 * sizes the banner to the layout width and attaches a BannerAdListener. That listener calls
 * showGoogleAd again with advance set whenever a load fails, so bannerIndex is state shared across
 * the whole chain. The context passed in must be an Activity, since the window size is read
 * through a cast.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;

import ads2.AppUtils;

public final class BannerAds {

    /**
     * Position in the bannerIds array of the id last tried; a fresh call resets it to 0 and each
     * retry raises it by one.
     */
    public int bannerIndex;
    /**
     * When set before showGoogleAd, the request carries a network extra asking for a collapsible
     * banner anchored at the bottom.
     */
    public boolean collapsible;

    public BannerAds(String screenName) {
    }

    public final void showGoogleAd(final Context context, final FrameLayout layout, final View view, boolean advance) {
        try {
            AppUtils.logMessage(this, "---ADS---:BannerAds:showGoogleAd");
            String bannerIds = FirebaseRemoteConfig.getInstance().getString("bannerIds");
            JSONArray jsonArray = new JSONArray(bannerIds);
            String adId = "";
            // Example with ids ["a","b"]: a fresh call loads "a"; its failure retries with index 1
            // and loads "b"; the next failure raises the index to 2, past the end, so the id
            // becomes empty and the chain stops. An empty array makes getString(0) throw
            // JSONException.
            if (!advance) {
                bannerIndex = 0;
                adId = jsonArray.getString(bannerIndex);
            } else {
                if (++bannerIndex >= jsonArray.length()) {
                    adId = "";
                } else {
                    adId = jsonArray.getString(bannerIndex);
                }
            }

            // An exhausted list ends the waterfall; with hideViewOnAdFail on, the layout is
            // emptied and the companion view hidden.
            if (AppUtils.equalsIgnoreCaseOrNull(adId, "")) {
                if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                    layout.removeAllViews();
                    if (view != null) {
                        AppUtils.setHiddenOrShown(view, true);
                    }
                }
                return;
            }

            final AdView adView = new AdView(context);
            adView.setAdUnitId(adId);

            float adWidth = 0;
            float density = 0;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                WindowManager windowManager = ((Activity) context).getWindowManager();
                final WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
                final android.graphics.Rect bounds = metrics.getBounds();
                // A layout not yet measured reports width 0, so the full window width stands in.
                adWidth = layout.getWidth();
                if (adWidth == 0) {
                    adWidth = bounds.width();
                }
                density = ((Activity) context).getResources().getDisplayMetrics().density;
            } else {
                WindowManager windowManager = ((Activity) context).getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                density = outMetrics.density;
                adWidth = layout.getWidth();
                if (adWidth == 0) {
                    adWidth = outMetrics.widthPixels;
                }
            }
            // The adaptive size takes dp, so pixels are divided by density; for example, 1080 px
            // at density 2.75 gives 392 dp after truncation.
            int adWidthInt = (int) (adWidth / density);
            // Get the adaptive ad size.
            final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidthInt);
            // Set the adaptive ad size on the ad view.
            adView.setAdSize(adSize);
            AdRequest adRequest = null;
            if (collapsible) {
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = builder.build();
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                adRequest = builder.build();
            }
            adView.setAdListener(new BannerAdListener(layout, adView, this, context, view));
            if (FirebaseRemoteConfig.getInstance().getBoolean("manualPaidEvent")) {
                adView.setOnPaidEventListener(new PaidEventListener(adView, context));
            }
            adView.loadAd(adRequest);

        } catch (Throwable th) {
            // Any failure, including JSON parsing errors, reaches the caller unchanged.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
