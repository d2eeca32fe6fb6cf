/*
 * Exposes the libcore.io.Memory class object as a constant.
 */
package app.internal;

import libcore.io.Memory;

public final class MemoryAccess {
  public static final Class<?> MEMORY_CLASS = Memory.class;
}
