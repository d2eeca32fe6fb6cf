package app.internal;

import y8.f_2;
import y8.g_2;

/**
 * Supplies the shared {@link Service} instance.
 */
public final class ServiceProvider implements f_2 {
  public static final ServiceProvider INSTANCE = new ServiceProvider();
  public final g_2.c_2 lazy = new g_2.c_2<>(
    new ServiceFactory());

  public ServiceProvider() { }

  public static boolean ensureInitialized() {
    ((Service) INSTANCE.get()).initialize();
    return true;
  }

  @Override
  public final Object get() {
    return (Service) lazy.r;
  }
}
