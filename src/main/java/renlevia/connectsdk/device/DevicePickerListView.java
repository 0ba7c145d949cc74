/*
 * A ListView that, when built, binds a new DevicePickerAdapter to itself and registers itself as a
 * listener on the shared DeviceDiscovery instance.
 */
package renlevia.connectsdk.device;

import android.content.Context;
import android.widget.ListView;

import device.discovery.core.DeviceDiscovery;
import device.discovery.core.DeviceDiscoveryListener;

public class DevicePickerListView extends ListView implements DeviceDiscoveryListener {

    DevicePickerAdapter adapter;

    public DevicePickerListView(Context context) {
        super(context);
        adapter = new DevicePickerAdapter(context);
        setAdapter(adapter);
        DeviceDiscovery.getInstance().addListener(this);
    }
}
