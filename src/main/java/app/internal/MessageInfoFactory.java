package app.internal;

public final class MessageInfoFactory implements c8_2 {

  public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

  @Override
  public final boolean a(Class<?> messageType) {
    return t6_2.class.isAssignableFrom(messageType);
  }

  @Override
  public final z7_2 b(Class<?> messageType) {
    if (!t6_2.class.isAssignableFrom(messageType)) {
      throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
    }

    try {
      Class<? extends t6_2> generatedMessageType =
        messageType.asSubclass(t6_2.class);
      return (z7_2)
        t6_2.o(generatedMessageType).m(3);
    } catch (Exception e) {
      throw new RuntimeException(
        "Unable to get message info for " + messageType.getName(), e);
    }
  }
}
