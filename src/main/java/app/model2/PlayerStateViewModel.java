/*
 * Player UI flags as LiveData. The controls, playing, muted and buffering flags start empty, while
 * screen-on starts true.
 */
package app.model2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class PlayerStateViewModel extends ViewModel {
    public MutableLiveData controlsVisible = new MutableLiveData();
    public MutableLiveData isPlaying = new MutableLiveData();
    public MutableLiveData isMuted = new MutableLiveData();
    public MutableLiveData isBuffering = new MutableLiveData();
    public final MutableLiveData isScreenOn = new MutableLiveData(true);
}
