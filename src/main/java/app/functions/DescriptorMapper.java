/*
 * Adapts DescriptorMapping.map as a callback: invoke casts its argument to c0_2 and returns the
 * mapped value.
 */
package app.functions;

import callback.BooleanCallback;
import kotlin.reflect.jvm.internal.impl.descriptors.c0_2;

class DescriptorMapper implements BooleanCallback {

   public static final DescriptorMapper instance = new DescriptorMapper();

   public DescriptorMapper() {
   }

    @Override
    public Object invoke(Object t) {
       // An argument of any other type makes the cast throw ClassCastException.
       return DescriptorMapping.map((c0_2) t);
    }
}
