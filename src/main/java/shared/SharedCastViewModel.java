package shared;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.connectsdk.service.capability.MediaControl;
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song;

/** What the device plays, shared by the cast hub's screens: play state, song, duration and position. */
public final class SharedCastViewModel extends ViewModel {
    private final MutableLiveData<MediaControl.PlayStateStatus> playState = new MutableLiveData<>();
    private final MutableLiveData<Song> song = new MutableLiveData<>();
    private final MutableLiveData<Long> duration = new MutableLiveData<>(0L);
    private final MutableLiveData<Long> position = new MutableLiveData<>(0L);

    public MutableLiveData<MediaControl.PlayStateStatus> getPlayState() {
        return playState;
    }

    public MutableLiveData<Song> getSong() {
        return song;
    }

    public MutableLiveData<Long> getDuration() {
        return duration;
    }

    public MutableLiveData<Long> getPosition() {
        return position;
    }
}
