/*
 * Concrete data binding for a layout whose only bound view is its ConstraintLayout root, with no
 * variables and no observed fields. The constructor maps one slot, clears the root's tag and calls
 * z(). i() then only clears the dirty flags, w() reports whether any remain, and onFieldChange
 * always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleLayoutBinding extends SimpleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  public SingleLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot and a null sViewsWithIds: no child is looked up by id, and only the root fills slot
    // 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SingleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0, because nothing is observed.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    z();
  }

  @Override
  protected void i() {
    // With nothing to bind, a pass only clears the flags; w() then returns false until z() sets
    // 0x1 again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public void z() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    H();
  }

  @Override
  public boolean w() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
