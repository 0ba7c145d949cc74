/*
 * Callbacks through which a device source reports single additions, removals and whole-list
 * updates.
 */
package devicepicker;

import com.amazon.whisperlink.service.Device;

public interface DataSourceListener {
    void onDeviceAdded(DeviceEntry deviceEntry, Device device);

    void onDevicesUpdated(DeviceEntry deviceEntry);

    void onDeviceRemoved(DeviceEntry deviceEntry, Device device);
}
