package app.nativeads;

import android.os.RemoteException;

import app.core.j30;
import app.core.zw;

import app.perf.i_2;

/**
 * Callback for the small native Google ad preload; caches the loaded ad statically.
 * Also holds a few shared static helpers.
 */
public final class SmallNativeLoadCallback implements w5.b_2.c_2 {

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

    // Logs the message and returns a RemoteException for the caller to throw
    public static RemoteException logRemoteException(String message, Throwable e) {
        j30.e(message, e);
        // Returned rather than thrown, so the caller has to throw it.
        return new RemoteException();
    }

    public static StringBuilder buildMessage(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    // Passes the source value to the target, then reports the other builder
    public static void applyAndReport(i_2 source, ta.e_2 target, ta.e_2 reported) {
        target.j(source.a());
        va.h_2.c(reported);
    }

    @Override
    public void a(zw nativeAd) {
        // The flag is released before caching, the same order as the callback in
        // NativeAdPreloader, but for the small-native fields.
        SmallNativePreloader.GoogleLoading = false;
        SmallNativePreloader.GoogleAd = nativeAd;
    }
}
