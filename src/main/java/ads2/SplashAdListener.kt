/*
 * Reacts to the remote-config fetch task, and only when it succeeded: it marks remote prefs as
 * present, refreshes the ad preferences held in AppState, may show a splash banner, preloads
 * native ads and then schedules the move on from the splash after "splashTime" milliseconds. The
 * "adPref" value picks the path: "meta" loads through AdHelper and posts CallbackNotifier.
 * Otherwise a RemoteConfigAdLoader runs on the main dispatcher with SplashTimeoutTask as a
 * deadline, or, when "splashAdType" is "off" or the terms are not agreed, CallbackDispatcher is
 * posted instead.
 */
package ads2

import callbacks.AdCompletionCallback
import ads.SplashBanner
import ads.interstitial.AdHelper
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import app.nativeads.NativeAdPreloader
import app.nativeads.SmallNativePreloader
import com.bramerel.video.all.document.recovery.activities.SplashActivity
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashAdListener(
    activity: SplashActivity,
    application: Application,
    context: SplashActivity,
    bannerContainer: FrameLayout,
    adCallback: SplashActivity
) : OnCompleteListener<Boolean> {
    val context: Context = context
    val activity: Activity = activity
    val bannerContainer: FrameLayout = bannerContainer
    val application: Application = application
    /**
     * The SplashActivity argument is typed here as AdCompletionCallback, so SplashActivity must
     * implement that interface.
     */
    val adCallback: AdCompletionCallback = adCallback

    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful()) {
            val prefs = getAppPrefs(context)
            val editor = prefs.edit()

            editor.putBoolean("remote_pref", true)
            editor.apply()

            AppState.loadInterstitialAdPref()
            AppState.loadNativeAdPref()
            AppState.loadBannerAdPref()

            val splashBanner = SplashBanner()
            // When no banner is shown, onAdClosed is called directly, so the ResumeAdShower
            // continuation runs whether or not a banner appears.
            splashBanner.callback = ResumeAdShower(activity)

            if (AppState.shouldShowAds(context)) {
                val langSelection =
                    getAppPrefs(context).getBoolean("language_change", false)
                // The banner is considered only for the "int" splash type and only when
                // "language_change" is false.
                if (equalsIgnoreCaseOrNull(
                        FirebaseRemoteConfig.getInstance().getString("splashAdType"), "int"
                    ) && !langSelection
                ) {
                    if (!FirebaseRemoteConfig.getInstance().getBoolean("splashBanner")) splashBanner.callback?.onAdClosed()
                    else if (AppState.isBannerGoogle()) {
                        splashBanner.showGoogleAd(context, bannerContainer, false)
                    }
                    else splashBanner.callback?.onAdClosed()
                }
            }

            NativeAdPreloader.instance.preload(context)
            SmallNativePreloader.instance.preload(context)

            // Used below as the postDelayed delay, so it is in milliseconds.
            val delayTime = FirebaseRemoteConfig.getInstance().getLong("splashTime")

            var canLoadAds = true
            // With "showTerms" on and no stored agreement, canLoadAds is false; with it off,
            // agreement is written as true so later reads see the terms as accepted.
            if (FirebaseRemoteConfig.getInstance().getBoolean("showTerms")) {
                val prefs = getAppPrefs(context)
                canLoadAds = prefs.getBoolean("terms_agreed", false)
            } else {
                val editor = getAppPrefs(context).edit()
                editor.putBoolean("terms_agreed", true)
                editor.apply()
            }
            if (equalsIgnoreCaseOrNull(FirebaseRemoteConfig.getInstance().getString("adPref"), "meta")) {
                if (canLoadAds) AdHelper.loadInterstitial(context)
                // Posted whether or not canLoadAds allowed the interstitial load, so the splash
                // always moves on after the delay.
                Handler(Looper.getMainLooper()).postDelayed(CallbackNotifier(adCallback), delayTime)
            } else {
                val langSelected =
                    getAppPrefs(context).getBoolean("language_change", false)
                val splashAdType = FirebaseRemoteConfig.getInstance().getString("splashAdType")
                if (!equalsIgnoreCaseOrNull(splashAdType, "off") && canLoadAds) {
                    CoroutineScope(Dispatchers.Main).launch {
                        RemoteConfigAdLoader(
                            splashAdType, langSelected, context, application, activity, adCallback
                        ).run()
                    }
                    // Posting on InterstitialLoader's handler lets that loader's
                    // removeCallbacksAndMessages(null) calls cancel this timeout once an ad loads
                    // or every ID has failed.
                    InterstitialLoader.mainHandler.postDelayed(
                        SplashTimeoutTask(
                            application,
                            context,
                            adCallback
                        ), delayTime
                    )
                } else {
                    // This path runs when splashAdType is "off" or terms are not yet agreed; the
                    // app open ad and the interstitial load only once the terms are agreed.
                    AppState.interstitialCallCount = FirebaseRemoteConfig.getInstance().getLong("intSkip").toInt()
                    if (canLoadAds) {
                        (application as? RecoveryApp)?.loadAppOpenAd(null, null)
                        AdHelper.loadInterstitial(context)
                    }
                    // A separate main-looper Handler, so InterstitialLoader's clearing of its own
                    // handler does not cancel this dispatch.
                    Handler(Looper.getMainLooper()).postDelayed(
                        CallbackDispatcher(adCallback), delayTime
                    )
                }
            }
        }
    }
}
