package app.internal;

import y8.f_2;
import y8.g_2;

/**
 * Supplies the shared {@link Cache} instance.
 */
public final class CacheProvider implements f_2 {
  public static final CacheProvider INSTANCE = new CacheProvider();
  public final g_2.c_2 lazy = new g_2.c_2<>(
    new CacheFactory());

  public CacheProvider() { }

  @Override
  public final Object get() {
    return (Cache) lazy.r;
  }
}
