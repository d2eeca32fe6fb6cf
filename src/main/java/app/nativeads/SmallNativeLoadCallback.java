package app.nativeads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Callback for the small native Google ad preload; caches the loaded ad statically.
 * Also holds a few shared static helpers.
 */
public final class SmallNativeLoadCallback implements NativeAd.OnNativeAdLoadedListener {

    // Returns the value when it is 1 to 4, throws for anything else
    public static int checkedValue(int value) {
        // Example: 2 returns 2 and 4 returns 4. 0 or 5 reaches the throw.
        int result = 1;
        if (value != 1) {
            result = 2;
            if (value != 2) {
                result = 3;
                if (value != 3) {
                    if (value != 4) {
                        // Throwing null raises a NullPointerException.
                        throw null;
                    }
                    return 4;
                }
            }
        }
        return result;
    }

    public static StringBuilder buildMessage(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The flag is released before caching, the same order as the callback in
        // NativeAdPreloader, but for the small-native fields.
        SmallNativePreloader.googleLoading = false;
        SmallNativePreloader.googleAd = nativeAd;
    }
}
