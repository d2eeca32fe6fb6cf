/*
 * Hands out the Cache held by a Lazy holder built around a CacheFactory. INSTANCE is the shared
 * provider, and each new CacheProvider gets its own holder.
 */
package app.internal;

import app.util.Lazy;
import app.util.Provider;

/**
 * Supplies the shared {@link Cache} instance.
 */
public final class CacheProvider implements Provider {
  public static final CacheProvider INSTANCE = new CacheProvider();
  public final Lazy.LazyHolder lazy = new Lazy.LazyHolder<>(
    new CacheFactory());

  public CacheProvider() { }

  @Override
  public final Object get() {
    return (Cache) lazy.value;
  }
}
