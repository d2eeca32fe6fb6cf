/*
 * Reports each paid event of the app-open ad to AdAnalytics under the APP_OPEN tag, together with
 * the ad's unit id and loaded adapter info.
 */
package adsupport

import ads2.AdAnalytics
import android.app.Activity
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/** Paid events of the app-open ad the manager holds. */
class PaidEventListener(private val manager: RecoveryApp.AppOpenAdManager, private val activity: Activity) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // The ad is read from the manager when the event arrives. If the ad is null, the adapter
        // info and unit id are sent as null instead of failing. If the ad has been replaced, the
        // newer ad's details are sent.
        val ad = manager.appOpenAd
        AdAnalytics.analytics.logPaidAdEvent(activity, ad?.responseInfo?.loadedAdapterResponseInfo, value, ad?.adUnitId, "APP_OPEN")
    }
}
