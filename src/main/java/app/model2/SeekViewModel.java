package app.model2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

public final class SeekViewModel extends ViewModel {
    public w_2 currentPosition = new w_2();
    public w_2 duration = new w_2();
    public w_2 isSeeking = new w_2();
    /**
     * Holds -1 when no seek is waiting.
     */
    public w_2 pendingSeek = new w_2(-1L);
}
