/*
 * Loads an adaptive AdMob banner for a splash layout, trying the ad unit ids from the "bannerIds"
 * remote config array one after another. Each attempt attaches a SplashBannerListener, which calls
 * showGoogleAd again with advance set on failure and schedules the close callback on success. When
 * the ids run out the close callback fires at once, so the caller hears back after either outcome.
 * The context must be an Activity because the window size is read through a cast.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;

import callbacks.AdCloseCallback;

import ads2.AppUtils;

public final class SplashBanner {

    /**
     * Index into bannerIds of the id last tried; a fresh call resets it and each retry raises it
     * by one.
     */
    public int index;
    /**
     * Set by the caller to learn when the splash banner is done; it may stay null, and then
     * nothing is notified.
     */
    public AdCloseCallback callback;

    public final void showGoogleAd(final Context context, final FrameLayout layout, boolean advance) {
        try {
            AppUtils.logMessage(this, "---ADS---:SplashBanner:showGoogleAd");
            String bannerIds = FirebaseRemoteConfig.getInstance().getString("bannerIds");
            JSONArray jsonArray = new JSONArray(bannerIds);
            String adId = "";
            if (!advance) {
                index = 0;
                adId = jsonArray.getString(index);
            } else {
                // Past the last id the id becomes empty: with two ids, the third attempt sees
                // index 2 and stops.
                if (++index >= jsonArray.length()) {
                    adId = "";
                } else {
                    adId = jsonArray.getString(index);
                }
            }

            if (AppUtils.equalsIgnoreCaseOrNull(adId, "")) {
                AdCloseCallback callback = this.callback;
                if (callback != null) {
                    callback.onAdClosed();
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
                // An unmeasured layout reports 0, so the window width is used instead.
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
            // Pixels are turned into dp for the adaptive size; for example, 720 px at density 2.0
            // gives 360 dp.
            int adWidthInt = (int) (adWidth / density);
            // Get the adaptive ad size.
            final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidthInt);
            // Set the adaptive ad size on the ad view.
            adView.setAdSize(adSize);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            adView.setAdListener(new SplashBannerListener(layout, adView, this, context));
            if (FirebaseRemoteConfig.getInstance().getBoolean("manualPaidEvent")) {
                adView.setOnPaidEventListener(new PaidEventListener(adView, context));
            }
            adView.loadAd(adRequest);

        } catch (Throwable th) {
            // Errors such as a malformed bannerIds string reach the caller unchanged.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
