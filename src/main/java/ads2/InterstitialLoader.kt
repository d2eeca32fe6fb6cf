/*
 * Loads an interstitial by trying each ad unit ID from the remote-config "intIds" JSON array in
 * turn, moving to the next ID after each failed load until the list runs out. The singleton keeps
 * the loaded ad, the current retry index and a one-shot request to show the ad as soon as it
 * loads. When ads are disabled or every ID has failed, it starts the app open ad and AdHelper
 * loads, clears all pending messages on the shared main handler and calls the completion callback.
 */
package ads2

import callbacks.AdCompletionCallback
import ads.interstitial.AdHelper
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp
import revenue.PaidEventReceiver
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONArray

object InterstitialLoader {
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Index into the ad unit ID array of the ID being tried; a fresh call resets it to 0 and each
     * retry advances it by one.
     */
    var retryAttempt = 0
    @JvmField var isLoading = false
    /**
     * One-shot flag read in onAdLoaded; it is cleared before show so a later load does not show
     * again.
     */
    @JvmField var showWhenReady = false
    /**
     * Shared with SplashAdListener, which posts its splash timeout here, so every
     * removeCallbacksAndMessages(null) below also cancels that pending timeout.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic fun loadInterstitial(
        context: Context,
        application: Application,
        activity: Activity,
        adCallback: AdCompletionCallback?,
        isRetry: Boolean
    ) {
        if (!AppState.shouldShowAds(context)) {
            mainHandler.removeCallbacksAndMessages(null)
            adCallback?.onComplete()
            return
        }

        // Ad unit IDs come as a JSON array
        val adUnitIds = JSONArray(FirebaseRemoteConfig.getInstance().getString("intIds"))
        // With three IDs, a fresh call uses index 0 and failures move to 1 and then 2; a third
        // failure makes retryAttempt 3, which is >= 3, so the empty ID selects the fallback below.
        val currentAdUnitId = if (!isRetry) {
            retryAttempt = 0
            isLoading = false
            adUnitIds.getString(0)
        } else if (++retryAttempt >= adUnitIds.length()) {
            ""
        } else {
            adUnitIds.getString(retryAttempt)
        }

        // An empty ID means there is no ad unit left to try
        if (equalsIgnoreCaseOrNull(currentAdUnitId, "")) {
            (application as? RecoveryApp)?.loadAppOpenAd(null, null)
            AdHelper.loadInterstitial(context)
            mainHandler.removeCallbacksAndMessages(null)
            adCallback?.onComplete()
            return
        }

        InterstitialAd.load(
            context,
            currentAdUnitId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                // Clears pending handler messages first so a posted timeout cannot also fire once
                // the ad is ready.
                override fun onAdLoaded(ad: InterstitialAd) {
                    mainHandler.removeCallbacksAndMessages(null)
                    interstitialAd = ad

                    if (FirebaseRemoteConfig.getInstance().getBoolean("manualPaidEvent")) {
                        interstitialAd?.setOnPaidEventListener(PaidEventReceiver(context))
                    }

                    interstitialAd?.setFullScreenContentCallback(
                        AdEventCallback(application, context, adCallback)
                    )

                    if (showWhenReady) {
                        showWhenReady = false
                        // Requires the context passed in to be an Activity, or the cast throws.
                        interstitialAd?.show(context as Activity)
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                    // Recursion with isRetry true advances to the next ad unit ID; the same
                    // callback is carried along.
                    loadInterstitial(context, application, activity, adCallback, true)
                }
            })
    }
}
