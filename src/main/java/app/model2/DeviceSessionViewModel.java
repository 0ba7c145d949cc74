/*
 * A permission-capable view model whose device name and connected flag are fixed at construction,
 * plus a connection state LiveData.
 */
package app.model2;

import androidx.lifecycle.MutableLiveData;

public final class DeviceSessionViewModel extends PermissionViewModel {
    public final MutableLiveData connectionState = new MutableLiveData();
    public final String deviceName;
    public final boolean isConnected;

    public DeviceSessionViewModel(String deviceName, boolean isConnected) {
        this.deviceName = deviceName;
        this.isConnected = isConnected;
    }
}
