// Part of the Meta Audience Network stand-in (not an SDK class): the load its ads share. Posted on the main
// looper: an empty placement id fails through onError, any other id loads.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class AdLoad {
    private AdLoad() {
    }

    static void post(Ad ad, AdListener listener, Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (ad.getPlacementId() == null || ad.getPlacementId().isEmpty()) {
                listener.onError(ad, new AdError(2001, "Placement id is empty (stand-in)"));
            } else {
                loaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }
}
