/*
 * A concrete data binding for the songs fragment layout that keeps the visibility of the progress
 * bar, song list, title, image and container in step with three observable fields on
 * RangeViewModel. Field changes and setViewModel only set bits in dirtyFlags under the object lock
 * and request a rebind. executeBindings later snapshots and clears those bits, re-reads only the
 * affected fields and registers for their later changes. It then applies View.VISIBLE or View.GONE
 * only to views whose inputs changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.RangeViewModel;

import com.ixsavo.control.universal.forall.tv.ViewIds;

import java.util.List;

public class SongsFragmentBinding extends FragmentSongsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps view ids to slots in the bindings array for views that are located by id rather than by
   * binding tag.
   */
  @Nullable
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  // bits 0-2: observed LiveData fields, bit 3: view model, bit 4: full rebind
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ProgressBar progressBar;

  @NonNull
  private final TextView titleText;

  @NonNull
  private final ImageView imageView;

  static {
    // Slots 6 and 7 come after the tagged views in slots 0 to 5, which is why mapBindings is asked
    // for 8 entries.
    viewIndexMap.put(ViewIds.includeBottomAd, 6);
    viewIndexMap.put(ViewIds.permission_text, 7);
  }

  public SongsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexMap));
  }

  private SongsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable fields this binding can register, matching local field ids 0
    // to 2 in onFieldChange. bottomAd is bound only when slot 6 was found; otherwise the inherited
    // field stays null.
    super(bindingComponent, root, 3, bindings[6] != null ? BannerAdBinding.bind((View) bindings[6]) : null, (TextView) bindings[7], (RecyclerView) bindings[1], (LinearLayout) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Each setTag(null) clears the binding tag that mapBindings used to locate that view.
    this.rootLayout.setTag(null);
    this.imageView = (ImageView) bindings[3];
    this.imageView.setTag(null);
    this.titleText = (TextView) bindings[4];
    this.titleText.setTag(null);
    this.progressBar = (ProgressBar) bindings[5];
    this.progressBar.setTag(null);
    this.songsList.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests the first bind, so the views get their initial
    // visibility before any model is set.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings has work to do. Before the first bind the value is
        // nonzero, so this reports pending.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 alone forces a full refresh because every branch mask in executeBindings includes
        // it. Other bits are overwritten here, not kept.
        dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // The ids match the slots passed to updateLiveDataRegistration: 0 is titleVisible, 1 is
    // progressState and 2 is loading. An unknown id returns false and triggers nothing.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitleVisible((androidx.lifecycle.w_2) object, fieldId);
        case 1 :
            return onChangeViewModelProgressState((androidx.lifecycle.w_2) object, fieldId);
        case 2 :
            return onChangeViewModelLoadingVisible((androidx.lifecycle.w_2) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelTitleVisible(androidx.lifecycle.w_2 ViewModelTitleVisible, int fieldId) {
    // Only field id 0 sets the title bit; any other id returns false, so no rebind follows. The
    // two handlers below use the same pattern.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelProgressState(androidx.lifecycle.w_2 ViewModelProgressState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoadingVisible(androidx.lifecycle.w_2 ViewModelLoadingVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable RangeViewModel ViewModel) {
    // The model is assigned before the dirty bit is set so the rebind reads the new one. Bit 3 is
    // in all three branch masks, so every visibility is recomputed.
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock, so changes that arrive while views are being
    // updated set new bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int ViewModelTitleVisibleAndroidxDatabindingViewBindingsInternalPackagesViewModelGetViewToGoneViewToVisible = 0;
    androidx.lifecycle.u_2 ViewModelTitleVisible = null;
    boolean viewModelTitleVisibleBoolean = false;
    boolean viewModelLoadingVisibleInt1 = false;
    boolean viewModelLoadingVisibleBoolean = false;
    Boolean viewModelLoadingValue = null;
    boolean viewModelProgressStateSizeInt8Int0 = false;
    int viewModelProgressStateSizeInt8Int01 = 0;
    List viewModelProgressStateValue = null;
    int viewModelProgressStateGetValueSize = 0;
    int viewModelLoadingVisibleInt1ViewVISIBLEViewGO = 0;
    RangeViewModel ViewModel = mViewModel;
    androidx.lifecycle.u_2 ViewModelLoadingVisible = null;
    androidx.lifecycle.u_2 ViewModelProgressState = null;

    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 is bits 0, 3 and 4: the title field changed, the model was replaced, or a full
        // rebind was requested.
        if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.titleVisible
                    ViewModelTitleVisible = ViewModel.titleVisible;
                }
                // Registers slot 0 for the field read just above, which is how later changes reach
                // onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, ViewModelTitleVisible);


                // A null model or a null value unboxes to false, so the title views end up GONE.
                viewModelTitleVisibleBoolean = ViewDataBinding.safeUnbox(ViewModelTitleVisible != null ? (Boolean) ViewModelTitleVisible.e() : null);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelTitleVisibleBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.titleVisible ? View.VISIBLE : View.GONE
                ViewModelTitleVisibleAndroidxDatabindingViewBindingsInternalPackagesViewModelGetViewToGoneViewToVisible = ((viewModelTitleVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x1a is bits 1, 3 and 4. A missing model or list counts as size 0, which hides the list.
        // For example, a list of 3 items gives size 3, so the song list becomes VISIBLE.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.progressState
                    ViewModelProgressState = ViewModel.progressState;
                }
                updateLiveDataRegistration(1, ViewModelProgressState);


                // read viewModel.progressState.getValue()
                viewModelProgressStateValue = ViewModelProgressState != null ? (List) ViewModelProgressState.e() : null;
            // read getValue().size()
            viewModelProgressStateGetValueSize = (viewModelProgressStateValue != null) ? (viewModelProgressStateValue).size() : 0;
            // read getValue().size() == 0
            viewModelProgressStateSizeInt8Int0 = (viewModelProgressStateGetValueSize) == (0);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelProgressStateSizeInt8Int0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.progressState.getValue().size() == 0 ? View.GONE : View.VISIBLE
                viewModelProgressStateSizeInt8Int01 = ((viewModelProgressStateSizeInt8Int0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x1c is bits 2, 3 and 4. A loading value of true shows the progress bar; false or null
        // hides it.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.loading
                    ViewModelLoadingVisible = ViewModel.loading;
                }
                updateLiveDataRegistration(2, ViewModelLoadingVisible);


                // read viewModel.loading
                viewModelLoadingValue = ViewModelLoadingVisible != null ? (Boolean) ViewModelLoadingVisible.e() : null;
                viewModelLoadingVisibleBoolean = ViewDataBinding.safeUnbox(viewModelLoadingValue);
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelLoadingVisibleBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                viewModelLoadingVisibleInt1 = viewModelLoadingVisibleBoolean;
            // read viewModel.loading ? View.VISIBLE : View.GONE
            viewModelLoadingVisibleInt1ViewVISIBLEViewGO = ((viewModelLoadingVisibleInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }

    if ((dirtyFlags & 0x19L) != 0) {

        // The image, title and container all share the one visibility computed from titleVisible.
        this.imageView.setVisibility(ViewModelTitleVisibleAndroidxDatabindingViewBindingsInternalPackagesViewModelGetViewToGoneViewToVisible);
            this.titleText.setVisibility(ViewModelTitleVisibleAndroidxDatabindingViewBindingsInternalPackagesViewModelGetViewToGoneViewToVisible);
            this.container.setVisibility(ViewModelTitleVisibleAndroidxDatabindingViewBindingsInternalPackagesViewModelGetViewToGoneViewToVisible);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        this.progressBar.setVisibility(viewModelLoadingVisibleInt1ViewVISIBLEViewGO);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // The song list's visibility depends only on whether the progressState list is empty, not
        // on the loading flag.
        this.songsList.setVisibility(viewModelProgressStateSizeInt8Int01);
    }
  }
}
