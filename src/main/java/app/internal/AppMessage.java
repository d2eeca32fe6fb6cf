package app.internal;

public final class AppMessage extends
  t6_2<AppMessage, AppMessage.Builder> implements
  d8_2 {

  private static volatile n8_2<AppMessage> parser;
  private static final AppMessage DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new AppMessage();
    t6_2.r(AppMessage.class,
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
  public final Object m(int what) {
    switch (MessageSwitchMap.ordinals[what - 1]) {
      case 1:
        return new AppMessage();
      case 2:
        return new Builder();
      case 3: {
        Object[] objects = {"", "", ""};
        return new q8_2(DEFAULT_INSTANCE, "", objects);
      }
      case 4:
        return DEFAULT_INSTANCE;
      case 5: {
        n8_2 localParser = parser;
        if (localParser == null) {
          synchronized (AppMessage.class) {
            localParser = parser;
            if (localParser == null) {
              localParser = new t6_2.a_2<>();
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
  t6_2.b_2<AppMessage, Builder> implements
  d8_2 {
    public Builder() {
      super(AppMessage.DEFAULT_INSTANCE);
    }
  }
}
