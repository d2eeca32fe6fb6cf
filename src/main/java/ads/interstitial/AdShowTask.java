/*
 * When run, stores its listener as AdHelper.pendingCallback, where MetaInterstitialListener reads
 * it on display and dismissal, then shows the loaded Audience Network interstitial.
 */
package ads.interstitial;

import com.facebook.ads.InterstitialAd;

import callbacks.MenuActionListener;

public final class AdShowTask implements Runnable {
    public final MenuActionListener listener;

    public AdShowTask(MenuActionListener callback) {
        this.listener = callback;
    }

    @Override
    public final void run() {
        AdHelper.pendingCallback = this.listener;
        InterstitialAd interstitialAd = AdHelper.metaInterstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }
}
