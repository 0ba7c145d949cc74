package app.drawing;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * 相对偏移坐标
 */
public final class Offset extends GeneratedMessageLite<Offset, Offset.OffsetBuilder> implements MessageLiteOrBuilder {
    /**
     * <code>float left = 1;</code>
     */
    public static final int LEFT_FIELD_NUMBER = 1;
    /**
     * <code>float top = 2;</code>
     */
    public static final int TOP_FIELD_NUMBER = 2;
    private static final Offset DEFAULT_INSTANCE;
    private static volatile Parser<Offset> PARSER;
    private int bitField0_;
    /**
     * <code>float left = 1;</code>
     */
    private float left_;
    /**
     * <code>float top = 2;</code>
     */
    private float top_;

    static {
        DEFAULT_INSTANCE = new Offset();
        GeneratedMessageLite.registerDefaultInstance(Offset.class, DEFAULT_INSTANCE);
    }

    private Offset() {
    }

    static void setLeftOf(Offset offset, float value) {
        offset.setLeft(value);
    }

    static void setTopOf(Offset offset, float value) {
        offset.setTop(value);
    }

    private void setLeft(float value) {
        this.bitField0_ |= 1;
        this.left_ = value;
    }

    private void setTop(float value) {
        this.bitField0_ |= 2;
        this.top_ = value;
    }

    static Offset getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    public static OffsetBuilder newBuilder() {
        return (OffsetBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Offset();
            case NEW_BUILDER:
                return new OffsetBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"bitField0_", "left_", "top_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1001\u0000\u0002\u1001\u0001", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Offset> parser = PARSER;
                if (parser == null) {
                    synchronized (Offset.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class OffsetBuilder
            extends Builder<Offset, OffsetBuilder>
            implements MessageLiteOrBuilder {
        // Construct using Offset.newBuilder()
        private OffsetBuilder() {
            super(Offset.getDefaultInstance());
        }

        /**
         * <code>float left = 1;</code>
         *
         * @param value The left to set.
         * @return This builder for chaining.
         */
        public OffsetBuilder setLeft(float value) {
            copyOnWrite();
            Offset.setLeftOf(this.instance, value);
            return this;
        }

        /**
         * <code>float top = 2;</code>
         *
         * @param value The top to set.
         * @return This builder for chaining.
         */
        public OffsetBuilder setTop(float value) {
            copyOnWrite();
            Offset.setTopOf(this.instance, value);
            return this;
        }
    }

}
