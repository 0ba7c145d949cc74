/*
 * Data-binding implementation that sets the visibility of a title TextView and a ProgressBar from
 * two observed LiveData slots, and also exposes a RecyclerView. The constructor maps the inflated
 * layout into a four-slot array, clears the views' binding tags and calls invalidateAll. Change
 * callbacks for slot 0 or 1 set dirty bits. executeBindings takes and clears those bits under the
 * object's lock, then writes only the views whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.control.universal.forall.tv.ViewIds;

public class RecyclerProgressBinding extends TextListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 of the mapBindings array is found by this ID. Slots 0 to 2 are the root, title
        // and progress bar, which the constructor reads by position.
        sViewsWithIds.put(ViewIds.recycler_view, 3);
    }
    private final ProgressBar progressBar;
    /**
     * Bit 0x1 marks slot 0 as changed, 0x2 marks slot 1, and 0x8 requests a full rebind.
     */
    private long mDirtyFlags;

    public RecyclerProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        // Every bit is set here until invalidateAll below narrows the flags to the full-rebind
        // bit.
        mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag((Object) null);
        this.title.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    // fieldId 0 is BR._all
    private boolean onChangeState0(androidx.lifecycle.w_2 liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeState1(androidx.lifecycle.w_2 liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returning true asks the framework to schedule a rebind. Unknown local IDs, and field IDs
     * other than 0, return false and change nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState0((androidx.lifecycle.w_2) object, fieldId);
            case 1:
                return onChangeState1((androidx.lifecycle.w_2) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being written sets fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int state1BooleanVisibleViewGone = 0;
        int titleBooleanVisibleViewGone = 0;

        // Both observed values are bound as null, so safeUnbox yields false.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers 0x1, 0x4 and 0x8, and 0xe covers 0x2, 0x4 and 0x8. A full rebind (0x8)
            // therefore runs both branches. A lone slot-0 change (0x1) gives 0x1 & 0xe == 0 and
            // leaves the progress bar untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                // Registering null clears whatever LiveData slot 0 observed before.
                updateLiveDataRegistration(0, null);
                boolean titleVisible = ViewDataBinding.safeUnbox((Boolean) null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(titleVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                titleBooleanVisibleViewGone = ((titleVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                updateLiveDataRegistration(1, null);
                boolean progressVisible = ViewDataBinding.safeUnbox((Boolean) null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(progressVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                state1BooleanVisibleViewGone = ((progressVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setVisibility(state1BooleanVisibleViewGone);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            this.title.setVisibility(titleBooleanVisibleViewGone);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits, because the full-rebind bit already selects
            // every view in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
