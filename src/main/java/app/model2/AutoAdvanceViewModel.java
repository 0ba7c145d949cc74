/*
 * Tracks a position in a list of media items and drives a timed reveal of controls.
 * restartCountdown clears every pending handler message. When isCountingDown holds true, it posts
 * a reveal 7.5 s later and restarts a 7.5 s timer from zero. On each 50 ms tick, the timer adds 50
 * to elapsedTime. The reveal sets showControls only if counting down is still on when it fires.
 * mediaItems must be assigned before getCurrentItem or hasNext is called.
 */
package app.model2;

import android.os.CountDownTimer;
import android.os.Handler;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem;

import java.util.ArrayList;

public final class AutoAdvanceViewModel extends ViewModel {
    public ArrayList mediaItems;
    public int currentIndex;
    public MutableLiveData isEnabled = new MutableLiveData(false);
    public MutableLiveData iconRes = new MutableLiveData(DrawableIds.ic_plus);
    public MutableLiveData elapsedTime = new MutableLiveData(0L);
    public MutableLiveData durationLimit = new MutableLiveData(7500L);

    public MutableLiveData isCountingDown = new MutableLiveData(false);
    public MutableLiveData showControls = new MutableLiveData(false);
    public Handler handler = new Handler();

    /**
     * Runs for 7500 ms and ticks every 50 ms, which gives about 150 ticks per run.
     */
    public final ProgressTimer countdown = new ProgressTimer(7500L, 50L);

    public final class ProgressTimer extends CountDownTimer {
        public ProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long j) {
            AutoAdvanceViewModel autoAdvanceViewModel = AutoAdvanceViewModel.this;
            // A null elapsed value counts as 0, so the first tick produces 50.
            long longValue = ((Number) (autoAdvanceViewModel.elapsedTime.getValue() != null ? autoAdvanceViewModel.elapsedTime.getValue() : 0L)).longValue() + 50;
            // Sums up to 8000 are kept, and anything above wraps to 0. For example, 7950 + 50 =
            // 8000 is stored, but 8000 + 50 becomes 0.
            autoAdvanceViewModel.elapsedTime.setValue(longValue <= 8000L ? longValue : 0L);
        }

        @Override
        public void onFinish() {
        }
    }

    public final class RevealRunnable implements Runnable {
        @Override
        public final void run() {
            // The flag is read when the delayed run fires, so turning counting down off before
            // then suppresses the reveal.
            if (((Boolean) isCountingDown.getValue()).booleanValue()) {
                showControls.setValue(true);
            }
        }
    }

    public final MediaItem getCurrentItem() {
        int i = this.currentIndex;
        ArrayList arrayList = this.mediaItems;
        // Only an index at or past the end maps to null. For example, a list of 2 with index 2
        // returns null.
        return (i >= arrayList.size()) ? null : (MediaItem) this.mediaItems.get(this.currentIndex);
    }

    public final boolean hasNext() {
        // For a list of 3, index 1 gives true and index 2 gives false. An empty list compares
        // against -1, so it gives false.
        return this.currentIndex < this.mediaItems.size() - 1;
    }

    public final void restartCountdown() {
        // Passing null removes every pending runnable and message, so an earlier reveal cannot
        // fire after a restart.
        handler.removeCallbacksAndMessages(null);
        if (((Boolean) isCountingDown.getValue()).booleanValue()) {
            handler.postDelayed(new AutoAdvanceViewModel.RevealRunnable(), 7500L);
            // The timer is cancelled and elapsedTime is set to 0 before starting, so progress
            // restarts from zero rather than continuing the old run.
            countdown.cancel();
            elapsedTime.setValue(0L);
            countdown.start();
        }
    }

}
