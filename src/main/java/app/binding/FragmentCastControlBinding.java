/*
 * Declares the typed view fields and the view model variable for the cast control data-binding
 * layout, and leaves the binding logic to a subclass. The inflate methods hand the layout to
 * ViewDataBinding.inflateInternal, which creates the concrete binding, and cast the result back to
 * this type. Callers set a CastControlViewModel through setViewModel after inflating so the
 * subclass can observe its values.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.control.universal.forall.tv.LayoutRes;

import app.model2.CastControlViewModel;

public abstract class FragmentCastControlBinding extends ViewDataBinding {

    /**
     * Current view model; the subclass assigns it in setViewModel and reads it on each rebind, and
     * it stays null until set.
     */
    protected CastControlViewModel viewModel;

    public final ImageView buttonForward;
    public final ImageView playPauseButton;
    public final ImageView buttonReplay;
    public final CardView cardPlayer;
    public final LinearLayout constPlay;
    public final FrameLayout flAdPlaceholder;
    public final ImageView thumbnail;
    public final LinearLayout layoutVolume;
    public final LinearLayout layoutTime;
    public final SeekBar seekBar;
    public final SeekBar volumeBar;
    public final TextView durationText;
    public final TextView positionText;

    protected FragmentCastControlBinding(Object bindingComponent, View root, int localFieldCount,
                                         ImageView buttonForward, ImageView playPauseButton, ImageView buttonReplay,
                                         CardView cardPlayer, LinearLayout constPlay, FrameLayout flAdPlaceholder,
                                         ImageView thumbnail, LinearLayout layoutVolume, LinearLayout layoutTime,
                                         SeekBar seekBar, SeekBar volumeBar, TextView durationText,
                                         TextView positionText) {
        // localFieldCount tells the base class how many observable slots to reserve for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.buttonForward = buttonForward;
        this.playPauseButton = playPauseButton;
        this.buttonReplay = buttonReplay;
        this.cardPlayer = cardPlayer;
        this.constPlay = constPlay;
        this.flAdPlaceholder = flAdPlaceholder;
        this.thumbnail = thumbnail;
        this.layoutVolume = layoutVolume;
        this.layoutTime = layoutTime;
        this.seekBar = seekBar;
        this.volumeBar = volumeBar;
        this.durationText = durationText;
        this.positionText = positionText;
    }

    /**
     * The implementation stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(CastControlViewModel viewModel);

    public static FragmentCastControlBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCastControlBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent, Object bindingComponent) {
        // The layout resource is fixed here; attachToParent is passed through, so with true the
        // inflated root is added to parent.
        return (FragmentCastControlBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutRes.fragment_cast_control, parent, attachToParent, bindingComponent);
    }
}
