// Stand-in for Google Mobile Ads SDK's OnPaidEventListener (not served by the registry): the stand-in never fires a paid event.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
