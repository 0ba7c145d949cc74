package app.drawing;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MaskMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final MaskMessage DEFAULT_INSTANCE = new MaskMessage();
   public static final int MASK_FIELD_NUMBER = 1;
   private int bitField0_;
   private int mask_;
   private static volatile Parser<MaskMessage> PARSER;

   private MaskMessage() {
   }

   static MaskMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static final class MaskMessageBuilder extends Builder implements MessageLiteOrBuilder {
      private MaskMessageBuilder() {
         super(MaskMessage.getDefaultInstance());
      }
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new MaskMessage();
      case NEW_BUILDER:
         return new MaskMessageBuilder();
      case BUILD_MESSAGE_INFO:
         // Field names in the order used by the encoded message layout
         Object[] fields = new Object[]{"bitField0_", "mask_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1004\0", fields);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser parser = PARSER;
         Parser lockedParser;
         if (parser == null) {
            synchronized(MaskMessage.class) {
               lockedParser = PARSER;
               if (lockedParser == null) {
                  DefaultInstanceBasedParser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = newParser;
                  lockedParser = newParser;
               }
            }

            return lockedParser;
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

   static {
      GeneratedMessageLite.registerDefaultInstance(MaskMessage.class, DEFAULT_INSTANCE);
   }
}
