/*
 * Declares an isEnabled query on top of the inherited c_2 contract.
 */
package descriptors;

public interface AnnotatedDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2 {

    boolean isEnabled();
}
