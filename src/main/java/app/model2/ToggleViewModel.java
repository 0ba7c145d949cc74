package app.model2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

public final class ToggleViewModel extends ViewModel {
    /**
     * Shown starts true and dismissed starts false.
     */
    public w_2 isShown = new w_2(true);
    public w_2 isDismissed = new w_2(false);
}
