/*
 * A protobuf-style message with seven string fields that default to empty, plus a bit field. All
 * generated behaviour goes through invokeMethod, which maps an operation number through the
 * ordinals table to one of several results: a new instance, a builder, schema info, the shared
 * default instance, the parser, the byte 1, or null. The static block registers the default
 * instance with the base class.
 */
package app.internal;

public final class ProtoMessage extends ProtoMessage2<ProtoMessage, ProtoMessage.Builder> implements MessageOrBuilder {
    private static volatile MessageParser<ProtoMessage> PARSER;
    private int bitField;
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private String name = "";
    private String title = "";
    private String url = "";
    private String author = "";
    private String description = "";
    private String language = "";
    private String mimeType = "";

    public static final class Builder extends ProtoMessage2.ProtoBuilder<ProtoMessage, Builder> implements MessageOrBuilder {
        public Builder(ProtoMessage2<?, ?> message) {
            super(message);
        }
    }

    static {
        // Runs at class load, so the default is registered before any instance is needed.
        ProtoMessage2.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object invokeMethod(int i) {
        // The table is indexed with i minus one, so i starts at 1. Ordinals with no case throw
        // UnsupportedOperationException.
        switch (SwitchMap.ordinals[i - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the lock-free read of the volatile field returns an
                // existing parser, and the second check under the class lock ensures only one
                // parser is ever stored.
                MessageParser<ProtoMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoMessage2.DefaultParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
