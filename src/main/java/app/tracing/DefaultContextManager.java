/*
 * Implements ContextManager over gRPC Context: incoming handles are unwrapped from ContextScope,
 * resulting contexts are wrapped in a new ContextScope, and span storage is left to SpanContexts.
 */
package app.tracing;

import io.grpc.Context;

import io.opencensus.trace.ContextHandle;
import io.opencensus.trace.ContextManager;

import io.opencensus.trace.Span;

/* Context manager used when the OpenTelemetry implementation cannot be loaded. */

public class DefaultContextManager implements ContextManager {

    protected DefaultContextManager() {
    }

    private static Context unwrapContext(ContextHandle scope) {
        // Any handle that is not a ContextScope makes this cast throw ClassCastException.
        return ((ContextScope) scope).getContext();
    }

    private static ContextHandle wrapContext(Context context) {
        return new ContextScope(context);
    }

    @Override
    public ContextHandle withValue(ContextHandle scope, Span currentSpan) {
        // Returns a new handle; the context inside the given scope is left unchanged.
        return wrapContext(SpanContexts.withSpan(unwrapContext(scope), currentSpan));
    }

    @Override
    public ContextHandle currentContext() {
        return wrapContext(Context.current());
    }

    @Override
    public Span getValue(ContextHandle scope) {
        return SpanContexts.getSpan(unwrapContext(scope));
    }

}
