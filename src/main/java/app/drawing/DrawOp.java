package app.drawing;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * 描绘操作
 */
public final class DrawOp extends GeneratedMessageLite<DrawOp, DrawOp.DrawOpBuilder> implements MessageLiteOrBuilder {
    /**
     * <code>optional bool anti_alias = 2;</code>
     */
    public static final int ANTI_ALIAS_FIELD_NUMBER = 2;
    /**
     * <code>optional int32 op = 1;</code>
     */
    public static final int OP_FIELD_NUMBER = 1;
    /**
     * <code>optional RRect rrect = 3;</code>
     */
    public static final int RRECT_FIELD_NUMBER = 3;
    private static final DrawOp DEFAULT_INSTANCE;
    private static volatile Parser<DrawOp> PARSER;
    /**
     * <code>optional bool anti_alias = 2;</code>
     */
    private boolean antiAlias_;
    private int bitField0_;
    /**
     * <code>optional int32 op = 1;</code>
     */
    private int op_;
    /**
     * <code>optional RRect rrect = 3;</code>
     */
    private RRect rrect_;

    static {
        DEFAULT_INSTANCE = new DrawOp();
        GeneratedMessageLite.registerDefaultInstance(DrawOp.class, DEFAULT_INSTANCE);
    }

    private DrawOp() {
    }

    static void setAntiAliasOf(DrawOp drawOp, boolean value) {
        drawOp.setAntiAlias(value);
    }

    static void setOpOf(DrawOp drawOp, int value) {
        drawOp.setOp(value);
    }

    static void setRrectOf(DrawOp drawOp, RRect value) {
        drawOp.setRrect(value);
    }

    private void setOp(int value) {
        this.bitField0_ |= 1;
        this.op_ = value;
    }

    private void setAntiAlias(boolean value) {
        this.bitField0_ |= 2;
        this.antiAlias_ = value;
    }

    /**
     * <code>optional RRect rrect = 3;</code>
     */
    private void setRrect(RRect value) {
        value.getClass();
        this.rrect_ = value;
        this.bitField0_ |= 4;
    }

    static DrawOp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    public static DrawOpBuilder newBuilder() {
        return (DrawOpBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DrawOp();
            case NEW_BUILDER:
                return new DrawOpBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"bitField0_", "op_", "antiAlias_", "rrect_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1007\u0001\u0003\u1009\u0002", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<DrawOp> parser = PARSER;
                if (parser == null) {
                    synchronized (DrawOp.class) {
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

    public static final class DrawOpBuilder
            extends Builder<DrawOp, DrawOpBuilder>
            implements MessageLiteOrBuilder {
        // Construct using DrawOp.newBuilder()
        private DrawOpBuilder() {
            super(DrawOp.getDefaultInstance());
        }

        /**
         * <code>optional int32 op = 1;</code>
         *
         * @param value The op to set.
         * @return This builder for chaining.
         */
        public DrawOpBuilder setOp(int value) {
            copyOnWrite();
            DrawOp.setOpOf(this.instance, value);
            return this;
        }

        /**
         * <code>optional bool anti_alias = 2;</code>
         *
         * @param value The antiAlias to set.
         * @return This builder for chaining.
         */
        public DrawOpBuilder setAntiAlias(boolean value) {
            copyOnWrite();
            DrawOp.setAntiAliasOf(this.instance, value);
            return this;
        }

        /**
         * <code>optional RRect rrect = 3;</code>
         */
        public DrawOpBuilder setRrect(RRect value) {
            copyOnWrite();
            DrawOp.setRrectOf(this.instance, value);
            return this;
        }
    }

}
