/*
 * Holds a retry count that starts at zero and an active flag that starts true.
 */
package app.model2;

import androidx.lifecycle.ViewModel;

public final class ProgressViewModel extends ViewModel {
    public int retryCount;
    public boolean isActive = true;
}
