/*
 * Logs each paid interstitial event through the analytics logger, taking the ad from AdHelper's
 * static field at event time.
 */
package revenue

import ads.interstitial.AdHelper
import ads2.AdAnalytics
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/** Paid events of the main AdMob interstitial (AdHelper.admobInterstitial). */
class PaidEventTracker(private val context: Context) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        val ad = AdHelper.admobInterstitial
        // With no ad stored, adapter info and unit id go as null, and the logging call still goes
        // out.
        AdAnalytics.analytics.logPaidAdEvent(context, ad?.responseInfo?.loadedAdapterResponseInfo, value, ad?.adUnitId, "INTERSTITIAL")
    }
}
