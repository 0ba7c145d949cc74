/*
 * Captures a StateHolder and, on each invoke, returns StateHolder.create applied to that captured
 * holder.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

class StateSupplier implements Function0 {
    private final StateHolder factory;

    public StateSupplier(StateHolder factory) {
        this.factory = factory;
    }

    @Override
    public Object invoke() {
        return StateHolder.create(factory);
    }
}
