/*
 * Data binding for a layout with a title text, a progress bar and a RecyclerView, showing or
 * hiding views from two LiveData values on the presenter. mapBindings fills four view slots, and
 * the constructor hands the text and list slots to the MediaListBinding superclass. setPresenter,
 * invalidateAll and the LiveData callbacks record changes as bits in dirtyFlags under the instance
 * lock. executeBindings consumes those bits in one pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixsavo.control.universal.forall.tv.ViewIds;

public class RecyclerProgressBinding2 extends MediaListBinding  {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slot 3 of the mapBindings array is the RecyclerView found through this id. mapBindings
        // fills the other three slots from the layout.
        viewsWithIds.put(ViewIds.recycler_view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    /**
     * Bit 0x1 marks local field 0, 0x2 marks local field 1, 0x4 marks the presenter and 0x8 marks
     * a full refresh. The initial -1L sets every bit until the constructor's invalidateAll
     * replaces it with 8.
     */
    private long dirtyFlags = -1L;
    public RecyclerProgressBinding2(
           @Nullable final DataBindingComponent bindingComponent,
           @NonNull final View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private RecyclerProgressBinding2(@Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root,
             final Object[] bindings) {
        // Local field count 2 matches the two LiveData slots that executeBindings registers.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        // Ties this binding to the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is whatever executeBindings registers in slot 0, which is
                // presenter.isChecking. Slot 1 below is presenter.isDenied.
                return onRecyclerDataChanged((androidx.lifecycle.w_2) object, fieldId);
            case 1 :
                return onProgressDataChanged((androidx.lifecycle.w_2) object, fieldId);
        }
        return false;
    }
    private boolean onRecyclerDataChanged(androidx.lifecycle.w_2 object, int fieldId) {
        // field id 0 stands for a change of the whole observed value
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onProgressDataChanged(androidx.lifecycle.w_2 object, int fieldId) {
        // Only a whole-value change (field id 0) marks the binding dirty. Any other id is ignored
        // and reports no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    @Override
    public void setPresenter(@Nullable app.model2.DeviceSessionViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        // The new presenter is not read here but in the next executeBindings, which also
        // re-registers both LiveData slots against it.
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.model2.PermissionViewModel presenter = this.presenter;
        androidx.lifecycle.u_2 progressData = null;
        boolean progressDataBoolean = false;
        int progressVisibility = 0;
        androidx.lifecycle.u_2 recyclerData = null;
        boolean recyclerDataBoolean = false;
        int recyclerVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so isChecking is re-read when it changed, when the presenter
            // changed or on a full refresh. A lone isDenied change (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (presenter != null) {
                        // read presenter.isChecking
                        progressData = presenter.isChecking;
                    }
                    // This runs even with a null presenter, which empties slot 0. A null LiveData
                    // or a null value then unboxes to false.
                    updateLiveDataRegistration(0, progressData);
                    progressDataBoolean = androidx.databinding.ViewDataBinding.safeUnbox(progressData != null ? (java.lang.Boolean) progressData.e() : null);


                if ((dirtyFlags & 0xdL) != 0) {
                    if (progressDataBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // True gives 0 (VISIBLE) and false gives 8 (GONE); for example, a null
                    // presenter leaves the view at 8.
                    progressVisibility = progressDataBoolean ? 0 : 8;
            }
            // 0xe is 0x2|0x4|0x8, which applies the same rule to isDenied through slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (presenter != null) {
                        // read presenter.isDenied
                        recyclerData = presenter.isDenied;
                    }
                    updateLiveDataRegistration(1, recyclerData);
                    recyclerDataBoolean = androidx.databinding.ViewDataBinding.safeUnbox(recyclerData != null ? (java.lang.Boolean) recyclerData.e() : null);


                if ((dirtyFlags & 0xeL) != 0) {
                    if (recyclerDataBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    recyclerVisibility = recyclerDataBoolean ? 0 : 8;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The isDenied result sets progressBar, and the isChecking result below sets
            // titleText.
            this.progressBar.setVisibility(recyclerVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.titleText.setVisibility(progressVisibility);
        }
    }
}
