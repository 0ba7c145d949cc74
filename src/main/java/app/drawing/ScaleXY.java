package app.drawing;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code app.drawing.ScaleXY}
 */
public final class ScaleXY extends GeneratedMessageLite<ScaleXY, ScaleXY.Builder> implements
    MessageLiteOrBuilder {
  /**
   * <pre>
   * 缩放倍数
   * </pre>
   *
   * <code>float sx = 1;</code>
   */
  public static final int SX_FIELD_NUMBER = 1;
  /**
   * <code>float sy = 2;</code>
   */
  public static final int SY_FIELD_NUMBER = 2;
  private static final ScaleXY DEFAULT_INSTANCE;
  private static volatile Parser<ScaleXY> PARSER;

  static {
    DEFAULT_INSTANCE = new ScaleXY();
    GeneratedMessageLite.registerDefaultInstance(ScaleXY.class, DEFAULT_INSTANCE);
  }

  private int bitField0_;
  private float sx_;
  private float sy_;

  private ScaleXY() {
  }

  static void writeSx(ScaleXY message, float value) {
    message.setSx(value);
  }

  static void writeSy(ScaleXY message, float value) {
    message.setSy(value);
  }

  static ScaleXY getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * <pre>
   * 缩放倍数
   * </pre>
   *
   * <code>float sx = 1;</code>
   */
  private void setSx(float value) {
    bitField0_ |= 0x00000001;
    sx_ = value;
  }

  /**
   * <code>float sy = 2;</code>
   */
  private void setSy(float value) {
    bitField0_ |= 0x00000002;
    sy_ = value;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ScaleXY();
      }
      case NEW_BUILDER: {
        return new ScaleXY.Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[]{
            "bitField0_",
            "sx_",
            "sy_",
        };
        String info =
            "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1001\u0000\u0002"
                +
                "\u1001\u0001";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ScaleXY> parser = PARSER;
        if (parser == null) {
          synchronized (ScaleXY.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<ScaleXY>(DEFAULT_INSTANCE);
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

  /**
   * Builder for {@code app.drawing.ScaleXY}
   */
  public static final class Builder extends GeneratedMessageLite.Builder<ScaleXY, ScaleXY.Builder>
      implements
      MessageLiteOrBuilder {
    private Builder() {
      super(ScaleXY.getDefaultInstance());
    }

    /**
     * <pre>
     * 缩放倍数
     * </pre>
     *
     * <code>float sx = 1;</code>
     */
    public ScaleXY.Builder setSx(float value) {
      copyOnWrite();
      ScaleXY.writeSx(instance, value);
      return this;
    }

    /**
     * <code>float sy = 2;</code>
     */
    public ScaleXY.Builder setSy(float value) {
      copyOnWrite();
      ScaleXY.writeSy(instance, value);
      return this;
    }
  }
}
