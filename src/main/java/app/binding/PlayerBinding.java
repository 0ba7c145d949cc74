/*
 * Binds the player layout to an AutoAdvanceViewModel, showing elapsed time, total duration and a
 * play/pause button. Three view-model holders are registered under local ids 0, 1 and 2. A change
 * to one of them sets its dirty bit in onFieldChange, setViewModel sets bit 3, and invalidateAll
 * sets bit 4. executeBindings snapshots and clears the bits under the lock, recomputes only the
 * values whose masks overlap them, and then writes those values to the views. Setting the view
 * model or invalidating therefore redraws everything, while a single holder change redraws only
 * its own views.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.ixsavo.control.universal.forall.tv.R;

import app.model2.AutoAdvanceViewModel;
import util.TimeFormatter;

public class PlayerBinding extends ToolbarPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids 6 to 13 of the 14-slot bindings array; slots 0 to 5 are the tagged views the constructor
     * reads directly.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.top_shadow, 9);
        sViewsWithIds.put(R.id.layout_buttons, 10);
        sViewsWithIds.put(R.id.button_next, 11);
        sViewsWithIds.put(R.id.button_previous, 12);
        sViewsWithIds.put(R.id.layout_ads, 13);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView durationView;
    @NonNull
    private final ProgressBar progressView;

    /**
     * Bit 3 is part of all three update masks, so a new view model, or null, refreshes every bound
     * view. notifyPropertyChanged runs before the rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable AutoAdvanceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public PlayerBinding(@NonNull DataBindingComponent bindingComponent, @Nullable View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PlayerBinding(@NonNull DataBindingComponent bindingComponent, @Nullable View root, @NonNull Object[] bindings) {
        // The third argument, 3, matches the three local field ids 0 to 2 handled in
        // onFieldChange. Slots 4 and 3 become the right button and the seek bar used later in
        // executeBindings.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[7], (ImageButton) bindings[11], (ImageButton) bindings[4], (ImageButton) bindings[12], (LinearLayout) bindings[13], (ConstraintLayout) bindings[10], (SeekBar) bindings[3], (Toolbar) bindings[8], (ImageView) bindings[9], (ViewPager2) bindings[6]);
        // Tagged views have their tags cleared once they are mapped; the root, title, duration,
        // progress and seek bar below get the same treatment.
        this.rightButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.durationView = (TextView) bindings[2];
        this.durationView.setTag(null);
        this.progressView = (ProgressBar) bindings[5];
        this.progressView.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask tested by executeBindings, so the next pass recomputes
                // elapsed time, enabled state and duration.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty. Only fieldId 0 on the three holders counts; any
        // other field id or local id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeElapsedTime((androidx.lifecycle.w_2) object, fieldId);
            case 1 :
                return onChangeIsEnabled((androidx.lifecycle.w_2) object, fieldId);
            case 2 :
                return onChangeDuration((androidx.lifecycle.w_2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeElapsedTime(androidx.lifecycle.w_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEnabled(androidx.lifecycle.w_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDuration(androidx.lifecycle.w_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing together under the lock means a change arriving during this
            // pass sets a fresh bit for the next pass rather than being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AutoAdvanceViewModel viewModel = this.viewModel;
        int durationInt = 0;
        Long durationValue = null;
        String durationText = null;
        Drawable rightButtonDrawable = null;
        int elapsedInt = 0;
        String elapsedText = null;
        int playingVisibility = 0;

        // 0x1f covers all five flags. Each inner mask picks one holder plus bits 3 and 4; for
        // example, 0x19 = elapsedTime, viewModel and invalidation.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.u_2 elapsedTime = viewModel != null ? viewModel.elapsedTime : null;
                updateLiveDataRegistration(0, elapsedTime);
                Long elapsedValue = elapsedTime != null ? (Long) elapsedTime.e() : null;
                // With no view model or no value, elapsedInt and the formatted time both fall back
                // to 0; intValue truncates a long beyond int range.
                elapsedInt = elapsedValue != null ? elapsedValue.intValue() : 0;
                elapsedText = TimeFormatter.format(ViewDataBinding.safeUnbox(elapsedValue));
            }

            long enabledDirtyFlags = dirtyFlags & 0x1aL;
            if (enabledDirtyFlags != 0) {
                androidx.lifecycle.u_2 isEnabled = viewModel != null ? viewModel.isEnabled : null;
                updateLiveDataRegistration(1, isEnabled);
                boolean enabled = ViewDataBinding.safeUnbox(isEnabled != null ? (Boolean) isEnabled.e() : null);
                if (enabledDirtyFlags != 0) {
                    dirtyFlags |= enabled ? 0x140L : 0xa0L;
                }
                // enabled shows the pause icon, otherwise the play icon
                Context context;
                int drawableId;
                if (enabled) {
                    context = rightButton.getContext();
                    drawableId = R.drawable.ic_pause_small;
                } else {
                    context = rightButton.getContext();
                    drawableId = R.drawable.ic_play_small;
                }
                rightButtonDrawable = j.a_2.b(context, drawableId);
                // Example: enabled false, which is also the result of a null view model or value,
                // gives the play icon and hides the title, duration, progress bar and seek bar.
                playingVisibility = enabled ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.lifecycle.u_2 durationLimit = viewModel != null ? viewModel.durationLimit : null;
                updateLiveDataRegistration(2, durationLimit);
                if (durationLimit != null) {
                    durationValue = (Long) durationLimit.e();
                }
                long durationUnboxed = ViewDataBinding.safeUnbox(durationValue);
                if (durationValue != null) {
                    durationInt = durationValue.intValue();
                }
                durationText = TimeFormatter.format(durationUnboxed);
            }
        }
        // Example: if only isEnabled changed, dirtyFlags = 0x2. 0x2 & 0x1a is non-zero, so the
        // icon and visibilities update, while 0x19 and 0x1c give zero and the texts and seek bar
        // values stay as they were.
        if ((dirtyFlags & 0x1aL) != 0) {
            v0.a_2.a(this.rightButton, rightButtonDrawable);
            titleView.setVisibility(playingVisibility);
            durationView.setVisibility(playingVisibility);
            progressView.setVisibility(playingVisibility);
            seekBar.setVisibility(playingVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            v0.c_2.b(this.titleView, elapsedText);
            v0.b_2.a(this.seekBar, elapsedInt);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            v0.c_2.b(this.durationView, durationText);
            // A null duration leaves max at 0 and the duration text formatted from 0.
            this.seekBar.setMax(durationInt);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.elapsedTime
        flag 1 (0x2L): viewModel.isEnabled
        flag 2 (0x4L): viewModel.durationLimit
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    */
}
