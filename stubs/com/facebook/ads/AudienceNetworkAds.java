// Stand-in for Meta Audience Network's AudienceNetworkAds (not served by the registry): initialize does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
