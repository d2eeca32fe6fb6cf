/*
 * Builds a table at class load, sized to the number of MethodToInvoke values, that
 * AppMessage.invokeMethod indexes with its argument minus one.
 */
package app.internal;

/**
 * Maps ordinals of {@link ProtoMessage2.MethodToInvoke} to the case numbers of a switch.
 */
public final class SwitchMap {

  public static final int[] ordinals;

  static {
    int ordinalCount = ProtoMessage2.MethodToInvoke.values().length;
    ordinals = new int[ordinalCount];
    try {
      // Only indices 0 to 6 receive case numbers 1 to 7. Every other slot keeps 0, which matches
      // no case in AppMessage and so throws UnsupportedOperationException.
      ordinals[3] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinals[4] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinals[2] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinals[5] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinals[6] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinals[0] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinals[1] = 7;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
