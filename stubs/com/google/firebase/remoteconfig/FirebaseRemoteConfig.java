// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served by the registry): a small working client
// with only the members this app calls. The "server" holds the key -> value strings of /remote_config.json
// (shipped in stubs/, read from the classpath). fetchAndActivate copies them into the active values, at most
// once per minimum fetch interval. Before the first activation every getter returns its static default
// ("", false, 0), and strings are turned into values with Remote Config's own rules.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;
    private static Map<String, String> serverValues;
    private static boolean fetchFails;

    private long minimumFetchIntervalInSeconds = 43200L;
    private Map<String, String> fetchedValues;
    private long lastFetchMillis;
    private volatile Map<String, String> activeValues;

    private FirebaseRemoteConfig() {
    }

    /**
     * Needs no FirebaseApp here; the SDK's getInstance throws when the default app is not
     * initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (FirebaseRemoteConfig.class) {
            minimumFetchIntervalInSeconds = settings.getMinimumFetchIntervalInSeconds();
        }
        return Tasks.forResult(null);
    }

    /** Fetches (unless the last fetch is newer than the minimum interval) and activates; true if the values changed. */
    public Task<Boolean> fetchAndActivate() {
        synchronized (FirebaseRemoteConfig.class) {
            long now = System.currentTimeMillis();
            if (fetchedValues == null || now - lastFetchMillis >= minimumFetchIntervalInSeconds * 1000L) {
                if (fetchFails) {
                    // Fails with IOException here; the SDK fails with a
                    // FirebaseRemoteConfigException.
                    return Tasks.forException(new IOException("Remote Config fetch failed (stand-in test hook)"));
                }
                fetchedValues = new HashMap<>(serverValues != null ? serverValues : shippedValues());
                lastFetchMillis = now;
            }
            boolean changed = activeValues == null || !activeValues.equals(fetchedValues);
            activeValues = fetchedValues;
            return Tasks.forResult(changed);
        }
    }

    public String getString(String key) {
        String value = activeValue(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = activeValue(key);
        if (value != null) {
            if (TRUE_REGEX.matcher(value).matches()) {
                return true;
            }
            if (FALSE_REGEX.matcher(value).matches()) {
                return false;
            }
        }
        return false;
    }

    public long getLong(String key) {
        String value = activeValue(key);
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                // not a long: the static default
            }
        }
        return 0L;
    }

    public double getDouble(String key) {
        String value = activeValue(key);
        if (value != null) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                // not a double: the static default
            }
        }
        return 0D;
    }

    private String activeValue(String key) {
        Map<String, String> values = activeValues;
        return values != null ? values.get(key) : null;
    }

    private static Map<String, String> shippedValues() {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.json")) {
            if (in == null) {
                throw new IllegalStateException("remote_config.json is not on the classpath");
            }
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            return values;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("remote_config.json cannot be read", e);
        }
    }

    /** Test hook of the stand-in: replaces what the "server" holds (null: the shipped remote_config.json again). */
    public static synchronized void setServerValues(Map<String, String> values) {
        serverValues = values != null ? new HashMap<>(values) : null;
    }

    /** Test hook of the stand-in: while true, every fetch that reaches the "server" fails. */
    public static synchronized void setFetchFails(boolean fails) {
        fetchFails = fails;
    }

    /** Test hook of the stand-in: forgets fetched and activated values and settings, and undoes the other hooks. */
    public static synchronized void resetForTest() {
        instance = null;
        serverValues = null;
        fetchFails = false;
    }
}
