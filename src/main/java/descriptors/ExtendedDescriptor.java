/*
 * Declares no members of its own, only extending the d_2 type.
 */
package descriptors;

public interface ExtendedDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.d_2 {

}
