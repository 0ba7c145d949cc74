package app.tracing;

import io.opencensus.internal.Utils;

import io.grpc.Context;

import io.opencensus.trace.BlankSpan;
import io.opencensus.trace.Span;

/**
 * Stores and reads the current span in a context.
 */
public abstract class SpanContexts {

    private static final Context.Key SPAN_KEY =
            Context.key("opencensus-trace-span-key");

    /**
     * Returns the {@link Span} stored in the given context, or a blank {@link Span}
     * if none is set.
     */
    public static Span getSpan(Context context) {
        // A null context fails the checkNotNull check with the message "context".
        Span span = (Span) SPAN_KEY.get((Context) Utils.checkNotNull(context, "context"));
        // Callers never get null; an unset span reads as BlankSpan.INSTANCE.
        return span == null ? BlankSpan.INSTANCE : span;
    }

    public static Context withSpan(Context context, Span span) {
        // Storing a null span is allowed. Reading it back later yields BlankSpan.INSTANCE.
        return ((Context) Utils.checkNotNull(context, "context")).withValue(SPAN_KEY, span);
    }

}
