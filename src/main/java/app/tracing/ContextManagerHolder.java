/*
 * Keeps one process-wide ContextManager, picked once during class initialisation, and forwards
 * current, currentSpan and withSpan straight to it.
 */
package app.tracing;

import io.opencensus.internal.Provider;

import io.opencensus.trace.ContextHandle;
import io.opencensus.trace.ContextManager;

import io.opencensus.trace.Span;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the context manager, using the OpenTelemetry implementation when it can be loaded
 * and the default implementation otherwise.
 */
public abstract class ContextManagerHolder {

    private static final Logger logger = Logger.getLogger(ContextManagerHolder.class.getName());

    /**
     * Declared after logger, so static initialisation order has the logger ready if loading falls
     * back.
     */
    private static final ContextManager contextManager = loadContextManager(ContextManager.class.getClassLoader());

    public static ContextHandle current() {
        return contextManager.currentContext();
    }

    public static Span currentSpan(ContextHandle scope) {
        return contextManager.getValue(scope);
    }

    private static ContextManager loadContextManager(ClassLoader classloader) {
        try {
            // Passing true to Class.forName runs the shim's static initialisers; only
            // ClassNotFoundException is caught, so any other failure here escapes class
            // initialisation.
            return (ContextManager) Provider.createInstance(Class.forName("io.opentelemetry.opencensusshim.OpenTelemetryContextManager", true, classloader),
                    ContextManager.class);
        } catch (ClassNotFoundException e) {
            logger.log(
                    Level.FINE,
                    "Couldn't load full implementation for OpenTelemetry context manager, now loading original implementation.",
                    e);
        }

        // Reached only when the given classloader cannot find the shim class.
        return new DefaultContextManager();
    }

    public static ContextHandle withSpan(ContextHandle scope, Span span) {
        return contextManager.withValue(scope, span);
    }

}
