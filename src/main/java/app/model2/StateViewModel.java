package app.model2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

public final class StateViewModel extends ViewModel {
    public w_2 titleState = new w_2();
    public w_2 subtitleState = new w_2();
    /**
     * All three holders start with no value.
     */
    public w_2 progressState = new w_2();
}
