/*
 * Declares the callbacks for cast devices: a device added, the raw device list updated with an
 * index, connected and disconnected.
 */
package app.device2;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;

public interface CastCallbacks {

    void onDeviceAdded(ConnectableDevice device);

    @SuppressWarnings("rawtypes")
    void onDevicesUpdated(ArrayList devices, int index);

    void onConnected();

    void onDisconnected();
}
