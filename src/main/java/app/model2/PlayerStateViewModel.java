package app.model2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

public final class PlayerStateViewModel extends ViewModel {
    public w_2 controlsVisible = new w_2();
    public w_2 isPlaying = new w_2();
    public w_2 isMuted = new w_2();
    public w_2 isBuffering = new w_2();
    /**
     * Starts true, unlike the other flags, which start with no value.
     */
    public final w_2 isScreenOn = new w_2(true);
}
