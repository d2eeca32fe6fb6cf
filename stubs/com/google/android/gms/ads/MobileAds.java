// Stand-in for Google Mobile Ads SDK's MobileAds (not served by the registry): only the members this app calls; they do nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }

    public static void setAppMuted(boolean muted) {
    }
}
