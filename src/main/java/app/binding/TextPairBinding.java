/*
 * Data-binding class that shows two text values from a TwoStateViewModel in a pair of TextViews
 * inside a LinearLayout and forwards clicks on that layout. Observed field changes set dirty bit 1
 * or 2 and request a rebind. executeBindings takes and clears the bits under the lock and rewrites
 * only the text whose own bit, or the model or full-invalidation bit, is set. The root view,
 * listener and model fields used here are inherited from the base class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.u_2;
import androidx.lifecycle.w_2;

import app.model2.TwoStateViewModel;

public class TextPairBinding extends LinearBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView mboundView1;
    private final TextView mboundView2;
    /**
     * Bit 1 marks the second value and bit 2 the first value. The masks in executeBindings also
     * test bit 4 with the listener and bit 8 with the model, and 16 means everything.
     */
    private long mDirtyFlags = -1L;

    public TextPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 of the mapped views is the LinearLayout root; it goes to the base constructor
        // along with 2 observed field slots.
        super(bindingComponent, root, 2, (LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 carries the second value and slot 1 the first, so these handlers follow
                // the registrations in executeBindings, not the order of the views.
                return onSubtitleChanged((w_2) object, fieldId);
            }
            case 1: {
                return onTitleChanged((w_2) object, fieldId);
            }
        }
        return false;
    }

    private boolean onSubtitleChanged(w_2 bean, int id) {
        switch (id) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTitleChanged(w_2 bean, int id) {
        switch (id) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String secondText = null;
        View.OnClickListener onClickListener = mOnClickListener;
        TwoStateViewModel playItemViewModel = mViewModel;
        // 20 is bits 16 and 4, so only a full invalidation or a listener change reapplies the
        // click listener.
        long listenerFlags = dirtyFlags & 20;
        u_2 liveData = null;
        String firstText = null;
        // 27 is bits 16, 8, 2 and 1. For example, flags of 1 after the second value changes pass 1
        // & 25 but not 1 & 26, so only the second text is re-read and rewritten.
        if ((dirtyFlags & 27) != 0) {
            if ((dirtyFlags & 25) != 0) {
                if (playItemViewModel != null) {
                    liveData = playItemViewModel.secondValue;
                }
                // Registering a null source when the model is null drops the earlier observation
                // for that slot, and the text passed on stays null.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    secondText = (String) liveData.e();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                u_2 liveData2 = null;
                if (playItemViewModel != null) {
                    liveData2 = playItemViewModel.firstValue;
                }
                updateLiveDataRegistration(1, liveData2);
                if (liveData2 != null) {
                    firstText = (String) liveData2.e();
                }
            }
        }
        if (listenerFlags != 0) {
            mboundView0.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 26) != 0) {
            v0.c_2.b(mboundView1, firstText);
        }
        if ((dirtyFlags & 25) != 0) {
            v0.c_2.b(mboundView2, secondText);
        }
    }
}
