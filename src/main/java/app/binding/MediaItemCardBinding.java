/*
 * Binds a card of an icon and two texts to a PlayerStateViewModel and a click listener held by the
 * superclass. The view model's isMuted, isPlaying and isBuffering fields are registered under
 * local field IDs 0, 1 and 2. A change reported through onFieldChange sets that field's dirty bit,
 * and executeBindings later reads only the values whose bits are set, re-registers them and pushes
 * the results into the views. invalidateAll sets the full-rebind bit, which makes every branch
 * run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.w_2;

import app.adapters.McxRemoteNotification_Factory;
import app.model2.PlayerStateViewModel;

import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem;

public class MediaItemCardBinding extends IconTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Dirty bits: 0x1 isMuted, 0x2 isPlaying, 0x4 isBuffering, 0x8 click listener, 0x10 view model, 0x20 full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public MediaItemCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private MediaItemCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 matches the three local field IDs handled in onFieldChange and registered in
        // executeBindings.
        super(bindingComponent, view, 3, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        iconView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only a whole-object change (field ID 0) sets bit 0x4; returning true lets the base class
     * schedule a rebind, while false ignores the event.
     */
    private boolean onChangeViewModelBuffering(w_2 owner, int value) {
        if (value == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 1 (isPlaying) and sets bit 0x2, under the same field-ID-0 rule.
     */
    private boolean onChangeItemSubtitle(w_2 owner, int value) {
        if (value == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0 (isMuted) and sets bit 0x1.
     */
    private boolean onChangeItemIndex(w_2 owner, int value) {
        if (value == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemIndex((w_2) object, fieldId);
            case 1:
                return onChangeItemSubtitle((w_2) object, fieldId);
            case 2:
                return onChangeViewModelBuffering((w_2) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the bits and clears them under the lock, so a change arriving while views are
            // being set adds fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener activityMainOnItemClickAndroidViewViewOnClickListener = clickListener;
        PlayerStateViewModel viewModelIsPlaying = viewModel;
        java.lang.String viewModelIsPlayingItemTitle = null;
        boolean viewModelIsPlayingJavaLangObjectNull = false;
        java.lang.String viewModelIsPlayingItemTitle1 = null;
        androidx.lifecycle.u_2 viewModelIsPlayingItemTitle2 = null;
        androidx.lifecycle.u_2 viewModelIsPlaying1 = null;
        androidx.lifecycle.u_2 viewModelIsBuffering = null;
        java.lang.String viewModelIsBufferingString = null;
        java.lang.Integer viewModelIsBuffering1 = null;

        // Each mask is the field's own bit plus 0x10 and 0x20: a new view model or a full rebind
        // reads all three fields, while an isBuffering change alone (0x4) passes only the 0x34
        // checks and updates just the title text.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                viewModelIsPlayingJavaLangObjectNull = (viewModelIsPlaying) != (null);
                if (viewModelIsPlayingJavaLangObjectNull) {
                    viewModelIsPlaying1 = viewModelIsPlaying.isMuted;
                }
                // Runs even when the view model is null: registering null for slot 0 drops the
                // observer of a previous view model, and a non-null field is observed so its
                // changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelIsPlaying1);

                if (viewModelIsPlaying1 != null) {
                    viewModelIsPlayingItemTitle1 = (java.lang.String) viewModelIsPlaying1.e();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                viewModelIsPlayingJavaLangObjectNull = (viewModelIsPlaying) != (null);
                if (viewModelIsPlayingJavaLangObjectNull) {
                    viewModelIsPlayingItemTitle2 = viewModelIsPlaying.isPlaying;
                }
                updateLiveDataRegistration(1, viewModelIsPlayingItemTitle2);

                if (viewModelIsPlayingItemTitle2 != null) {
                    viewModelIsPlayingItemTitle = (java.lang.String) viewModelIsPlayingItemTitle2.e();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                viewModelIsPlayingJavaLangObjectNull = (viewModelIsPlaying) != (null);
                if (viewModelIsPlayingJavaLangObjectNull) {
                    viewModelIsBuffering = viewModelIsPlaying.isBuffering;
                }
                updateLiveDataRegistration(2, viewModelIsBuffering);

                if (viewModelIsBuffering != null) {
                    viewModelIsBuffering1 = (java.lang.Integer) viewModelIsBuffering.e();
                }

                // A null view model, field or value leaves the string null, which the title then
                // receives.
                if (viewModelIsBuffering1 != null) {
                    viewModelIsBufferingString = viewModelIsBuffering1.toString();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            MediaItem.loadImage(this.iconView, viewModelIsPlayingItemTitle);
        }
        // 0x28 is the click-listener bit plus the full-rebind bit, so a new view model alone does
        // not reset the listener.
        if ((dirtyFlags & 0x28L) != 0) {
            this.rootLayout.setOnClickListener(activityMainOnItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            McxRemoteNotification_Factory.setText(this.titleText, viewModelIsBufferingString);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            McxRemoteNotification_Factory.setText(this.subtitleText, viewModelIsPlayingItemTitle1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit keeps hasPendingBindings true from here until the next
            // executeBindings clears it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
