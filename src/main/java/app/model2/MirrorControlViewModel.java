/*
 * Connects mirroring state to CastManager by installing two callbacks into its static fields when
 * the view model is constructed. The connect callback writes the enabled value into mirrorState.
 * The pending callback clears the streaming and paused flags. The lambdas return Unit.INSTANCE to
 * satisfy the Kotlin function types they are assigned to.
 */
package app.model2;

import cast.CastManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.CastFileType;

import kotlin.Unit;

public final class MirrorControlViewModel extends ViewModel {
    public boolean isMirroring;
    public MutableLiveData mirrorState = new MutableLiveData(false);
    public boolean isCasting;
    public MutableLiveData isStreaming = new MutableLiveData(false);
    public MutableLiveData isPaused = new MutableLiveData(false);

    public boolean isEnabled = true;


    public com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.CastFileType fileType = CastFileType.MIRROR;

    public MirrorControlViewModel() {
        // Assigning static fields means each newly built instance replaces the callbacks of any
        // earlier one.
        CastManager.connectCallback = (enabled) -> {
            setMirrorEnabled(enabled);
            return Unit.INSTANCE;
        };
        CastManager.pendingCallback = () -> {
            resetMirror();
            return Unit.INSTANCE;
        };
    }

    private Unit setMirrorEnabled(Boolean enabled) {
        mirrorState.setValue(enabled);
        return Unit.INSTANCE;
    }

    private Unit resetMirror() {
        isStreaming.setValue(false);
        isPaused.setValue(false);
        return Unit.INSTANCE;
    }
}
