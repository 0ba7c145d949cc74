/*
 * Adds no behavior; the constructor only hands the descriptor to DescriptorBase.
 */
package app.reflect;

public abstract class ClassDescriptorBase extends DescriptorBase {
    protected ClassDescriptorBase(Object descriptor) {
        super(descriptor);
    }
}
