/*
 * Keeps one interstitial ad ready from either AdMob or Meta, chosen by
 * AppState.interstitialNetwork, and decides on each showInterstitial call whether an ad is due.
 * Shared fields on the singleton coordinate loading and showing. A load starts only while no ad is
 * held and none is in flight. Load callbacks clear isLoading and store the ad, and dismissing an
 * AdMob ad clears it and calls scheduleReload. AdMob unit IDs come from a JSON array in remote
 * config and are tried in order after failures. When ads are off, a promotion dialog for another
 * app may be shown instead.
 */
package ads.interstitial

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.bramerel.video.all.document.recovery.R
import ads2.AdAnalytics.AdEvents
import ads2.AppState
import ads2.equalsIgnoreCaseOrNull
import ads2.loadImage
import ads2.logMessage
import ads2.loadInterstitialAdIfNeeded
import ads2.loadNativeAdIfNeeded
import ads2.loadOpenAppAdIfNeeded
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import app.recovery.async.DialogActionClickListener
import com.google.android.gms.ads.LoadAdError
import callbacks.MenuActionListener
import loading.AdLoadingDialog
import revenue.PaidEventTracker
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONArray

object AdHelper {
    /**
     * The Meta ad is stored as soon as loading starts, so non-null does not mean loaded;
     * showInterstitial checks isAdLoaded and isAdInvalidated before showing it.
     */
    @JvmField
    var metaInterstitialAd: com.facebook.ads.InterstitialAd? = null
    /**
     * Set only when an AdMob load succeeds, and cleared on load failure or dismissal;
     * showInterstitial treats non-null as ready to show.
     */
    @JvmField
    var admobInterstitial: InterstitialAd? = null
    /**
     * Load guard for both networks, set true when a load starts and by scheduleReload, and false
     * in the load callbacks or when the ID list runs out.
     */
    @JvmField
    var isLoading = false
    /**
     * True after a failed or exhausted AdMob load; showInterstitial then calls loadInterstitial on
     * calls that show nothing.
     */
    @JvmField
    var needsReload = false
    /**
     * The caller's listener for the Meta ad, stored just before that ad's show() is called.
     */
    @JvmField
    var pendingCallback: MenuActionListener? = null
    /**
     * scheduleReload reads this to choose its quick path, and onAdShowedFullScreenContent reads it
     * to decide whether to reset the click and time counters.
     */
    @JvmField
    var adLoadFailed = false
    /**
     * Index into the intIds JSON array of the AdMob unit being tried; reset to 0 on a fresh load
     * and advanced on each failure.
     */
    @JvmField
    var googleIdIndex = 0


    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Called after an AdMob ad is dismissed. With adLoadFailed set, it clears the flag and reloads
     * only the interstitial after 200 ms. In click mode it reloads interstitial, native and
     * open-app ads after 200 ms. In time mode it reloads interstitial and native ads shortly
     * before the next ad becomes due.
     */
    @JvmStatic
    fun scheduleReload(context: Context) {
        if (adLoadFailed) {
            adLoadFailed = false
            mainHandler.postDelayed({
                loadInterstitialAdIfNeeded(context)
            }, 200)
            return
        }
        if (equalsIgnoreCaseOrNull(
                FirebaseRemoteConfig.getInstance().getString("intShowType"),
                "click"
            )
        ) {
            isLoading = true
            mainHandler.postDelayed({
                loadInterstitialAdIfNeeded(context)
                loadNativeAdIfNeeded(context, true)
                loadOpenAppAdIfNeeded(context)
            }, 200)
        } else {
            val timeInterval = FirebaseRemoteConfig.getInstance().getLong("intTimeInterval").toInt()
            // Starts the load 5 seconds early when the interval allows: 60 gives 55 s, but an
            // interval of 5 or less is kept whole, so 3 stays 3 and 0 reloads at once.
            val delayInSeconds = if (timeInterval - 5 > 0) timeInterval - 5 else timeInterval
            isLoading = true
            mainHandler.postDelayed({
                loadInterstitialAdIfNeeded(context)
                loadNativeAdIfNeeded(context, true)
            }, (delayInSeconds * 1000L))
        }
    }

    @JvmStatic
    fun loadInterstitial(context: Context) {
        // Returns at once when AppState.shouldShowAds is false.
        if (!AppState.shouldShowAds(context)) return
        // An empty network name calls AppState.loadInterstitialAdPref before the name is compared;
        // the same check repeats before the Meta comparison.
        if (equalsIgnoreCaseOrNull(AppState.interstitialNetwork, ""))
            AppState.loadInterstitialAdPref()
        if (equalsIgnoreCaseOrNull(AppState.interstitialNetwork, "google")) {
            // isLoadNext false restarts the ID list from index 0.
            loadGoogleAd(context, false)
            return
        }
        if (equalsIgnoreCaseOrNull(AppState.interstitialNetwork, ""))
            AppState.loadInterstitialAdPref()
        if (equalsIgnoreCaseOrNull(AppState.interstitialNetwork, "meta")) {
            logMessage(
                this@AdHelper,
                "---ADS---:InterstitialAds:loadMetaAd"
            )
            // A held Meta ad object, loaded or not, blocks a new load, just as a held AdMob ad
            // does in loadGoogleAd.
            if (metaInterstitialAd == null && !isLoading) {
                isLoading = true
                needsReload = false
                val metaIntId = FirebaseRemoteConfig.getInstance().getString("metaIntId")

                val ad = com.facebook.ads.InterstitialAd(context, metaIntId)
                // Stored before loadAd, so the guard above blocks a second load while this one
                // runs.
                metaInterstitialAd = ad
                ad.loadAd(
                    ad.buildLoadAdConfig().withAdListener(MetaInterstitialListener(context)).build()
                )
            }
        }
    }

    @JvmStatic
    fun showInterstitial(context: Context, listener: MenuActionListener) {
        if (!AppState.shouldShowAds(context)) {
            // The in-house promotion appears only if remote config enables it and AppState has at
            // least one app to promote; otherwise control falls through to onComplete.
            if (FirebaseRemoteConfig.getInstance().getBoolean("inHouseEnabled") && AppState.hasMoreApps(context) &&
                AppState.getMoreApps(context).apps.isNotEmpty()
            ) {
                val dialog =
                    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.more_interstitial)
                val attributes = dialog.window!!.attributes
                attributes.gravity = Gravity.CENTER
                dialog.window!!.attributes = attributes
                dialog.window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )

                val imgInt = dialog.findViewById<AppCompatImageView>(R.id.imgInt)
                val adIcon = dialog.findViewById<AppCompatImageView>(R.id.ad_app_icon)
                val adHeadLine = dialog.findViewById<AppCompatTextView>(R.id.ad_headline)
                val body = dialog.findViewById<AppCompatTextView>(R.id.ad_body)
                val ctaButton = dialog.findViewById<MaterialButton>(R.id.ad_call_to_action)
                val cardView = dialog.findViewById<CardView>(R.id.card_view)
                val main = dialog.findViewById<ConstraintLayout>(R.id.main)
                val btnClose = dialog.findViewById<FloatingActionButton>(R.id.btn_close)
                // One app is picked at random, then its image, icon, title and body are each
                // picked at random from that app's own lists.
                val ad = AppState.getMoreApps(context).apps.random()

                val assetsUrl = ad.appAssetUrl
                // The image URL is the app's asset base URL followed by a randomly chosen entry of
                // appInt.
                val intUrl = assetsUrl + ad.appInt.random()
                Glide.with(imgInt)
                    .load(intUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(DrawableBackgroundTarget(imgInt))
                loadImage(imgInt, intUrl)
                loadImage(adIcon, assetsUrl + ad.appIcon.random())
                adHeadLine.text = ad.appTitle.random()
                body.text = ad.appDes.random()

                // The whole layout and the CTA button each get a MoreAppClickListener with 0 as
                // its third argument, while the card gets a MoreAppStoreListener.
                main.setOnClickListener(
                    MoreAppClickListener(
                        context,
                        ad, 0
                    )
                )
                ctaButton.setOnClickListener(
                    MoreAppClickListener(
                        context,
                        ad, 0
                    )
                )
                cardView.setOnClickListener(
                    MoreAppStoreListener(
                        context,
                        ad
                    )
                )
                btnClose.setOnClickListener(DialogActionClickListener(dialog, 3))
                // The caller's listener goes to AdDismissListener on the dialog's dismissal; this
                // path returns before onComplete is called.
                dialog.setOnDismissListener(
                    AdDismissListener(listener)
                )
                dialog.show()
                listener.onAdShown()
                return
            }

        } else {
            // Cleared on each call that reaches the ad branch, so a later
            // onAdShowedFullScreenContent resets the counters.
            adLoadFailed = false

            // Counted on every call, due or not. With intSkip at 2, calls 1 and 2 never show an ad
            // and call 3 is the first candidate.
            AppState.interstitialCallCount++
            val intClickInt = FirebaseRemoteConfig.getInstance().getLong("intClickInterval").toInt()

            // Skip the first calls as configured by intSkip
            if (AppState.interstitialCallCount > FirebaseRemoteConfig.getInstance().getLong("intSkip").toInt()) {

                val isDue = if (equalsIgnoreCaseOrNull(FirebaseRemoteConfig.getInstance().getString("intShowType"), "click")) {
                    // Click-based display: show on the first call, then every intClickInterval calls
                    if (AppState.firstInterstitialClick) {
                        // firstInterstitialClick lets one due call show at once, and is cleared so
                        // later calls follow the interval.
                        AppState.firstInterstitialClick = false
                        true
                    } else if (intClickInt != 0 && intClickInt != AppState.clicksSinceInterstitial) {
                        AppState.clicksSinceInterstitial++
                        false
                    } else {
                        true
                    }
                } else {
                    // Time-based display
                    val timeDifference = System.currentTimeMillis() - AppState.lastInterstitialTime
                    // lastInterstitialTime is set in onAdShowedFullScreenContent() when an ad shows,
                    // so with an interval of 60 the next ad needs more than 60000 ms since the last one.
                    timeDifference > FirebaseRemoteConfig.getInstance().getLong("intTimeInterval").toInt() * 1000L
                }

                if (isDue) {
                    // Milliseconds between opening the loading dialog and showing the ad.
                    val intShowDelay = FirebaseRemoteConfig.getInstance().getLong("intShowDelay")

                    // Show AdMob interstitial if available
                    if (admobInterstitial != null) {
                        // With showIntAdDialog on, the loading dialog opens first and the ad is
                        // shown after intShowDelay; the AdMob show and show-failure callbacks
                        // close the dialog.
                        if (FirebaseRemoteConfig.getInstance().getBoolean("showIntAdDialog")) {
                            AdLoadingDialog.show(context)
                            Handler(Looper.getMainLooper()).postDelayed({
                                showAdmobInterstitial(context, listener)
                            }, (intShowDelay))
                            return
                        }
                        showAdmobInterstitial(context, listener)
                        return
                    }

                    // Otherwise show Meta interstitial if available
                    if (metaInterstitialAd?.isAdLoaded == true && metaInterstitialAd?.isAdInvalidated == false) {
                        if (FirebaseRemoteConfig.getInstance().getBoolean("showIntAdDialog")) {
                            AdLoadingDialog.show(context)
                            Handler(Looper.getMainLooper()).postDelayed({
                                // The listener is kept in pendingCallback rather than called here,
                                // and this branch returns without onComplete.
                                pendingCallback = listener
                                metaInterstitialAd?.show()
                            }, (intShowDelay))
                            return
                        }
                        pendingCallback = listener
                        metaInterstitialAd?.show()
                        return
                    }
                }
            }
            // Reached when no ad was due or ready; after a failed or exhausted load, a new load
            // starts before the caller continues.
            if (needsReload) loadInterstitial(context)
        }
        // Reached only when nothing was shown, so the caller proceeds at once.
        listener.onComplete()
    }

    /**
     * Attaches new callbacks to the held AdMob ad and shows it. The context must be an Activity
     * for the cast on the last line. When admobInterstitial is null, each step is skipped and no
     * listener method runs.
     */
    @JvmStatic
    fun showAdmobInterstitial(
        context: Context,
        listener: MenuActionListener?
    ) {
        val manualPaidEvent = FirebaseRemoteConfig.getInstance().getBoolean("manualPaidEvent")
        // With manualPaidEvent on, paid events from the ad go to PaidEventTracker.
        if (manualPaidEvent) {
            admobInterstitial?.setOnPaidEventListener(PaidEventTracker(context))
        }
        admobInterstitial?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Closes the loading dialog if it is open; the ad stays held, so a later call can
                // try to show it again.
                AdLoadingDialog.dialog?.takeIf { it.isShowing }?.dismiss()
                adLoadFailed = false
                listener?.onComplete()
            }

            override fun onAdDismissedFullScreenContent() {
                // Clearing the ad lets loadGoogleAd start a new load, which it only does while
                // admobInterstitial is null; scheduleReload schedules it.
                admobInterstitial = null
                AppState.interstitialShowing = false
                listener?.onComplete()
                scheduleReload(context)
            }

            override fun onAdShowedFullScreenContent() {
                AdLoadingDialog.dialog?.takeIf { it.isShowing }?.dismiss()
                // The click and time counters restart from this show unless adLoadFailed is set.
                if (!adLoadFailed) {
                    AppState.clicksSinceInterstitial = 0
                    AppState.lastInterstitialTime = System.currentTimeMillis()
                }
                listener?.onAdShown()
                // interstitialShowing is true while the ad is on screen and set back to false on
                // dismissal.
                AppState.interstitialShowing = true
                // Records google as the interstitial network through
                // AppState.setInterstitialAdPref.
                AppState.setInterstitialAdPref("google")
            }

            override fun onAdClicked() {
                // Clicks and impressions both go through logInterstitialImpression, told apart by
                // the boolean.
                AdEvents.logInterstitialImpression(context, "admob", true)
            }

            override fun onAdImpression() {
                AdEvents.logInterstitialImpression(context, "admob", false)
            }
        })
        admobInterstitial?.show(context as Activity)
    }

    /**
     * Loads one AdMob interstitial, choosing its unit ID from the intIds JSON array. A fresh load
     * starts at index 0, and each failure calls back with isLoadNext true to try the next ID. With
     * three IDs, failures walk through indexes 0, 1 and 2; the next call gets an empty ID, stops,
     * and leaves needsReload set.
     */
    fun loadGoogleAd(context: Context, isLoadNext: Boolean) {
        logMessage(
            this,
            "---ADS---:InterstitialAds:loadGoogleAd"
        )
        if (admobInterstitial == null && !isLoading) {
            isLoading = true
            needsReload = false

            val intIds = FirebaseRemoteConfig.getInstance().getString("intIds")

            // JSONArray throws on text that is not a JSON array, and getString(0) throws on an
            // empty array.
            val intIdsArrays = JSONArray(intIds)
            val adIdToLoad = if (!isLoadNext) {
                googleIdIndex = 0
                intIdsArrays.getString(googleIdIndex)
            } else if (++googleIdIndex < intIdsArrays.length()) {
                intIdsArrays.getString(googleIdIndex)
            } else {
                ""
            }
            // A used-up list releases the load guard and marks a reload as needed, so the next
            // showInterstitial that shows nothing calls loadInterstitial and restarts at index 0.
            if (equalsIgnoreCaseOrNull(adIdToLoad, "")) { isLoading = false; needsReload = true }
            if (equalsIgnoreCaseOrNull(adIdToLoad, "")) return

            InterstitialAd.load(
                context,
                adIdToLoad,
                AdRequest.Builder().build(),
                InterstitialLoadCallback(context)
            )
        }
    }

    class InterstitialLoadCallback(private val context: Context) : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // isLoading is cleared before the retry so that loadGoogleAd's guard lets the retry
            // through.
            isLoading = false
            needsReload = true
            admobInterstitial = null
            loadGoogleAd(context, true)
        }

        override fun onAdLoaded(ad: InterstitialAd) {
            isLoading = false
            needsReload = false
            // Held until it is shown and dismissed; showInterstitial treats a non-null value as
            // ready to show.
            admobInterstitial = ad
        }
    }
}
