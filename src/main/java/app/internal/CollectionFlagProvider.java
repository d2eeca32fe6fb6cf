/*
 * Exposes one boolean flag, created once at class load from a flag factory bound to a content URI,
 * with false as its default value.
 */
package app.internal;

import android.net.Uri;

public final class CollectionFlagProvider implements CollectionServiceFlags {
    public static final Flag collectionServiceFlag;

    static {
        Uri contentUri = FlagUris.contentUri("com.google.android.gms.measurement");
        Flag flag = new FlagFactory(null, contentUri, "", "", true, false, true, false, null)
            .createFlag("measurement.collection.service.update_with_analytics_fix", false);
        collectionServiceFlag = flag;
    }

    @Override
    public final boolean isEnabled() {
        // Each call reads the flag's current value and unboxes it.
        return (Boolean) collectionServiceFlag.get();
    }
}
