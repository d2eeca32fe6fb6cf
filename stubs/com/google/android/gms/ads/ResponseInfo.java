// Stand-in for Google Mobile Ads SDK's ResponseInfo (not served by the registry): only the members this app calls; stand-in ads report none.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return null;
    }
}
