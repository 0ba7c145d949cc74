/*
 * Wraps a factory and holder as a no-argument function whose invoke passes both stored values to
 * ScopeHolder.resolve.
 */
package app.functions;

import kotlin.jvm.functions.Function0;
import scope.ScopeFactory;

class DeferredCall implements Function0 {
    private final ScopeFactory factory;
    private final ScopeHolder holder;

   public DeferredCall(ScopeFactory factory, ScopeHolder holder) {
      this.factory = factory;
      this.holder = holder;
   }

    @Override
    public Object invoke() {
       return ScopeHolder.resolve(factory, holder);
    }
}
