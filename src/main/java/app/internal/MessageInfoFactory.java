/*
 * Produces message info for ProtoMessage2 subclasses by asking each type's default instance for
 * its schema, and rejects every other type.
 */
package app.internal;

public final class MessageInfoFactory implements MessageInfoProvider {

  public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

  @Override
  public final boolean isSupported(Class<?> messageType) {
    return ProtoMessage2.class.isAssignableFrom(messageType);
  }

  @Override
  public final MessageInfo messageInfoFor(Class<?> messageType) {
    if (!ProtoMessage2.class.isAssignableFrom(messageType)) {
      throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
    }

    try {
      Class<? extends ProtoMessage2> generatedMessageType =
        messageType.asSubclass(ProtoMessage2.class);
      // invokeMethod(3) reads SwitchMap.ordinals[2], which is 3, and so selects the branch that
      // returns the schema object. Any failure here, including a failed cast, is rethrown as a
      // RuntimeException naming the type.
      return (MessageInfo)
        ProtoMessage2.getDefaultInstance(generatedMessageType).invokeMethod(3);
    } catch (Exception e) {
      throw new RuntimeException(
        "Unable to get message info for " + messageType.getName(), e);
    }
  }
}
