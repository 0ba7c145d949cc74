/*
 * Relays registrar discovery events to a DiscoveryListener: O reports an added service, h0 a
 * removed one and e a finished search, and each is logged first. k0 only logs. m builds a
 * RegistrarCb.c_2 processor around this object, and c0 returns the object itself.
 */
package devicepicker;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.RegistrarCb;
import com.amazon.whisperlink.util.Log;

public  class RegistrarCallback extends com.amazon.whisperlink.services.b_2 implements RegistrarCb.b_2
{
    private DiscoveryListener discoveryListener;
    
    public  RegistrarCallback(DiscoveryListener discoveryListener) {
        this.discoveryListener = discoveryListener;
    }
    
    @Override
    public void O(Device device, Description description, String s) {
        // Reading device.uuid and description.sid for the log means a null device or description
        // throws before the listener hears of the event.
        Log.b("RegistrarCB", (new StringBuilder()).append("service Added. Device=").append(device.uuid).append(", description=").append(description.sid).toString());
        // A perf START marker is logged before the listener handles the new service.
        Log.i("RegistrarCB", "DevicePicker_AddToDialog", "Perf Logging", Log.LogHandler.PerfIndicator.START);
        discoveryListener.onDeviceAdded(device, description, s);
    }

    @Override
    public Object c0() {
        return this;
    }

    @Override
    public void e(String s) {
        Log.b("RegistrarCB", (new StringBuilder()).append("RegistrarCb: search complete using explorer=").append(s).toString());
        discoveryListener.onSearchFinished();
    }

    @Override
    public void h0(Device device, Description description, String s) {
        Log.b("RegistrarCB", (new StringBuilder()).append("RegistrarCb: new service removed. Device=").append(device.uuid).append(", description=").append(description.sid).toString());
        discoveryListener.onDeviceRemoved(device, description, s);
    }

    @Override
    public org.apache.thrift.h_2 m() {
        Log.b("RegistrarCB", "RegistrarCb: create processor");
        // Builds a new processor on each call, wrapping this same instance.
        return new RegistrarCb.c_2(this);
    }

    @Override
    public  void k0(String s) {
        Log.b("RegistrarCB", (new StringBuilder()).append("RegistrarCb: discovery complete using explorer=").append(s).toString());
    }

   
}
