/*
 * Two LiveData flags for an element: shown starts true and dismissed starts false.
 */
package app.model2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ToggleViewModel extends ViewModel {
    public MutableLiveData isShown = new MutableLiveData(true);
    public MutableLiveData isDismissed = new MutableLiveData(false);
}
