/*
 * Declares a callable member descriptor that can return a DescriptorCopy built from a receiver
 * type, a list of parameter types, a return type and a user-data pair.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public interface DescriptorCopy extends CallableMemberDescriptor {
    DescriptorCopy copyWith(
            KotlinType receiverType,
            List parameterTypes,
            KotlinType returnType,
            Pair userData
    );
}
