/*
 * Builds the remote-config map a test runs with: every key of the bundled remote_config.json
 * resource is read as a string, then the given key/value pairs are laid over it, so a given pair
 * replaces the file's value for that key.
 */
package com.bramerel.video.all.document.recovery;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The shipped remote-config values (stubs/remote_config.json) with the given key/value pairs changed. */
final class RemoteValues {
    private RemoteValues() {
    }

    static Map<String, String> with(String... keyValues) throws Exception {
        Map<String, String> values = new HashMap<>();
        try (InputStream in = RemoteValues.class.getResourceAsStream("/remote_config.json")) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
        }
        // keyValues is read in pairs, key then value, and later pairs win: with("a", "1", "a",
        // "2") leaves a mapped to "2". An odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < keyValues.length; i += 2) values.put(keyValues[i], keyValues[i + 1]);
        return values;
    }
}
