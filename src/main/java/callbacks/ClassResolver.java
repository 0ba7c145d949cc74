/*
 * Declares resolve, taking a Class and ClassMeta, returning a ClassResolver.
 */
package callbacks;

import meta.ClassMeta;

public interface ClassResolver {

    ClassResolver resolve(Class terminal, ClassMeta child);
}
