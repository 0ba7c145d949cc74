/*
 * Seek UI state as LiveData. pendingSeek starts at -1, while position, duration and the seeking
 * flag start empty.
 */
package app.model2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class SeekViewModel extends ViewModel {
    public MutableLiveData currentPosition = new MutableLiveData();
    public MutableLiveData duration = new MutableLiveData();
    public MutableLiveData isSeeking = new MutableLiveData();
    public MutableLiveData pendingSeek = new MutableLiveData(-1L);
}
