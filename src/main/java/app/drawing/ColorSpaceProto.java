package app.drawing;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ColorSpaceProto extends GeneratedMessageLite
        implements MessageLiteOrBuilder {
    private static volatile Parser<ColorSpaceProto> PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final ColorSpaceProto DEFAULT_INSTANCE;
    private int valueMemoizedSerializedSize = -1;
    private Internal.IntList value_ = emptyIntList();

    private void addAllValue(Iterable iterable) {
        ensureValueIsMutable();
        AbstractMessageLite.addAll(iterable, this.value_);
    }

    static {
        ColorSpaceProto defaultInstance = new ColorSpaceProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ColorSpaceProto.class, defaultInstance);
    }

    private ColorSpaceProto() {
    }

    private void ensureValueIsMutable() {
        Internal.IntList intList = this.value_;
        if (!intList.isModifiable()) {
            this.value_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ColorSpaceProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001'", new Object[]{"value_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ColorSpaceProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder addAllValue(Iterable iterable) {
            copyOnWrite();
            ColorSpaceProto.addAllValuesTo((ColorSpaceProto) this.instance, iterable);
            return this;
        }

        private Builder() {
            super(ColorSpaceProto.getDefaultInstance());
        }
    }

    static void addAllValuesTo(ColorSpaceProto colorSpaceProto, Iterable iterable) {
        colorSpaceProto.addAllValue(iterable);
    }

    static ColorSpaceProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
