package app.internal;

import android.net.Uri;
import t.j_2;

public final class UriResolver implements Resolver {
  public final j_2<String, j_2<String, String>> map;

  public UriResolver(j_2<String, j_2<String, String>> map) {
    this.map = map;
  }

  @Override
  public final String resolve(
    Uri uri,
    String name,
    String method, String flag) {
    String key =
      uri == null ? name == null ? null : name : uri.toString();
    j_2<String, String> sv =
      key == null ? null : this.map.getOrDefault(key, null);
    if (sv == null) {
      return null;
    }
    if (method != null) {
      flag = hb.q_2.d(method, flag);
    }
    return sv.getOrDefault(flag, null);
  }
}
