package app.model2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

public final class TwoStateViewModel extends ViewModel {

    /**
     * Both holders start with no value.
     */
    public w_2 firstValue = new w_2();
    public w_2 secondValue = new w_2();
}
