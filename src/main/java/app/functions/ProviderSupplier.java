/*
 * Exposes ProviderHolder.create as a stateless no-argument function, shared through one static
 * instance.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

class ProviderSupplier implements Function0 {

   public static final ProviderSupplier instance = new ProviderSupplier();

   public ProviderSupplier() {
   }

    @Override
    public Object invoke() {
        return ProviderHolder.create();
    }
}
