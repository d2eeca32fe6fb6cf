/*
 * Fills a screen's small ad slot according to remote config. loadNativeAd reads the JSON entries
 * "sn" plus screenName and "b" plus screenName, keeps the chosen layout resources, and routes to
 * showSmallNativeAd, showBannerAd or the in-house promotion in showInHouseAd. showSmallNativeAd
 * first places a shimmer loader in the FrameLayout. It then binds a preloaded ad from
 * SmallNativePreloader, or loads a Google ad through loadAdmobNativeAd or a Meta native banner
 * through NativeBannerAd. The instance carries layoutRes, metaLayoutRes and heightRes from
 * loadNativeAd into the later bind and loader steps, and adIndex walks the smallNativeIds list
 * across Google retries. The optional nativeAdUI JSON recolors the in-house, loader, Meta and
 * Google views.
 */
package app.nativeads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.bramerel.video.all.document.recovery.R

import org.json.JSONArray
import org.json.JSONObject

import ads2.AdAnalytics.AdEvents
import ads2.AppState
import ads2.equalsIgnoreCaseOrNull
import ads2.loadImage
import ads2.logMessage
import ads2.setHiddenOrShown
import ads2.showView

import ads.BannerAds
import ads.MetaBannerListener

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import ads.interstitial.MoreAppClickListener

import revenue.PaidEventListener

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.ads.nativead.NativeAdOptions

import kotlin.random.Random

/**
 * screenName is appended to the remote config keys, so each screen reads its own small-native and
 * banner entries.
 */
class NativeAdLoader(val screenName: String) {
    val loaderLayoutRes = R.layout.ads_loader
    /**
     * layoutRes, metaLayoutRes and heightRes stay 0 until loadNativeAd finds a non-empty
     * small-native config. showSmallNativeAd and bindMetaNativeBannerAd resolve them as resources,
     * so that config step must run first.
     */
    var layoutRes = 0
    var metaLayoutRes = 0
    var heightRes = 0
    /**
     * adIndex is the position in the smallNativeIds array that loadAdmobNativeAd is trying. It is
     * reset on a fresh load and advanced on each retry, and all calls on this instance share it.
     */
    var adIndex = 0


    /**
     * Builds the promotion card from AppState.getMoreApps and replaces whatever the container
     * holds. Callers check that the app list is non-empty, because random() on an empty list
     * throws.
     */
    fun showInHouseAd(context: Context, adContainer: FrameLayout) {
        logMessage(this, "---ADS---:SmallNativeAds:showInHouseAd")
        val moreAppView =
            (context as Activity).layoutInflater.inflate(R.layout.more_small_native, null)
        val adLayout = moreAppView as ConstraintLayout
        val nativeAdUI = FirebaseRemoteConfig.getInstance().getString("nativeAdUI")
        if (nativeAdUI.isNotEmpty()) {
            // nativeAdUI is parsed again in each styling block, so it must be valid JSON or
            // JSONObject throws. Each colour string must also be accepted by Color.parseColor.
            val o = JSONObject(nativeAdUI)
            if (o.has("bgColor")) {
                adLayout.setBackgroundColor(Color.parseColor(o.getString("bgColor")))
            }
        }
        val adIcon = adLayout.findViewById<AppCompatImageView>(R.id.ad_app_icon)
        val adTitle = adLayout.findViewById<AppCompatTextView>(R.id.ad_headline)
        val adBody = adLayout.findViewById<AppCompatTextView>(R.id.ad_body)
        val btnInstallNow = adLayout.findViewById<MaterialButton>(R.id.ad_call_to_action)
        adContainer.removeAllViews()
        adContainer.addView(adLayout)

        // The app, its icon, its title and its description are each picked at random and
        // independently, so one card can pair any title with any description from the same entry.
        val adModel = AppState.getMoreApps(context).apps.random()
        // The icon URL is the asset base joined directly to the chosen icon name. For example,
        // base "A/" and name "i.png" give "A/i.png", so the base must already end with its
        // separator.
        val iconUrl = "${adModel.appAssetUrl}${adModel.appIcon.random()}"
        loadImage(adIcon, iconUrl)

        adTitle.text = adModel.appTitle.random()

        adBody.text = adModel.appDes.random()
        if (nativeAdUI.isNotEmpty()) {
            val o = JSONObject(nativeAdUI)
            if (o.has("txtColor")) {
                val oc = o.getJSONObject("txtColor")
                if (oc.has("titleTxtColor") && oc.has("bodyTxtColor")) {
                    adTitle.setTextColor(Color.parseColor(oc.getString("titleTxtColor")))
                    adBody.setTextColor(Color.parseColor(oc.getString("bodyTxtColor")))

                }
            }
        }

        btnInstallNow.text = "Install Now"
        if (nativeAdUI.isNotEmpty()) {
            val o = JSONObject(nativeAdUI)
            if (o.has("ctaBtn")) {
                val oc = o.getJSONObject("ctaBtn")
                if (oc.has("bgColor") && oc.has("txtColor")) {
                    btnInstallNow.setBackgroundColor(Color.parseColor(oc.getString("bgColor")))
                    btnInstallNow.setTextColor(Color.parseColor(oc.getString("txtColor")))
                }
            }
        }
        // The button and the whole card share one MoreAppClickListener setup for the same adModel,
        // so tapping either one acts on the same app.
        btnInstallNow.setOnClickListener(
            MoreAppClickListener(
                context, adModel, 1
            )
        )
        adLayout.findViewById<ConstraintLayout>(R.id.main).setOnClickListener(
            MoreAppClickListener(
                context, adModel, 1
            )
        )
    }


    /**
     * Loads one Google native ad unit and walks the next unit after each failure. With ids
     * ["a","b"], a fresh call tries "a"; a failure recalls with refresh true and tries "b"; a
     * second failure makes adIndex 2, leaves adID empty, and stops.
     */
    fun loadAdmobNativeAd(
        context: Context, nativeAdContainer: FrameLayout, hiddenView: View?, refresh: Boolean
    ) {
        logMessage(this, "---ADS---:SmallNativeAds:showGoogleAd")
        var adID = ""
        val smallNativeIds = FirebaseRemoteConfig.getInstance().getString("smallNativeIds")
        // A blank or empty smallNativeIds leaves adID empty, as when every unit has been tried.
        val jsonArray = JSONArray(smallNativeIds.ifBlank { "[]" })
        // optString returns an empty string for a missing index, so an empty array on a fresh load
        // falls straight into the stop branch below.
        if (!refresh) {
            adIndex = 0
            adID = jsonArray.optString(adIndex)
        } else {
            adIndex++
            if (adIndex < jsonArray.length()) {
                adID = jsonArray.getString(adIndex)
            }
        }
        // The stop branch clears the container and passes hiddenView to setHiddenOrShown only when
        // hideViewOnAdFail is true. Otherwise the loader or in-house view already in the container
        // stays as it is.
        if (equalsIgnoreCaseOrNull(adID, "")) {
            //no more ads
            if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                nativeAdContainer.removeAllViews()
                hiddenView?.let { setHiddenOrShown(it, true) }
            }
            return
        }
        val builder = AdLoader.Builder(context, adID)
        // AdmobAdCallback receives this loader and the container, so it can read layoutRes when
        // the ad arrives.
        builder.forNativeAd(
            AdmobAdCallback(
                context, this, nativeAdContainer
            )
        )

        // Ad options are set on the builder before withAdListener and build().
        builder.withNativeAdOptions(NativeAdOptions.Builder().build())
        val adLoader = builder.withAdListener(object : AdListener() {
            // The boolean passed to logNativeImpression separates clicks (true) from impressions
            // (false) under the "admob" label.
            override fun onAdClicked() {
                AdEvents.logNativeImpression(context, "admob", true)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // A failure never ends the chain on its own. It retries with refresh true, and the
                // chain ends only when the ids run out.
                loadAdmobNativeAd(context, nativeAdContainer, hiddenView, true)
            }

            override fun onAdImpression() {
                AdEvents.logNativeImpression(context, "admob", false)
            }
        }).build()
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }

    /**
     * Chooses what fills the slot. When ads are off, it shows the in-house card if possible and
     * otherwise hides the card. When ads are on, it reads the small-native config, may show the
     * in-house card first, then picks small native, banner, or nothing.
     */
    fun loadNativeAd(
        context: Context,
        nativeAdContainer: FrameLayout,
        metaNativeAdContainer: NativeAdLayout,
        hiddenView: MaterialCardView?
    ) {
        if (!AppState.shouldShowAds(context)) {
            if (AppState.hasMoreApps(context)) {
                AppState.initAdPrefs(context)
                // AppState.initAdPrefs runs before prefs is read with !!, so the preference store
                // must exist at this point. A missing "more_apps" key reads as the empty default.
                val appsString = AppState.prefs!!.getString("more_apps", "")!!
                if (!equalsIgnoreCaseOrNull(appsString, "")) {
                    val adModel = AppState.getMoreApps(context)
                    if (adModel.apps.size != 0) {
                        val showInHouse =
                            FirebaseRemoteConfig.getInstance().getBoolean("inHouseEnabled")
                        if (showInHouse) {
                            // With ads off, the in-house card is shown only when inHouseEnabled is
                            // set and at least one listed app is not installed. Every other case
                            // ends in the hide call below.
                            if (!AppState.isAllAppsInstalled(context)) {
                                showInHouseAd(context, nativeAdContainer)
                                return
                            }
                        }
                    }
                }
            }
            //no internet
            hiddenView?.let { setHiddenOrShown(it, true) }
            return
        }
        var canLoadSmallAd = false
        var canLoadBannerAd = false
        var showInHouse = false

        // The key is "sn" plus screenName, so a screenName of "Home" reads "snHome". The JSON must
        // contain "enabled" and "layout", or getBoolean and getString throw.
        val nativeConfig =
            FirebaseRemoteConfig.getInstance().getString("sn${screenName}")
        if (nativeConfig.isNotEmpty()) {
            val o = JSONObject(nativeConfig)
            canLoadSmallAd = o.getBoolean("enabled")
            // An unknown layout name falls back to native_s_google1 and its height dimen. The Meta
            // map is keyed by the same name, but only its layout (first) is kept.
            val adViewSpec =
                AppState.smallCtaLayouts.getOrDefault(
                    o.getString("layout"),
                    Pair(R.layout.native_s_google1, R.dimen._native_s_google_1)
                )
            heightRes = adViewSpec.second
            layoutRes = adViewSpec.first

            metaLayoutRes =
                AppState.smallMetaLayouts.getOrDefault(
                    o.getString("layout"),
                    Pair(R.layout.native_s_meta1, R.dimen._native_s_google_1)
                ).first
            // The card's minimum height is set from heightRes before any ad arrives, so it
            // reserves the ad's space while loading.
            hiddenView?.setMinimumHeight(
                context.resources.getDimension(heightRes).toInt()
            )
        }

        // The in-house card is drawn first and stays while a real ad loads. showInHouse is also
        // passed on as hide, which stops showSmallNativeAd from covering the card with the loader.
        showInHouse = FirebaseRemoteConfig.getInstance().getBoolean("inHouseEnabled") && AppState.hasMoreApps(context) &&
            AppState.getMoreApps(context).apps.isNotEmpty()
        if (showInHouse) {
            showInHouseAd(context, nativeAdContainer)
        }

        val bannerConfig =
            FirebaseRemoteConfig.getInstance().getString("b${screenName}")
        if (AppState.shouldShowAds(context) && bannerConfig.isNotEmpty()) {
            val o = JSONObject(bannerConfig)
            canLoadBannerAd = o.getBoolean("enabled")
            // When both formats are enabled, the banner is chosen whenever Random.nextBoolean()
            // returns false. That gives an even split between banner and small native per call.
            if (canLoadBannerAd && canLoadSmallAd && !Random.nextBoolean()) {
                showBannerAd(context, nativeAdContainer, metaNativeAdContainer, hiddenView)
                return
            }
        }

        // The order of preference is small native, then banner, then hiding the card.
        if (canLoadSmallAd) {
            showSmallNativeAd(context, nativeAdContainer, metaNativeAdContainer, hiddenView, showInHouse)
        } else if (canLoadBannerAd) {
            showBannerAd(context, nativeAdContainer, metaNativeAdContainer, hiddenView)
        } else {
            hiddenView?.let { setHiddenOrShown(it, true) }
        }
    }

    /**
     * hide true skips the shimmer loader. The network is then chosen by
     * AppState.isSmallNativeGoogle, and a network value other than "meta" in the non-Google branch
     * leaves the slot as it is.
     */
    fun showSmallNativeAd(
        context: Context,
        nativeAdContainer: FrameLayout,
        metaNativeAdContainer: NativeAdLayout,
        hiddenView: MaterialCardView?,
        hide: Boolean
    ) {
        // The interval is read in seconds and scaled to milliseconds, so a value of 30 means at
        // least 30000 ms must have passed since AppState.lastSmallNativeImpressionTime before any
        // small native ad is shown; otherwise the card is hidden.
        val isPreloadShowed = System.currentTimeMillis() - AppState.lastSmallNativeImpressionTime > FirebaseRemoteConfig.getInstance().getLong("nativeInterval").toInt() * 1000L
        if (isPreloadShowed) {
            if (!hide) {
                // The loader is inflated with attachToRoot false and added after its colours are
                // applied. heightRes must be a real dimen, or getDimension throws.
                val adLoaderParent = LayoutInflater.from(context)
                    .inflate(loaderLayoutRes, nativeAdContainer, false) as FrameLayout
                val shimmerFrameLayout = adLoaderParent.findViewById<FrameLayout>(R.id.shimmer)
                shimmerFrameLayout.minimumHeight = context.resources.getDimension(
                    heightRes
                ).toInt()
                val nativeAdUI = FirebaseRemoteConfig.getInstance().getString("nativeAdUI")
                if (nativeAdUI.isNotEmpty()) {
                    val o = JSONObject(nativeAdUI)
                    if (o.has("adLoader")) {
                        val oc = o.getJSONObject("adLoader")
                        // All four adLoader keys must be present before any of them is applied,
                        // including adLabel, which this block does not read.
                        if (oc.has("bgColor") && oc.has("txtColor") && oc.has("adLabel") && oc.has(
                                "shimmerColor"
                            )
                        ) {
                            shimmerFrameLayout.setBackgroundColor(
                                Color.parseColor(
                                    oc.getString(
                                        "shimmerColor"
                                    )
                                )
                            )
                            adLoaderParent.setBackgroundColor(Color.parseColor(oc.getString("bgColor")))

                            val txtMsg = adLoaderParent.findViewById<TextView>(R.id.txt_msg)
                            txtMsg.setTextColor(Color.parseColor(oc.getString("txtColor")))
                        }
                    }
                }
                nativeAdContainer.addView(adLoaderParent)
            }

            // The Meta container is passed to setHiddenOrShown on the Google path, so only the
            // FrameLayout shows the Google ad.
            if (AppState.isSmallNativeGoogle()) {
                setHiddenOrShown(metaNativeAdContainer, true)
                if (SmallNativePreloader.googleAd != null) {
                    logMessage(this, "---ADS---:SmallNativeAds:showPreloadedGoogleAd")
                    //Pre load google native ad
                    val adView = (context as Activity).layoutInflater
                        .inflate(layoutRes, null) as NativeAdView
                    val unifiedNativeAd = SmallNativePreloader.googleAd!!

                    val manualPaidEvent =
                        FirebaseRemoteConfig.getInstance().getBoolean("manualPaidEvent")
                    // The paid-event listener is attached before binding, so revenue callbacks
                    // from this preloaded ad go to PaidEventListener.
                    if (manualPaidEvent) {
                        unifiedNativeAd.setOnPaidEventListener(
                            PaidEventListener(
                                unifiedNativeAd, context
                            )
                        )
                    }
                    bindNativeAdView(context, unifiedNativeAd, adView)

                    // Clearing first removes the loader or in-house card, so the ad view is the
                    // only child.
                    nativeAdContainer.removeAllViews()
                    nativeAdContainer.addView(adView)
                } else {
                    //Show google native ad

                    loadAdmobNativeAd(context, nativeAdContainer, hiddenView, false)
                }
            } else {
                if (equalsIgnoreCaseOrNull(AppState.smallNativeNetwork, "")) {
                    AppState.loadNativeAdPref()
                }
                if (equalsIgnoreCaseOrNull(AppState.smallNativeNetwork, "meta")) {
                    // A preloaded Meta ad is reused only if it has loaded and has not been
                    // invalidated; otherwise a new one is requested.
                    if (SmallNativePreloader.metaAd != null && SmallNativePreloader.metaAd!!.isAdLoaded && !SmallNativePreloader.metaAd!!.isAdInvalidated) {
                        logMessage(this, "---ADS---:SmallNativeAds:showPreloadedMetaAd")
                        //Pre load fb native ad
                        nativeAdContainer.removeAllViews()
                        // The Google container is passed to setHiddenOrShown and the Meta layout
                        // is cleared, so the Meta ad is the only ad view left in place.
                        setHiddenOrShown(nativeAdContainer, true)

                        metaNativeAdContainer.removeAllViews()

                        bindMetaNativeBannerAd(context, SmallNativePreloader.metaAd!!, metaNativeAdContainer)
                    } else {
                        //Show fb native ad
                        logMessage(this, "---ADS---:SmallNativeAds:showMetaAd")
                        val metaId = FirebaseRemoteConfig.getInstance().getString("metaNativeBannerId")
                        // The on-demand Meta ad gets a listener that holds both containers, this
                        // loader and hiddenView. Where the ad is bound after it loads depends on
                        // that listener.
                        val nativeAd = NativeBannerAd(context, metaId)

                        nativeAd.loadAd(
                            nativeAd.buildLoadAdConfig().withAdListener(
                                MetaNativeAdListener(
                                    metaNativeAdContainer,
                                    nativeAdContainer,
                                    this,
                                    context,
                                    hiddenView,
                                    nativeAd
                                )
                            ).build()
                        )
                    }
                }
            }
        } else {
            // This branch runs only when the nativeInterval window has not yet passed since the
            // last small-native impression.
            hiddenView?.let { setHiddenOrShown(it, true) }
        }
    }

    /**
     * Shows a standard 50-height banner in the same FrameLayout. On-demand loading is handed to
     * BannerAds for Google, or to a Meta AdView with MetaBannerListener.
     */
    fun showBannerAd(
        context: Context,
        nativeAdContainer: FrameLayout,
        metaNativeAdContainer: NativeAdLayout,
        hiddenView: MaterialCardView?
    ) {
        // setMinimumHeight takes pixels, so the card reserves 50 px here rather than 50 dp.
        hiddenView?.setMinimumHeight(50)
        setHiddenOrShown(metaNativeAdContainer, true)
        // The controller is created before the ads check, so even an early return has built it.
        val adController = BannerAds(screenName)

        if (!AppState.shouldShowAds(context)) {
            hiddenView?.let { setHiddenOrShown(it, true) }
            return
        }

        val bannerConfig =
            FirebaseRemoteConfig.getInstance().getString("b${screenName}")
        var canLoadAd = bannerConfig.isNotEmpty()
        if (canLoadAd) {
            val o = JSONObject(bannerConfig)
            canLoadAd = o.getBoolean("enabled")
            // The banner JSON must contain both "enabled" and "collapsible", or getBoolean throws.
            adController.collapsible = o.getBoolean("collapsible")
        }


        if (!canLoadAd) {
            hiddenView?.let { setHiddenOrShown(it, true) }
            return
        }

        // The loader is added only when in-house ads are disabled, so an in-house card placed
        // earlier is not covered while the banner loads.
        if (!FirebaseRemoteConfig.getInstance().getBoolean("inHouseEnabled")) {
            //loader
            val adLoaderParent = LayoutInflater.from(context).inflate(
                loaderLayoutRes, nativeAdContainer, false
            ) as FrameLayout
            val shimmerFrameLayout = adLoaderParent.findViewById<FrameLayout>(R.id.shimmer)
            // The shimmer is sized from _banner_height rather than heightRes, because the banner
            // path does not depend on the small-native layout.
            shimmerFrameLayout.minimumHeight = context.resources.getDimension(R.dimen._banner_height).toInt()
            val nativeAdUI = FirebaseRemoteConfig.getInstance().getString("nativeAdUI")
            if (nativeAdUI.isNotEmpty()) {
                val o = JSONObject(nativeAdUI)
                if (o.has("adLoader")) {
                    val oc = o.getJSONObject("adLoader")
                    if (oc.has("bgColor") && oc.has("txtColor") && oc.has("adLabel") && oc.has("shimmerColor")) {
                        shimmerFrameLayout.setBackgroundColor(Color.parseColor(oc.getString("shimmerColor")))
                        adLoaderParent.setBackgroundColor(Color.parseColor(oc.getString("bgColor")))

                        val txtMsg = adLoaderParent.findViewById<TextView>(R.id.txt_msg)
                        txtMsg.setTextColor(Color.parseColor(oc.getString("txtColor")))
                    }
                }
            }
            nativeAdContainer.addView(adLoaderParent)
        }

        if (AppState.isBannerGoogle()) {
            // The last argument is false, so the Google banner starts as a fresh load.
            adController.showGoogleAd(context, nativeAdContainer, hiddenView, false)
        } else {
            //MetaBanner
            if (equalsIgnoreCaseOrNull(AppState.bannerNetwork, "")) {
                // An empty bannerNetwork triggers loadBannerAdPref before the "meta" check, so a
                // stored preference can still select Meta on this call.
                AppState.loadBannerAdPref()
            }
            if (equalsIgnoreCaseOrNull(AppState.bannerNetwork, "meta")) {
                logMessage(adController, "---ADS---:BannerAds:showMetaAd")
                val metaId = FirebaseRemoteConfig.getInstance().getString("metaBannerId")

                // The Meta banner uses the metaBannerId config value at BANNER_HEIGHT_50, to match
                // the 50-height card set above.
                val adView = AdView(context, metaId, AdSize.BANNER_HEIGHT_50)
                adView.loadAd(
                    adView.buildLoadAdConfig()
                        .withAdListener(
                            MetaBannerListener(
                                adController, context, nativeAdContainer, hiddenView, adView
                            )
                        ).build()
                )
            }
        }
    }

    /**
     * Inflates metaLayoutRes into the Meta NativeAdLayout, styles it from nativeAdUI, fills it
     * from the ad, and registers the title and CTA for clicks.
     */
    fun bindMetaNativeBannerAd(
        context: Context,
        nativeAd: NativeBannerAd,
        nativeAdLayout: NativeAdLayout
    ) {
        // Releases any earlier view registration before this ad is registered again with the new
        // views at the end.
        nativeAd.unregisterView()
        // Add the Ad view into the ad container.
        val inflater = LayoutInflater.from(context)

        // metaLayoutRes must inflate to a LinearLayout root, because the result is cast directly.
        val adView = inflater.inflate(metaLayoutRes, nativeAdLayout, false) as LinearLayout
        nativeAdLayout.addView(adView)

        val nativeAdUI = FirebaseRemoteConfig.getInstance().getString("nativeAdUI")
        if (nativeAdUI.isNotEmpty()) {
            val o = JSONObject(nativeAdUI)
            if (o.has("bgColor")) {
                adView.setBackgroundColor(Color.parseColor(o.getString("bgColor")))
            }

        }

        // Add the AdOptionsView
        val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        // The ad options view is built against the NativeAdLayout and placed first in its cleared
        // container, so repeated binds never stack two copies.
        val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_icon_view)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val nativeAdSponsoredLabel: TextView =
            adView.findViewById(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<MaterialButton>(R.id.native_ad_call_to_action)

        if (nativeAdUI.isNotEmpty()) {
            val o = JSONObject(nativeAdUI)
            if (o.has("txtColor")) {
                val oc = o.getJSONObject("txtColor")
                if (oc.has("titleTxtColor") && oc.has("bodyTxtColor")) {
                    nativeAdTitle.setTextColor(Color.parseColor(oc.getString("titleTxtColor")))
                    nativeAdBody.setTextColor(Color.parseColor(oc.getString("bodyTxtColor")))

                }
            }
            if (o.has("ctaBtn")) {
                val oc = o.getJSONObject("ctaBtn")
                if (oc.has("bgColor") && oc.has("txtColor")) {
                    nativeAdCallToAction.setBackgroundColor(Color.parseColor(oc.getString("bgColor")))
                    nativeAdCallToAction.setTextColor(Color.parseColor(oc.getString("txtColor")))
                }
            }

            // metaAdLabel is a plain colour string at the top level, unlike the nested txtColor
            // and ctaBtn objects.
            if (o.has("metaAdLabel")) {
                nativeAdSponsoredLabel.setTextColor(Color.parseColor(o.getString("metaAdLabel")))
            }
        }

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        // INVISIBLE keeps the button's space, so the row keeps its shape when the ad has no call
        // to action.
        nativeAdCallToAction.visibility =
            if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        nativeAdSponsoredLabel.text = nativeAd.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        // Only the title and the CTA are passed as clickable; the icon goes to
        // registerViewForInteraction separately as the media view.
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
            adView,
            nativeAdIcon,
            clickableViews
        )
    }


    companion object {
        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun bindNativeAdView(
            context: Context, nativeAd: NativeAd, nativeAdView: NativeAdView
        ) {

            val nativeAdUI = FirebaseRemoteConfig.getInstance().getString("nativeAdUI")
            if (nativeAdUI.isNotEmpty()) {
                val o = JSONObject(nativeAdUI)
                if (o.has("bgColor")) {
                    nativeAdView.setBackgroundColor(Color.parseColor(o.getString("bgColor")))
                }
            }
            val nativeAdTitle: TextView = nativeAdView.findViewById<TextView>(R.id.ad_headline)
            val nativeAdBody: TextView = nativeAdView.findViewById<TextView>(R.id.ad_body)
            if (nativeAdUI.isNotEmpty()) {
                val o = JSONObject(nativeAdUI)
                if (o.has("txtColor")) {
                    val oc = o.getJSONObject("txtColor")
                    if (oc.has("titleTxtColor") && oc.has("bodyTxtColor")) {
                        nativeAdTitle.setTextColor(Color.parseColor(oc.getString("titleTxtColor")))
                        nativeAdBody.setTextColor(Color.parseColor(oc.getString("bodyTxtColor")))
                    }
                }
            }
            // Set views in NativeAdView
            nativeAdView.headlineView = nativeAdTitle
            nativeAdView.bodyView = nativeAdBody
            nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)

            (nativeAdView.headlineView as TextView).text = nativeAd.headline
            val adLabel = nativeAdView.findViewById<TextView>(R.id.img_ads)
            // Handle Button Customization
            if (nativeAdUI.isNotEmpty()) {
                val o = JSONObject(nativeAdUI)
                if (o.has("ctaBtn")) {
                    val oc = o.getJSONObject("ctaBtn")
                    if (oc.has("bgColor") && oc.has("txtColor")) {
                        nativeAdView.findViewById<Button>(R.id.ad_call_to_action)
                            .setBackgroundColor(Color.parseColor(oc.getString("bgColor")))
                        nativeAdView.findViewById<Button>(R.id.ad_call_to_action)
                            .setTextColor(Color.parseColor(oc.getString("txtColor")))
                    }
                    // The adLabel styling sits inside the ctaBtn check, so a config with adLabel
                    // but no ctaBtn leaves the label unstyled.
                    if (o.has("adLabel")) {
                        val oc1 = o.getJSONObject("adLabel")
                        if (oc1.has("bgColor") && oc1.has("txtColor")) {
                            adLabel.setTextColor(Color.parseColor(oc1.getString("txtColor")))
                            val drawable =
                                AppCompatResources.getDrawable(context, R.drawable.bg_ad_btn_banner)
                            // mutate() gives this label its own drawable state, so the tint does
                            // not change other views that use bg_ad_btn_banner.
                            val wrappedDrawable = drawable!!.mutate()
                            DrawableCompat.setTint(
                                wrappedDrawable, Color.parseColor(oc1.getString("bgColor"))
                            )
                            adLabel.background = wrappedDrawable
                        }
                    }
                }
            }
            // Missing body or call-to-action text uses INVISIBLE so the layout keeps its shape,
            // while a missing icon is hidden through setHiddenOrShown.
            if (nativeAd.body == null) {
                nativeAdView.bodyView?.visibility = View.INVISIBLE
            } else {
                nativeAdView.bodyView?.showView()
                (nativeAdView.bodyView as TextView?)!!.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                nativeAdView.callToActionView?.visibility = View.INVISIBLE
            } else {
                nativeAdView.callToActionView?.showView()
                // The safe cast skips the text when the call-to-action view is not a TextView.
                val callToAction = nativeAdView.callToActionView as? TextView
                callToAction?.text = nativeAd.callToAction
            }


            if (nativeAd.icon == null) {
                // A null icon passes the icon view to setHiddenOrShown, while a present icon is
                // set from its drawable and shown.
                nativeAdView.iconView?.let { setHiddenOrShown(it, true) }
            } else {
                (nativeAdView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon!!.drawable
                )
                nativeAdView.iconView?.showView()
            }

            // setNativeAd comes last, after every asset view is assigned and filled.
            nativeAdView.setNativeAd(nativeAd)
        }
    }
}
