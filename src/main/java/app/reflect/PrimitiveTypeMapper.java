/*
 * Adapts a fixed PrimitiveType to BooleanCallback: each invoke casts its argument to c0_2 and
 * returns PrimitiveTypeResolver.resolve's result for that type and descriptor.
 */
package app.reflect;

import functions.BooleanCallback;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.descriptors.c0_2;

class PrimitiveTypeMapper implements BooleanCallback {

    private final PrimitiveType primitiveType;

    public PrimitiveTypeMapper(PrimitiveType primitiveType) {
        this.primitiveType = primitiveType;
    }

    @Override
    public Object invoke(Object descriptor) {
        return PrimitiveTypeResolver.resolve(primitiveType, (c0_2) descriptor);
    }

}
