/*
 * Created together with the banner it listens to and both ad slots. On load, it empties and hides
 * the AdMob frame and binds the banner into the Meta layout. On error, it applies the backfill,
 * then either loads an AdMob native into the frame or, when hideViewOnAdFail is set, clears the
 * frame and hides hiddenView. If neither applies, nothing is changed.
 */
package app.nativeads

import ads2.AdAnalytics.AdEvents
import ads2.AppState
import ads2.setHiddenOrShown
import android.content.Context
import android.widget.FrameLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.material.card.MaterialCardView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Shows a small Meta native loaded on demand in the screen's Meta slot; on error it falls back to
 * AdMob when the backfill allows it.
 */
class MetaNativeAdListener(
    private val metaNativeAdContainer: NativeAdLayout,
    private val nativeAdContainer: FrameLayout,
    private val loader: NativeAdLoader,
    private val context: Context,
    private val hiddenView: MaterialCardView?,
    private val nativeAd: NativeBannerAd
) : NativeAdListener {
    override fun onAdLoaded(ad: Ad) {
        nativeAdContainer.removeAllViews()
        setHiddenOrShown(nativeAdContainer, true)
        metaNativeAdContainer.removeAllViews()
        loader.bindMetaNativeBannerAd(context, nativeAd, metaNativeAdContainer)
    }

    override fun onError(ad: Ad, adError: AdError) {
        // The backfill is applied before isSmallNativeGoogle is read, so the check sees the state
        // left after this failure.
        AppState.applyMetaBackfill()
        if (AppState.isSmallNativeGoogle()) {
            loader.loadAdmobNativeAd(context, nativeAdContainer, hiddenView, false)
        } else if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
            nativeAdContainer.removeAllViews()
            hiddenView?.let { setHiddenOrShown(it, true) }
        }
    }

    /**
     * Clicks and impressions use the same log call and are told apart by the last argument: true
     * for a click, false for an impression.
     */
    override fun onAdClicked(ad: Ad) {
        AdEvents.logNativeImpression(context, "meta", true)
    }

    override fun onLoggingImpression(ad: Ad) {
        AdEvents.logNativeImpression(context, "meta", false)
        // Only an impression records meta as the small-native preference; a load alone does not.
        AppState.setSmallNativeAdPref("meta")
    }

    /**
     * Nothing happens when media arrives, since the banner is already bound in onAdLoaded.
     */
    override fun onMediaDownloaded(ad: Ad) {
    }
}
