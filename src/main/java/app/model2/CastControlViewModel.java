/*
 * Mirrors the playback state of the cast device reached through the static
 * CastManager.mediaControl into LiveData for the UI. The constructor picks a thumbnail from
 * CastManager.currentItem. startPolling schedules PollingRunnable one second ahead. Each run asks
 * for the position, asks for the duration while knownDuration is negative, subscribes to play
 * state once, and schedules the next run while isPolling is true. The listener callbacks write
 * into the LiveData fields. A Playing state restarts polling, a Finished state resets the
 * position, and any other state stops polling. seekTo shows the target position at once and
 * resumes polling when the device answers, whether it succeeded or failed.
 */
package app.model2;

import cast.CastManager;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem;
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song;

import java.util.concurrent.TimeUnit;

import events.PositionEvent;
import org.greenrobot.eventbus.EventBus;

public final class CastControlViewModel extends ViewModel {

    /**
     * While true, volume reports from the device are ignored, so they do not overwrite the value
     * being set.
     */
    public boolean isUserAdjusting;
    /**
     * A negative value makes every poll request the duration again.
     */
    public long knownDuration = -1L;

    public MutableLiveData<Long> position = new MutableLiveData<>(0L);
    public MutableLiveData<String> thumbnailUrl = new MutableLiveData<>();
    public MutableLiveData<Song> song = new MutableLiveData<>();
    public MutableLiveData<Long> duration = new MutableLiveData<>(0L);
    public MutableLiveData<MediaControl.PlayStateStatus> playState = new MutableLiveData<>(MediaControl.PlayStateStatus.Buffering);
    /**
     * Set by startPolling and cleared by stopPolling. PollingRunnable reschedules itself only
     * while this is true.
     */
    public boolean isPolling;
    /**
     * Bound to the main looper, so each poll run and its LiveData work start on the main thread.
     */
    public Handler pollHandler = new Handler(Looper.getMainLooper());
    public Runnable pollRunnable = new PollingRunnable();
    public MutableLiveData<Integer> volume = new MutableLiveData<>(0);
    /**
     * Ensures subscribePlayState is called at most once per view model, even though polling
     * repeats.
     */
    public boolean isSubscribed;

    public CastControlViewModel() {
        Log.e("CastControlViewModel", "CastControlViewModel: every time call ");
        // With no current item, neither the thumbnail nor the song is set.
        if (CastManager.currentItem != null) {
            if (CastManager.currentItem.isVideo()) {
                thumbnailUrl.setValue(CastManager.currentItem.getThumbnailPath());
            } else {
                // A non-video item that is not a Song gives a null song, which leads to the fixed
                // fallback image below.
                Song song = (Song) (CastManager.currentItem instanceof Song ? CastManager.currentItem : null);
                this.song.setValue(song);
                if (song != null) {
                    // Builds a media store album-art content URI by appending the song's album id.
                    thumbnailUrl.setValue(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), song.getAlbumId()).toString());
                } else {
                    thumbnailUrl.setValue("http://pluspng.com/img-png/music-png-1920.png");
                }
            }
        }
        Log.e("CastControlViewModel", "onSuccess:PositionListener   CastControlViewModel: -=-=-=-=-====================");
    }

    /**
     * These listener instances are created once and passed to every request, so every reply flows
     * into the same LiveData fields.
     */
    public final MediaControl.PositionListener positionListener = new PositionCallback();

    public final MediaControl.DurationListener durationListener = new DurationCallback();

    public final MediaControl.PlayStateListener playStateListener = new PlayStateCallback();

    public final VolumeControl.VolumeListener volumeListener = new VolumeCallback();

    public final class ResponseCallback implements ResponseListener<Object> {
        @Override
        public void onSuccess(Object obj) {
            // Polling resumes after a seek reply, so the position is refreshed from the device one
            // second later.
            startPolling();
        }

        @Override
        public void onError(ServiceCommandError serviceCommandError) {
            Log.e("CastControlViewModel", "onError:serviceCommandError -=-=-=-=-=>  " + serviceCommandError.getMessage());
            // A failed seek still restarts polling, so the optimistic position set in seekTo is
            // corrected by the next position reply.
            startPolling();
        }
    }

    public final class PollingRunnable implements Runnable {

        @Override
        public final void run() {
            MediaControl mediaControl = CastManager.mediaControl;
            if (mediaControl != null) {
                Log.e("CastControlViewModel", "onSuccess:PositionListener  : this.f8614a.f8606n " + positionListener.toString());
                mediaControl.getPosition(positionListener);
            }
            // CastManager.mediaControl is read again before each request because the static field
            // may change between calls.
            if (knownDuration < 0L && (mediaControl = CastManager.mediaControl) != null) {
                mediaControl.getDuration(durationListener);
            }
            // The play state subscription is made on the first run that finds a controller, and
            // the flag keeps it from repeating.
            if ((mediaControl = CastManager.mediaControl) != null && !isSubscribed) {
                mediaControl.subscribePlayState(playStateListener);
                isSubscribed = true;
            }
            // Rescheduling from inside the run is what keeps the one-second chain going. Clearing
            // isPolling ends it after the current run.
            if (isPolling) {
                startPolling();
            }
        }
    }

    public final void seekTo(long j) {
        MediaControl mediaControl = CastManager.mediaControl;
        if (mediaControl != null) {
            Log.e("CastControlViewModel", "seekTo:onSuccess:PositionListener  mediaControl !=null and j " + j);
            Log.e("CastControlViewModel", "seekTo:onSuccess:PositionListener  mediaControl !=null and j " + j);
            // The position LiveData is updated before the seek is sent, so the UI shows the target
            // without waiting for the device.
            position.setValue(j);
            Log.e("CastControlViewModel", "seekTo: onSuccess:PositionListener f8597e ==>  " + position.getValue());
            mediaControl.seek(j, new ResponseCallback());
        }
    }

    public final void startPolling() {
        isPolling = true;
        // Any pending run is dropped first, so calling again while polling keeps a single chain.
        pollHandler.removeCallbacks(pollRunnable);
        // The first run happens after 1 s, and each run posts the next one, so positions are
        // requested about once per second.
        pollHandler.postDelayed(pollRunnable, TimeUnit.SECONDS.toMillis(1L));
    }

    public final void stopPolling() {
        Log.e("CastControlViewModel", "stopPolling: removeCallbacks");
        isPolling = false;
        // Removing the callback drops a run that is waiting. A run already under way sees
        // isPolling as false and does not reschedule.
        pollHandler.removeCallbacks(pollRunnable);
    }

    public final class PositionCallback implements MediaControl.PositionListener {

        @Override
        public void onSuccess(Long l) {
            Log.e("CastControlViewModel", "onSuccess:PositionListener 123 " + l);
            // The position goes both to EventBus subscribers and to the position LiveData.
            EventBus.getDefault().post(new PositionEvent(l));
            Log.d("this.javaClass.name", "Event audio seek ----- : " + l);
            position.setValue(l.longValue());
        }

        @Override
        public void onError(ServiceCommandError serviceCommandError) {
        }
    }

    public final class DurationCallback implements MediaControl.DurationListener {

        /**
         * The reported duration goes only to the LiveData. knownDuration is not changed here.
         */
        @Override
        public void onSuccess(Long l) {
            duration.setValue(l.longValue());
        }

        @Override
        public void onError(ServiceCommandError serviceCommandError) {
        }
    }

    public final class PlayStateCallback implements MediaControl.PlayStateListener {
        @Override
        public void onSuccess(MediaControl.PlayStateStatus playStateStatus) {
            playState.setValue(playStateStatus);
            Log.e("CastControlViewModel", "onSuccess: PlayStateListener --->>> " + playStateStatus.ordinal());
            // Playing restarts polling and refreshes the duration. Finished resets the position to
            // 0 without stopping polling. Any other state, such as Paused or Buffering, reaches
            // stopPolling.
            switch (playStateStatus) {
                case Playing:
                    startPolling();
                    MediaControl mediaControl = CastManager.mediaControl;
                    if (mediaControl != null) {
                        mediaControl.getDuration(durationListener);
                        return;
                    }
                    return;

                case Finished:
                    position.setValue(0L);
                    return;
            }
            stopPolling();
        }

        @Override
        public void onError(ServiceCommandError serviceCommandError) {
        }

    }

    public final class VolumeCallback implements VolumeControl.VolumeListener {

        @Override
        public void onSuccess(Float f) {
            Float f2 = f;
            float floatValue = f2.floatValue();
            // Skipped while the user is adjusting. Otherwise the level from 0.0 to 1.0 is scaled
            // to a percentage and truncated, so 0.457 becomes 45. That value is also stored in
            // CastManager.lastValue.
            if (!isUserAdjusting) {
                int intValue = (int) (floatValue * 100);
                volume.setValue(intValue);
                CastManager.lastValue = intValue;
            }
        }

        @Override
        public void onError(ServiceCommandError serviceCommandError) {
        }

    }
    /**
     * Glide caches every variant on disk, keeps the memory cache on, and shows the placeholder
     * drawable until the image arrives.
     */
    public static void loadThumbnail(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext())
                .load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false).placeholder(DrawableIds.iptv_img).into(imageView);
    }
}
