package app.model2;

import androidx.lifecycle.w_2;

import media.TimeRange;

public final class RangeViewModel extends PermissionViewModel {
    public TimeRange range;
    /**
     * Both bounds are fixed when the object is built; nothing here checks that min is at most max.
     */
    public final long minValue;
    public final long maxValue;
    public w_2 progressState = new w_2();

    public RangeViewModel(long minValue, long maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
