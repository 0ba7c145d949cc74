/*
 * Three LiveData holders for a title, a subtitle and a progress state, each starting without a
 * value.
 */
package app.model2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class StateViewModel extends ViewModel {
    public MutableLiveData titleState = new MutableLiveData();
    public MutableLiveData subtitleState = new MutableLiveData();
    public MutableLiveData progressState = new MutableLiveData();
}
