/*
 * Hands out the Service held by a Lazy holder built around a ServiceFactory, with INSTANCE as the
 * shared provider.
 */
package app.internal;

import app.util.Lazy;
import app.util.Provider;

/**
 * Supplies the shared {@link Service} instance.
 */
public final class ServiceProvider implements Provider {
  public static final ServiceProvider INSTANCE = new ServiceProvider();
  public final Lazy.LazyHolder lazy = new Lazy.LazyHolder<>(
    new ServiceFactory());

  public ServiceProvider() { }

  /**
   * Calls initialize on the Service from the shared provider and returns true unless that call
   * throws.
   */
  public static boolean ensureInitialized() {
    ((Service) INSTANCE.get()).initialize();
    return true;
  }

  @Override
  public final Object get() {
    return (Service) lazy.value;
  }
}
