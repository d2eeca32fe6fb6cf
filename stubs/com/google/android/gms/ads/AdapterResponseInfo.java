// Stand-in for Google Mobile Ads SDK's AdapterResponseInfo (not served by the registry): only the members this app calls.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceName;

    private AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }
}
