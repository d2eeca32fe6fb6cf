// Stand-in for Google Mobile Ads SDK's MediationExtrasReceiver (not served by the registry): the marker type AdRequest.Builder.addNetworkExtrasBundle takes.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
