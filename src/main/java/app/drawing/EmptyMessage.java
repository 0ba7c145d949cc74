/*
 * Protocol buffer lite message with no fields. The static initializer builds and registers one
 * default instance, and dynamicMethod answers the runtime's requests for new instances, builders,
 * schema info, the default instance and a parser. The parser is created lazily once and shared
 * through the volatile PARSER field.
 */
package app.drawing;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EmptyMessage extends
        GeneratedMessageLite<EmptyMessage, EmptyMessage.Builder> implements
        MessageLiteOrBuilder {
    private EmptyMessage() {
    }

    static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The cast holds because the NEW_BUILDER case below returns this class's Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EmptyMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = null;
                String info =
                        "\0\0";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking reads the volatile field once, then rechecks under the
                // class lock so racing threads publish a single parser.
                Parser<EmptyMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (EmptyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<EmptyMessage>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // With no fields to check, the initialization test reports success every time.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                // Nothing needs memoizing, since the answer above is fixed.
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final EmptyMessage DEFAULT_INSTANCE;

    static {
        EmptyMessage defaultInstance = new EmptyMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering lets the protobuf runtime look up the default instance by class.
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                EmptyMessage.class, defaultInstance);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<EmptyMessage, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(EmptyMessage.getDefaultInstance());
        }
    }

    /**
     * Volatile so a parser stored inside the lock is fully visible to threads reading outside it.
     */
    private static volatile com.google.protobuf.Parser<EmptyMessage> PARSER;
}
