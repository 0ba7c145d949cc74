/*
 * Exposes System.identityHashCode, which ignores any overridden hashCode of the object.
 */
package counter;

public abstract class ObjectIds {
    public static final int identityHash(Object obj) {
        return System.identityHashCode(obj);
    }
}
