package revenue

import ads2.AdAnalytics
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

/** Paid events of a small AdMob native; a native ad carries no unit id, so none is logged. */
class PaidEventListener(private val nativeAd: NativeAd, private val context: Context) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // An empty unit id and the NATIVE format are logged. A null responseInfo passes a null
        // adapter info instead of failing.
        AdAnalytics.analytics.logPaidAdEvent(context, nativeAd.responseInfo?.loadedAdapterResponseInfo, value, "", "NATIVE")
    }
}
