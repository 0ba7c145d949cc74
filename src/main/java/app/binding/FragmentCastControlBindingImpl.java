/*
 * Keeps the cast control views in step with a CastControlViewModel by watching five of its
 * LiveData values and rewriting only the views whose inputs changed. Each change handler,
 * setViewModel and invalidateAll sets bits in dirtyFlags under the object's lock, and a rebind is
 * requested; executeBindings then snapshots and clears the flags and uses bit masks to pick which
 * values to re-read and which views to update. Re-reading a value also re-registers its LiveData
 * observer, so replacing the view model moves observation to the new model's values.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.connectsdk.service.capability.MediaControl;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import util.TimeFormatter;
import app.model2.CastControlViewModel;

public class FragmentCastControlBindingImpl extends FragmentCastControlBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 8 to 14 of the array built by mapBindings; the constructor reads
     * slots 0 to 7 as the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.cardPlayer, 8);
        sViewsWithIds.put(ViewIds.loutTime, 9);
        sViewsWithIds.put(ViewIds.const_play, 10);
        sViewsWithIds.put(ViewIds.button_replay, 11);
        sViewsWithIds.put(ViewIds.button_forward, 12);
        sViewsWithIds.put(ViewIds.layout_volume, 13);
        sViewsWithIds.put(ViewIds.flAdplaceholder, 14);
    }

    // local field ids of the observed view model values
    private static final int FIELD_VOLUME = 0;
    private static final int FIELD_DURATION = 1;
    private static final int FIELD_POSITION = 2;
    private static final int FIELD_TITLE = 3;
    private static final int FIELD_PLAY_STATE = 4;
    /**
     * Number of observed slots passed to the base class; the field ids above must stay below it.
     */
    private static final int FIELD_COUNT = 5;

    private final NestedScrollView scrollView;
    private final ProgressBar progressBar;

    /**
     * Pending-change bits; the constructor's invalidateAll replaces the initial -1 with 0x40, so
     * the first rebind refreshes every view.
     */
    private long dirtyFlags = -1;

    public FragmentCastControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots cover the highest slot index used, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentCastControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT, (ImageView) bindings[12], (ImageView) bindings[5],
                (ImageView) bindings[11], (CardView) bindings[8], (LinearLayout) bindings[10],
                (FrameLayout) bindings[14], (ImageView) bindings[1], (LinearLayout) bindings[13],
                (LinearLayout) bindings[9], (SeekBar) bindings[3], (SeekBar) bindings[6],
                (TextView) bindings[4], (TextView) bindings[2]);
        // Clears the tags on the views taken from slots 0 to 7; setRootTag then tags the root so
        // this binding can be found from it.
        this.playPauseButton.setTag(null);
        this.thumbnail.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.seekBar.setTag(null);
        this.volumeBar.setTag(null);
        this.durationText.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone already selects every branch in executeBindings,
            // since each mask includes it.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a LiveData change to the handler for its slot; returning true tells the base
        // class a rebind is needed, while an unknown slot is ignored.
        switch (localFieldId) {
            case FIELD_VOLUME:
                return onChangeViewModelVolume((LiveData) object, fieldId);
            case FIELD_DURATION:
                return onChangeViewModelDuration((LiveData) object, fieldId);
            case FIELD_POSITION:
                return onChangeViewModelPosition((LiveData) object, fieldId);
            case FIELD_TITLE:
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case FIELD_PLAY_STATE:
                return onChangeViewModelPlayState((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    // A field id of 0 stands for a change of the whole observed value.
    private boolean onChangeViewModelVolume(LiveData liveData, int fieldId) {
        // Any other field id leaves the flags untouched and reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDuration(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPosition(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlayState(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CastControlViewModel viewModel) {
        // Bit 0x20 sits in every mask in executeBindings, so a new model forces all five values to
        // be re-read and re-registered.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so changes that arrive during the rebind set fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CastControlViewModel viewModel = this.viewModel;
        Drawable playPauseDrawable = null;
        int viewModelVolume;
        int viewModelDurationLiveDataIntValue;
        int viewModelPositionLiveDataIntValue;
        String viewModelPosition;
        String viewModelTitle;
        int playStateOrdinal;
        boolean paused;
        int viewModelPlayStateVisibilityView;
        String viewModelDuration;

        // Bits 0x1-0x10 mark the observed values, 0x20 the view model and 0x40 a full rebind.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData volume = viewModel != null ? viewModel.volume : null;
                updateLiveDataRegistration(FIELD_VOLUME, volume);
                // safeUnbox turns a missing model, missing LiveData or null value into 0.
                viewModelVolume = ViewDataBinding.safeUnbox(volume != null ? (Integer) volume.getValue() : null);
            } else {
                viewModelVolume = 0;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData duration = viewModel != null ? viewModel.duration : null;
                updateLiveDataRegistration(FIELD_DURATION, duration);
                Long durationObj = duration != null ? (Long) duration.getValue() : null;
                long unboxedDuration = ViewDataBinding.safeUnbox(durationObj);
                // The seek bar gets the int-truncated duration while the text is formatted from
                // the full long; a null value gives 0 for both.
                viewModelDurationLiveDataIntValue = durationObj != null ? durationObj.intValue() : 0;
                viewModelDuration = TimeFormatter.formatTime(unboxedDuration);
            } else {
                viewModelDuration = null;
                viewModelDurationLiveDataIntValue = 0;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData position = viewModel != null ? viewModel.position : null;
                updateLiveDataRegistration(FIELD_POSITION, position);
                Long positionObj = position != null ? (Long) position.getValue() : null;
                long unboxedPosition = ViewDataBinding.safeUnbox(positionObj);
                viewModelPositionLiveDataIntValue = positionObj != null ? positionObj.intValue() : 0;
                viewModelPosition = TimeFormatter.formatTime(unboxedPosition);
            } else {
                viewModelPosition = null;
                viewModelPositionLiveDataIntValue = 0;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // The FIELD_TITLE slot observes the model's thumbnailUrl, and its string is passed
                // to loadThumbnail rather than shown as text.
                LiveData title = viewModel != null ? viewModel.thumbnailUrl : null;
                updateLiveDataRegistration(FIELD_TITLE, title);
                viewModelTitle = title != null ? (String) title.getValue() : null;
            } else {
                viewModelTitle = null;
            }
            long playStateDirty = dirtyFlags & 0x70L;
            if (playStateDirty != 0) {
                LiveData playState = viewModel != null ? viewModel.playState : null;
                updateLiveDataRegistration(FIELD_PLAY_STATE, playState);
                MediaControl.PlayStateStatus status =
                        playState != null ? (MediaControl.PlayStateStatus) playState.getValue() : null;
                // A null status counts as ordinal 0, which is neither the buffering nor the paused
                // case.
                playStateOrdinal = status != null ? status.ordinal() : 0;
                boolean buffering = playStateOrdinal == 4;
                paused = playStateOrdinal == 3;
                if (playStateDirty != 0) {
                    dirtyFlags |= buffering ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    // 0x800 marks the not-paused case; it gates the ordinal 5 check used for the
                    // play icon below.
                    dirtyFlags |= paused ? 0x1000L : 0x800L;
                }
                // Example: ordinal 4 shows the progress bar, any other ordinal hides it with GONE.
                viewModelPlayStateVisibilityView = buffering ? View.VISIBLE : View.GONE;
            } else {
                playStateOrdinal = 0;
                paused = false;
                viewModelPlayStateVisibilityView = 0;
            }
        } else {
            viewModelPosition = null;
            viewModelTitle = null;
            viewModelDuration = null;
            playStateOrdinal = 0;
            viewModelPositionLiveDataIntValue = 0;
            viewModelDurationLiveDataIntValue = 0;
            viewModelVolume = 0;
            paused = false;
            viewModelPlayStateVisibilityView = 0;
        }

        // Play icon when paused, or when not paused and the ordinal is 5; otherwise the pause
        // icon. Example: ordinal 3 gives play, ordinal 2 gives pause.
        boolean showPlayIcon = (dirtyFlags & 0x800L) != 0 && playStateOrdinal == 5;
        long playStateChanged = dirtyFlags & 0x70L;
        if (playStateChanged != 0) {
            if (paused) {
                showPlayIcon = true;
            }
            if (playStateChanged != 0) {
                dirtyFlags |= showPlayIcon ? 0x400L : 0x200L;
            }
            // The drawable is resolved only when play state or the model changed, using the
            // button's own context.
            playPauseDrawable = AppCompatResources.getDrawable(this.playPauseButton.getContext(),
                    showPlayIcon ? DrawableIds.ic_cast_play : DrawableIds.ic_cast_pause);
        }

        if ((dirtyFlags & 0x70L) != 0) {
            // Uses the same 0x70 mask the drawable was loaded under, so this branch always runs
            // after that load.
            ImageViewBindingAdapter.setImageDrawable(this.playPauseButton, playPauseDrawable);
            this.progressBar.setVisibility(viewModelPlayStateVisibilityView);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            CastControlViewModel.loadThumbnail(this.thumbnail, viewModelTitle);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Max is set before progress in the next block, so a new duration and position
            // arriving together clamp the position against the new maximum.
            this.seekBar.setMax(viewModelDurationLiveDataIntValue);
            TextViewBindingAdapter.setText(this.durationText, viewModelDuration);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, viewModelPositionLiveDataIntValue);
            TextViewBindingAdapter.setText(this.positionText, viewModelPosition);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Only the volume bar depends on the volume value.
            SeekBarBindingAdapter.setProgress(this.volumeBar, viewModelVolume);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is not checked; any CastControlViewModel is accepted, and other objects
        // are refused with false.
        if (variable instanceof CastControlViewModel) {
            setViewModel((CastControlViewModel) variable);
            return true;
        }
        return false;
    }
}
