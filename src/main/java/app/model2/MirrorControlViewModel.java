package app.model2;

import cast.CastManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.CastFileType;

import lang.Unit;

public final class MirrorControlViewModel extends ViewModel {
    public boolean isMirroring;
    public w_2 mirrorState = new w_2(false);
    public boolean isCasting;
    public w_2 isStreaming = new w_2(false);
    public w_2 isPaused = new w_2(false);

    public boolean isEnabled = true;


    public com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.CastFileType fileType = CastFileType.MIRROR;

    public MirrorControlViewModel() {
        // Builds the shared callbacks in CastManager; the most recently built view model replaces
        // the earlier ones.
        CastManager.connectCallback = (enabled) -> {
            setMirrorEnabled(enabled);
            return Unit.INSTANCE;
        };
        // A pending event clears both streaming and paused.
        CastManager.pendingCallback = () -> {
            resetMirror();
            return Unit.INSTANCE;
        };
    }

    private Unit setMirrorEnabled(Boolean enabled) {
        mirrorState.m(enabled);
        return Unit.INSTANCE;
    }

    private Unit resetMirror() {
        isStreaming.m(false);
        isPaused.m(false);
        return Unit.INSTANCE;
    }
}
