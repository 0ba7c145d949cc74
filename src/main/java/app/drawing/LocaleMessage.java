package app.drawing;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LocaleMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int LANGUAGECODE_FIELD_NUMBER = 1;
    public static final int COUNTRYCODE_FIELD_NUMBER = 2;
    private static volatile Parser<LocaleMessage> PARSER;
    private static final LocaleMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String languageCode_;
    private String countryCode_;

    private LocaleMessage() {
        this.languageCode_ = "";
        this.countryCode_ = "";
    }

    static {
        LocaleMessage defaultInstance = new LocaleMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(LocaleMessage.class, defaultInstance);
    }

    static LocaleMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke keyInfo, Object param0, Object param1) {
        switch (keyInfo) {
            case NEW_MUTABLE_INSTANCE: {
                return new LocaleMessage();
            }
            case NEW_BUILDER: {
                return new LocaleMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"bitField0_", "languageCode_", "countryCode_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1208\0\u0002\u1208\u0001", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized(LocaleMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte)1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class LocaleMessageBuilder extends Builder implements MessageLiteOrBuilder {
        private LocaleMessageBuilder() {
            super(LocaleMessage.getDefaultInstance());
        }
    }
}
