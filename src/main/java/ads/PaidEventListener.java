/*
 * Forwards AdMob paid events for a banner to the app's analytics, tagged with the ad unit id, the
 * format "BANNER" and the adapter that served the ad.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import ads2.AdAnalytics;

public final class PaidEventListener implements OnPaidEventListener {
    public final AdView adView;
    public final Context context;

    public PaidEventListener(AdView adView, Context context) {
        this.adView = adView;
        this.context = context;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        // The adapter info stays null when the view has no response info yet, and it is passed on
        // as null in that case.
        AdapterResponseInfo adNetwork = null;
        ResponseInfo responseInfo = adView.getResponseInfo();
        if (responseInfo != null) {
            adNetwork = responseInfo.getLoadedAdapterResponseInfo();
        }

        AdAnalytics.analytics.logPaidAdEvent(context, adNetwork, value, adView.getAdUnitId(), "BANNER");
    }
}
