// Stand-in for Google Mobile Ads SDK's AdMobAdapter (not served by the registry): only its class literal is used (network extras).
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
