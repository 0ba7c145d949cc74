package app.drawing;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Matrix extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int MATRIX_FIELD_NUMBER = 1;
    private static final Matrix DEFAULT_INSTANCE = new Matrix();
    private static volatile Parser<Matrix> PARSER;
    private Internal.DoubleList matrix_ = GeneratedMessageLite.emptyDoubleList();
    private int matrixMemoizedSerializedSize = -1;

    private Matrix() {
    }
  public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    private Builder() {
        super(Matrix.getDefaultInstance());
    }
  }
 @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Matrix();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Schema for the single repeated double field matrix_
                Object[] strArr = {"matrix_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001#", strArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Matrix> parser = PARSER;
                if (parser == null) {
                    synchronized (Matrix.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                            parser = defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Matrix.class, DEFAULT_INSTANCE);
    }

    static Matrix getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
