package app.drawing;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Point2D extends GeneratedMessageLite<app.drawing.Point2D, app.drawing.Point2D.Point2DBuilder> implements MessageLiteOrBuilder {
   private Point2D() {
   }

   private static final app.drawing.Point2D DEFAULT_INSTANCE;
   private static volatile Parser<app.drawing.Point2D> PARSER;

   public static final class Point2DBuilder extends GeneratedMessageLite.Builder<app.drawing.Point2D, app.drawing.Point2D.Point2DBuilder> implements MessageLiteOrBuilder {
      private Point2DBuilder() {
         super(app.drawing.Point2D.getDefaultInstance());
      }
   }

   @Override
   @SuppressWarnings({"unchecked", "fallthrough"})
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE: {
            return new app.drawing.Point2D();
         }
         case NEW_BUILDER: {
            return new app.drawing.Point2D.Point2DBuilder();
         }
         case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new Object[] {
               "bitField0_",
               "sx_",
               "sy_",
            };
            // Encoded field layout for the protobuf-lite runtime
            String info = "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1000\u0000\u0002\u1000\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
         }
         case GET_PARSER: {
            Parser<app.drawing.Point2D> PARSER = Point2D.PARSER;
            if (PARSER == null) {
              synchronized (app.drawing.Point2D.class) {
                PARSER  = Point2D.PARSER;
                if (PARSER == null) {
                  Point2D.PARSER = PARSER = new DefaultInstanceBasedParser<app.drawing.Point2D>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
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


   public static final int SX_FIELD_NUMBER = 1;
   private double sx_;
    public static final int SY_FIELD_NUMBER = 2;
   private double sy_;

   static {
     Point2D defaultInstance = new Point2D();
     GeneratedMessageLite.registerDefaultInstance(Point2D.class, defaultInstance);
     DEFAULT_INSTANCE = defaultInstance;
   }

   static app.drawing.Point2D getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private int bitField0_;
}
