/*
 * Calls the splash banner's close callback if one is set, reading the field at run time so the
 * callback present when the delay ends is the one used.
 */
package ads;

import callbacks.AdCloseCallback;

public final class SplashBannerCallbackRunnable implements Runnable {
    public final SplashBanner splashBanner;

    public SplashBannerCallbackRunnable(SplashBanner splashBanner) {
        this.splashBanner = splashBanner;
    }

    @Override
    public void run() {
        AdCloseCallback callback = splashBanner.callback;
        if (callback != null) {
            callback.onAdClosed();
        }
    }
}
