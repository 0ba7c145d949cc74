package callback;

import com.connectsdk.device.ConnectableDevice;

/**
 * The host of a device list: told which discovered device the user tapped.
 */
public interface DeviceListener {
    void onDeviceSelected(ConnectableDevice device);
}
