package app.tracing;

import io.grpc.Context;
import io.opencensus.trace.ContextHandle;

/* Context handle that wraps a single context. */
class ContextScope implements ContextHandle {

    private final Context context;

    public ContextScope(Context context) {
        this.context = context;
    }

    @Override
    public ContextHandle attach() {
        // The handle returned wraps whatever context.attach() returned. It must be passed back to
        // detach on the scope that was attached.
        Context current = context.attach();
        return new ContextScope(current);
    }

    @Override
    public void detach(ContextHandle scope){
        // Handles that are not ContextScope make this cast throw ClassCastException.
        ContextScope other = (ContextScope) scope;
        context.detach(other.context);
    }

    /** Package visible getter for the wrapped context.
     *
     * @return returns the context wrapped by this scope
     * */
    Context getContext() {
        return context;
    }

}
