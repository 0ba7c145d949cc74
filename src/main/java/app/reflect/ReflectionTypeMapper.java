/*
 * Adapts a DescriptorSource to BooleanCallback: each invoke casts its argument to c0_2 and returns
 * TypeResolver.resolve's result for the held source and that descriptor, unchanged.
 */
package app.reflect;

import functions.BooleanCallback;

import kotlin.reflect.jvm.internal.impl.descriptors.c0_2;

import types.DescriptorSource;

class ReflectionTypeMapper implements BooleanCallback {

    private final DescriptorSource descriptorSource;

    public ReflectionTypeMapper(DescriptorSource descriptorSource) {
        this.descriptorSource = descriptorSource;
    }

    @Override
    public Object invoke(Object descriptor) {
        return TypeResolver.resolve(
                descriptorSource,
                (c0_2) descriptor
        );
    }

}
