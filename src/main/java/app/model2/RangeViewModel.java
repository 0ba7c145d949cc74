/*
 * A permission-capable view model with minimum and maximum bounds fixed at construction, a mutable
 * range, and a progress LiveData.
 */
package app.model2;

import androidx.lifecycle.MutableLiveData;

import mediaload.TimeRange;

public final class RangeViewModel extends PermissionViewModel {
    public TimeRange range;
    public final long minValue;
    public final long maxValue;
    public MutableLiveData progressState = new MutableLiveData();


    public RangeViewModel(long minValue, long maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
