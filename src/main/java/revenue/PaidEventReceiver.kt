/*
 * Forwards each paid interstitial event to the analytics logger, reading the ad from the static
 * field when the event arrives.
 */
package revenue

import ads2.AdAnalytics
import ads2.InterstitialLoader
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/** Paid events of the splash interstitial (InterstitialLoader.interstitialAd). */
class PaidEventReceiver(private val context: Context) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        val ad = InterstitialLoader.interstitialAd
        // A null ad or response info passes null for adapter info and unit id instead of throwing.
        AdAnalytics.analytics.logPaidAdEvent(context, ad?.responseInfo?.loadedAdapterResponseInfo, value, ad?.adUnitId, "INTERSTITIAL")
    }
}
