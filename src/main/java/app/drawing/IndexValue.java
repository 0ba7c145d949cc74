package app.drawing;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class IndexValue extends
        GeneratedMessageLite<IndexValue, IndexValue.Builder> implements
        MessageLiteOrBuilder {
    private IndexValue() {
    }

    static IndexValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final int INDEX_FIELD_NUMBER = 1;
    private int index_;

    public static final int VALUE_FIELD_NUMBER = 2;
    private int value_;

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new IndexValue();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                    "bitField0_",
                    "index_",
                    "value_",
                };
                String info =
                    "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0" +
                        "\u0001\u1004\0\u0002\u1004\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<IndexValue> parser = PARSER;
                if (parser == null) {
                    synchronized (IndexValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<IndexValue>(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final IndexValue DEFAULT_INSTANCE;

    static {
        IndexValue defaultInstance = new IndexValue();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                IndexValue.class, defaultInstance);
    }

    private int bitField0_;

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    IndexValue, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(IndexValue.getDefaultInstance());
        }
    }

    private static volatile com.google.protobuf.Parser<IndexValue> PARSER;
}
