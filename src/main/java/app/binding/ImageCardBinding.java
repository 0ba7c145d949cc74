/*
 * Data-binding class for a media card that shows an image, toggles a second image's visibility and
 * forwards clicks on the card root. Setters and observed field changes each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits in one
 * synchronized step, then updates only the views whose bits are set. Two observed sources are
 * registered, slot 0 for the isVideo value and slot 1 for the media path, and onFieldChange maps
 * their changes back to bits 1 and 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.u_2;
import androidx.lifecycle.w_2;

import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem;

import app.model2.MediaItemViewModel;

public class ImageCardBinding extends ListenerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView1;
    private final ImageView mboundView2;
    // 1: isVideo, 2: mediaPath, 4: click listener, 8: data model, 16: everything
    private long mDirtyFlags = -1L;

    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // Maps three views, indices 0 to 2, from the root; no includes or extra id views are
        // declared, hence the two null tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to the superclass is the number of observed local fields, matching slots 0
        // and 1 used in executeBindings.
        super(bindingComponent, root, 2);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (ImageView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setDataModel(MediaItemViewModel dataModel) {
        this.dataModel = dataModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
                return onVisibilityChanged((w_2) object, fieldId);
            }
            case 1: {
                return onImageChanged((w_2) object, fieldId);
            }
        }
        return false;
    }

    private boolean onVisibilityChanged(w_2 bean, int id) {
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

    private boolean onImageChanged(w_2 bean, int id) {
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
        View.OnClickListener onClickListener = clickListener;
        MediaItemViewModel mediaItemViewModel = dataModel;
        int visibility = 0;
        String str = null;
        // 27 combines bits 16, 8, 2 and 1, so the model is read only when the model, a watched
        // value or everything changed. A click-listener change alone (bit 4) skips this whole
        // block.
        if ((dirtyFlags & 27) != 0) {
            if ((dirtyFlags & 25) != 0) {
                // A null model yields a null source, which also clears the registration in slot 0.
                // safeUnbox turns the resulting null into false, so the second image is set to
                // GONE (8), and only a true value leaves it VISIBLE (0).
                u_2 liveData = mediaItemViewModel != null ? mediaItemViewModel.isVideo : null;
                updateLiveDataRegistration(0, liveData);
                boolean isVideoValue = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.e() : null);
                if ((dirtyFlags & 25) != 0) {
                    dirtyFlags |= isVideoValue ? 64L : 32L;
                }
                if (!isVideoValue) {
                    visibility = 8;
                }
            }
            // 26 is bits 16, 8 and 2. For example, after setDataModel leaves the flags at 8, both
            // this block and the one above run, while 8 & 20 is 0, so the click listener is not
            // reapplied.
            if ((dirtyFlags & 26) != 0) {
                u_2 pathData = mediaItemViewModel != null ? mediaItemViewModel.mediaPath : null;
                updateLiveDataRegistration(1, pathData);
                if (pathData != null) {
                    str = (String) pathData.e();
                }
            }
        }
        // 20 is bits 16 and 4, so the listener is set only on a full invalidation or after
        // setClickListener.
        if ((dirtyFlags & 20) != 0) {
            mboundView0.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 26) != 0) {
            // str stays null when the model or its path source is null, and that null is still
            // passed to loadImage.
            MediaItem.loadImage(mboundView1, str);
        }
        if ((dirtyFlags & 25) != 0) {
            mboundView2.setVisibility(visibility);
        }
    }
}
