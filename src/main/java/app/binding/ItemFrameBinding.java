/*
 * Data binding for a frame item that shows one image from a MediaItemViewModel. setData stores the
 * model and marks bit 4 dirty. When any of bits 1, 4 or 8 is set, i reads the model's mediaPath,
 * passes it to P under local field 0 and hands its value from e to v0.a_2.b together with ivImage.
 * A change reported on local field 0 sets bit 1 and z sets bit 8, so both also satisfy the mask in
 * i.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.model2.MediaItemViewModel;

public class ItemFrameBinding extends ViewModelBinding {
    private static final androidx.databinding.n_2.i_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout frameContainer;
    private final ImageView ivImage;

    /**
     * The bits used are 1 for a change on local field 0, 4 for new data and 8 for a full
     * invalidation. i tests the mask 13, which is their sum.
     */
    private long mDirtyFlags;

    public ItemFrameBinding(androidx.databinding.f_2 bindingComponent, View root) {
        // There are two binding slots: 0 is the root FrameLayout and 1 is the ImageView, as cast
        // in the private constructor.
        this(bindingComponent, root, androidx.databinding.n_2.C(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemFrameBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // All bits are set here until z overwrites the value with 8.
        this.mDirtyFlags = -1;
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.ivImage = (ImageView) bindings[1];
        this.ivImage.setTag(null);
        N(root);
        z();
    }

    @Override
    public void z() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        this.H();
    }

    @Override
    public boolean w() {
        // Returns true whenever any flag bit remains set; no child bindings are consulted.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onLifecycleChanged(androidx.lifecycle.w_2 lifecycleOwner, int fieldId) {
        // Only fieldId 0 marks bit 1; any other ID reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean D(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLifecycleChanged((androidx.lifecycle.w_2) object, fieldId);
        }
        return false;
    }

    @Override
    public void setData(MediaItemViewModel data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.H();
    }

    @Override
    protected void i() {
        // The flags are copied and cleared under the lock, so a setData arriving during binding
        // sets fresh bits for the next pass. For example, after setData the copy is 4, and 4 & 13
        // is nonzero, so the image path is read.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String dataMediaPathGetValue = null;
        MediaItemViewModel data = this.data;
        androidx.lifecycle.u_2<java.lang.String> dataMediaPath = null;

        if ((dirtyFlags & 13) != 0) {
            if (data != null) {
                dataMediaPath = data.mediaPath;
            }
            // This call runs even when the model or its mediaPath is null, using slot 0, the slot
            // that D routes to onLifecycleChanged.
            this.P(0, dataMediaPath);
            if (dataMediaPath != null) {
                dataMediaPathGetValue = dataMediaPath.e();
            }
        }
        if ((dirtyFlags & 13) != 0) {
            v0.a_2.b(this.ivImage, dataMediaPathGetValue);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
