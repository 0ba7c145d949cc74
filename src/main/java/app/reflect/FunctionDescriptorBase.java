/*
 * Adds no behavior; the constructor only hands the descriptor to DescriptorBase.
 */
package app.reflect;

public abstract class FunctionDescriptorBase extends DescriptorBase {
    protected FunctionDescriptorBase(Object descriptor) {
        super(descriptor);
    }
}
