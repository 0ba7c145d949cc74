/*
 * Declares a player contract that reports lifecycle events (prepared, start, end, error, seek,
 * progress), exposes playback state such as position, buffered position, duration, volume and
 * mute, and accepts a ProgressCallback for position updates. Nested single-purpose callbacks carry
 * progress ticks, boolean changes, integer pairs and pause, stop, resume, range and completion
 * events.
 */
package app.view.callback;

import app.media.MediaInfo;

import com.bykv.vk.openvk.Is.Is.Is.Eq.Eq;

public interface PlayerListener {

    void onStatus(boolean isPlaying, String msg);

    void onPrepared();

    void onStart();

    void onEnd();

    void setProgressCallback(ProgressCallback progressCallback);

    void onError();

    void onSeek(long position);

    void onProgress();

    ImageTarget getRenderer();

    long getVideoPosition();

    long getBufferedPosition();

    long getTotalBytes();

    MediaInfo getMediaInfo();

    boolean isPlaying();

    boolean isBuffering();

    int getDuration();

    boolean setSpeed(float speed);

    int getVolume();

    boolean isMuted();

    boolean onInfo(Eq eq);

    /**
     * Positions are long while durations are int, matching getVideoPosition and getDuration.
     */
    interface ProgressCallback {
        void onTick(long position, int duration);
        void onUpdate(long position, int duration);
        void onSpan(long span, long total);
        void onReset();
    }

    interface BooleanCallback {
        void onChanged(boolean value);
    }

    interface IntPairCallback {
        void onPair(int firstValue, int secondValue);
    }

    interface LifecycleCallback {
        void onPause();
        void onStop();
        void onResume();
        void onRange(long startTime, long endTime);
        void onComplete();
    }
}
