/*
 * Holds two independent untyped LiveData values, both starting without an initial value.
 */
package app.model2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class TwoStateViewModel extends ViewModel {

    public MutableLiveData firstValue = new MutableLiveData();
    public MutableLiveData secondValue = new MutableLiveData();
}
