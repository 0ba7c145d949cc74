package descriptors;

import go.DescriptorType;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

/**
 * Produces a copy of this callable with new receiver, parameter and return types plus user data.
 */
public interface DescriptorCopy extends CallableMemberDescriptor {
    DescriptorCopy copyWith(
            DescriptorType receiverType,
            List parameterTypes,
            DescriptorType returnType,
            Pair userData
    );
}
