/*
 * Wraps a flag value of zero in ResolveInfoFlags, asking for no extra resolve options.
 */
package app.recovery.async;

import android.content.pm.PackageManager;

public final class PackageFlagsUtil {
    public static PackageManager.ResolveInfoFlags queryAllFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }
}
