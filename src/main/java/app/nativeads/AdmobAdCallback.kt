/*
 * Runs when an AdMob native ad has loaded. It inflates the loader's layout, attaches a paid-event
 * listener only when the remote config flag manualPaidEvent is true, binds the ad into the view,
 * and then replaces whatever the container held.
 */
package app.nativeads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import revenue.PaidEventListener

/** Shows a small AdMob native loaded on demand in the screen's slot, as the preloaded path does. */
class AdmobAdCallback(
    private val context: Context,
    private val loader: NativeAdLoader,
    private val nativeAdContainer: FrameLayout
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // context must be an Activity, because any other Context fails this cast. The view is
        // inflated with no parent so that the container can take it afterwards.
        val adView = (context as Activity).layoutInflater.inflate(loader.layoutRes, null) as NativeAdView
        if (FirebaseRemoteConfig.getInstance().getBoolean("manualPaidEvent")) {
            nativeAd.setOnPaidEventListener(PaidEventListener(nativeAd, context))
        }
        NativeAdLoader.bindNativeAdView(context, nativeAd, adView)
        // Clearing first keeps a single ad view in the slot when loads repeat.
        nativeAdContainer.removeAllViews()
        nativeAdContainer.addView(adView)
    }
}
