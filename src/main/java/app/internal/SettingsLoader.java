/*
 * Loads key/value flags from a content provider URI, with one cached loader per URI. getInstance
 * creates and caches a loader under the class lock, and each loader registers a content observer
 * when it is built. clearCache unregisters every observer and empties the cache. loadFlags runs
 * the query lazily, once, under the instance lock and keeps the result in the volatile flagMap. If
 * the query fails, it logs and returns an empty map while leaving flagMap null, so a later call
 * queries again. getStringFlag looks keys up in that map.
 */
package app.internal;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.core.IndexedCallable;

public final class SettingsLoader implements FlagStore {

    /**
     * Keyed by Uri. Both getInstance and clearCache guard it with the SettingsLoader.class
     * monitor.
     */
    public static final ArrayMap cache = new ArrayMap<>();
    public static final String[] projection = {"key", "value"};

    public volatile Map<String, String> flagMap;

    public final FlagObserver observer = new FlagObserver(this);
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();
    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable onChange;

    public static SettingsLoader getInstance(ContentResolver resolver, Uri uri, Runnable changeListener) {
        SettingsLoader cached;
        synchronized (SettingsLoader.class) {
            cached = (SettingsLoader) cache.getOrDefault(uri, null);
            if (cached == null) {
                try {
                    // If the constructor throws SecurityException, cached stays null. The method
                    // then returns null, nothing is cached, and the next call tries again.
                    cached = new SettingsLoader(resolver, uri, changeListener);
                    try {
                        cache.put(uri, cached);
                    } catch (SecurityException ignored) {}
                } catch (SecurityException ignored) {}
            }
        }
        return cached;
    }

    public SettingsLoader(ContentResolver resolver, Uri uri, Runnable changeListener) {
        // These calls throw NullPointerException on a null argument before any observer is
        // registered.
        resolver.getClass();
        uri.getClass();
        this.resolver = resolver;
        this.uri = uri;
        this.onChange = changeListener;
        // Registered after all fields are set. Passing false watches only this exact URI, not its
        // descendants.
        resolver.registerContentObserver(uri, false, observer);
    }

    public static synchronized void clearCache() {
        for (SettingsLoader loader : (Iterable<SettingsLoader>) cache.values()) {
            loader.resolver.unregisterContentObserver(loader.observer);
        }
        cache.clear();
    }

    public final Map<String, String> loadFlags() {
        try {
            // Fast path: once a map is loaded, later calls read the volatile field without taking
            // the lock.
            Map<String, String> flags = flagMap;
            if (flags == null) {
                synchronized (lock) {
                    flags = flagMap;
                    if (flags == null) {
                        // The provider query may read disk on the calling thread, so disk reads
                        // are allowed here and the old policy is restored in the finally block.
                        StrictMode.ThreadPolicy origPolicy = StrictMode.allowThreadDiskReads();
                        try {
                            try {
                                IndexedCallable querier = new IndexedCallable(
                                    12,
                                    this
                                );
                                Object loaded;
                                try {
                                    loaded = querier.call();
                                } catch (SecurityException e) {
                                    // Retry the query under this process's own identity.
                                    long identity = Binder.clearCallingIdentity();
                                    try {
                                        loaded = querier.call();
                                    } finally {
                                        Binder.restoreCallingIdentity(identity);
                                    }
                                }
                                flags = (Map) loaded;
                            } catch (SecurityException | SQLiteException | IllegalStateException e) {
                                Log.e("ConfigurationContentLdr", "PhenotypeFlag unable to load ContentProvider, using default values");
                                // A failed load ends with flagMap still null, so this call returns
                                // an empty map and the next call retries.
                                flags = null;
                            }
                            flagMap = flags;
                        } finally {
                            StrictMode.setThreadPolicy(origPolicy);
                        }
                    }
                }
            }
            return flags != null ? flags : Collections.emptyMap();
        } catch (Throwable thrown) {
            // Checked exceptions from the callable are rethrown unchanged without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object getStringFlag(String key) {
        // A key that is absent from the loaded map gives null.
        return (String) loadFlags().get(key);
    }

    /** Rethrows the given exception unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
