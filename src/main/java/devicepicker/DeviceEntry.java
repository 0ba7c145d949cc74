/*
 * A device source that accepts listeners and returns its current devices.
 */
package devicepicker;

import java.util.List;

public interface DeviceEntry {
    void addListener(DataSourceListener dataSourceListener);

    List getDevices();
}
