/*
 * Binds a ResultHolder into a no-argument function; each invoke passes that stored holder to
 * ResultHolder.create.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

class ResultSupplier implements Function0 {
    private final ResultHolder stateUpdater;

    public ResultSupplier(ResultHolder resultHolder) {
        this.stateUpdater = resultHolder;
    }

    @Override
    public Object invoke() {
        return ResultHolder.create(stateUpdater);
    }
}
