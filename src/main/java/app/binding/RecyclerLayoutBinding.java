/*
 * Concrete data binding for a layout of two LinearLayouts and a RecyclerView that shows or hides
 * the second LinearLayout from the ToggleViewModel's isShown value. The constructor maps the views
 * into three slots and calls z(), which sets a dirty bit. i() later takes and clears the dirty
 * bits and applies VISIBLE or GONE. onFieldChange sets bit 0x1 when observed field 0 reports a
 * change, so the next i() pass re-reads isShown.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.ToggleViewModel;

import com.ixsavo.control.universal.forall.tv.ViewIds;

public class RecyclerLayoutBinding extends RecyclerListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only recycler_view is mapped by id and lands in slot 2; slots 0 and 1 hold the two
    // LinearLayouts.
    sViewsWithIds.put(ViewIds.recycler_view, 2);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;

  public RecyclerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of three slots, one per bound view, before the private
    // constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves observation slot 0, which i() registers for the isShown
    // value.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Tags are cleared on both LinearLayouts and setRootTag runs before z(), so the first dirty
    // mark falls on a fully wired binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    z();
  }

  @Override
  protected void i() {
    long dirtyFlags = 0;
    // Flags are copied and zeroed under the same lock that z() and onChangeViewModelIsShown use,
    // so a change arriving while this pass runs sets a fresh bit for the next pass instead of
    // being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ToggleViewModel viewModel = mViewModel;
    int viewModelIsShownBooleanViewGONEViewVISIBLE = 0;
    Boolean viewModelIsShownGetValue = null;
    boolean viewModelIsShown = false;
    androidx.lifecycle.u_2<Boolean> viewModelIsShown1 = null;

    // Mask 0x7 includes bit 0x1, set on an isShown change, and bit 0x4, set by z(), so either one
    // triggers the re-read.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.isShown
          viewModelIsShown1 = viewModel.isShown;
        }
        // Registration at slot 0 is renewed on every pass, so replacing the view model moves
        // observation to the new object's isShown.
        updateLiveDataRegistration(0, viewModelIsShown1);


        if (viewModelIsShown1 != null) {
          // read viewModel.isShown.getValue()
          viewModelIsShownGetValue = viewModelIsShown1.e();
        }


        // read safeUnbox(viewModel.isShown.getValue())
        viewModelIsShown = ViewDataBinding.safeUnbox(viewModelIsShownGetValue);
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelIsShown) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }


        // read safeUnbox(viewModel.isShown.getValue()) ? View.VISIBLE : View.GONE
        viewModelIsShownBooleanViewGONEViewVISIBLE = ((viewModelIsShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: isShown holding false or null, or no view model at all, unboxes to false and gives
    // GONE; a value of true gives VISIBLE.
    if ((dirtyFlags & 0x7L) != 0) {

      this.mboundView1.setVisibility(viewModelIsShownBooleanViewGONEViewVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public void z() {
    synchronized(this) {
        // Assigns rather than ORs, replacing any pending bits with 0x4, which the next i() treats
        // as dirty through its 0x7 mask.
        mDirtyFlags = 0x4L;
    }
    H();
  }

  @Override
  public boolean w() {
    synchronized(this) {
        // Returns true while any dirty bit is set, and false once i() has zeroed them.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the isShown object, is observed; any other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsShown((androidx.lifecycle.w_2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsShown(androidx.lifecycle.w_2 ViewModelIsShown, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true, asking for a rebind; any other fieldId returns
    // false and leaves the flags alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
