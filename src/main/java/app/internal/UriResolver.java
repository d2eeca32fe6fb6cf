/*
 * Looks up a string in a two-level map. The outer key is the URI's text, or the name when the URI
 * is null. The inner key is the flag, first passed through hb.q_2.d with the prefix when a prefix
 * is given.
 */
package app.internal;

import android.net.Uri;
import androidx.collection.SimpleArrayMap;

public final class UriResolver implements Resolver {
  public final SimpleArrayMap<String, SimpleArrayMap<String, String>> map;

  public UriResolver(SimpleArrayMap<String, SimpleArrayMap<String, String>> map) {
    this.map = map;
  }

  @Override
  public final String resolve(
    Uri uri,
    String name,
    String prefix, String flag) {
    String key =
      uri == null ? name == null ? null : name : uri.toString();
    SimpleArrayMap<String, String> flagMap =
      key == null ? null : this.map.getOrDefault(key, null);
    // A null key, or an outer key with no entry, yields null instead of an exception.
    if (flagMap == null) {
      return null;
    }
    if (prefix != null) {
      flag = hb.q_2.d(prefix, flag);
    }
    return flagMap.getOrDefault(flag, null);
  }
}
