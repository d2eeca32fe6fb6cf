/*
 * Defines a message type whose shared default instance is created and registered with
 * ProtoMessage2 once, in the static initializer. Generic operations reach the type through
 * invokeMethod. It maps its integer argument through SwitchMap.ordinals to one of several results:
 * a new instance, a Builder, schema info, the default instance, a lazily created parser, or a
 * fixed byte.
 */
package app.internal;

public final class AppMessage extends
  ProtoMessage2<AppMessage, AppMessage.Builder> implements
  MessageOrBuilder {

  private static volatile MessageParser<AppMessage> parser;
  private static final AppMessage DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new AppMessage();
    ProtoMessage2.registerDefault(AppMessage.class,
    	DEFAULT_INSTANCE);
  }

  private int bitField0;
  private long timestamp;
  private String label = "";

  public static AppMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Performs the generated-message operation selected through the switch map.
  @Override
  public final Object invokeMethod(int what) {
    // The argument is shifted down by one before indexing. For example, 4 reads ordinals[3], which
    // SwitchMap sets to 1, so a new AppMessage is returned. An index whose entry was never set
    // holds 0 and falls to the default branch.
    switch (SwitchMap.ordinals[what - 1]) {
      case 1:
        return new AppMessage();
      case 2:
        return new Builder();
      case 3: {
        Object[] objects = {"", "", ""};
        return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 4:
        return DEFAULT_INSTANCE;
      case 5: {
        // The volatile field is read once without the lock, then read again under the class lock,
        // so concurrent first calls create only one parser.
        MessageParser localParser = parser;
        if (localParser == null) {
          synchronized (AppMessage.class) {
            localParser = parser;
            if (localParser == null) {
              localParser = new ProtoMessage2.DefaultParser<>();
              parser = localParser;
            }
          }
        }
        return localParser;
      }
      case 6:
        return (byte) 1;
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class Builder extends
  ProtoMessage2.ProtoBuilder<AppMessage, Builder> implements
  MessageOrBuilder {
    /**
     * Each builder starts from the shared default instance.
     */
    public Builder() {
      super(AppMessage.DEFAULT_INSTANCE);
    }
  }
}
