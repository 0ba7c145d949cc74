package app.model2;

import androidx.lifecycle.w_2;

public final class DeviceSessionViewModel extends PermissionViewModel {
    /**
     * Only this holder changes; the name and connected flag are fixed when the object is built.
     */
    public final w_2 connectionState = new w_2();
    public final String deviceName;
    public final boolean isConnected;

    public DeviceSessionViewModel(String deviceName, boolean isConnected) {
        this.deviceName = deviceName;
        this.isConnected = isConnected;
    }
}
