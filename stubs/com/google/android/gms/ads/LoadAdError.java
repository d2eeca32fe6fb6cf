// Stand-in for Google Mobile Ads SDK's LoadAdError (not served by the registry): only the members this app calls.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
    }
}
