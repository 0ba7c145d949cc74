/*
 * Watches registrar callbacks for one service id: O passes each device whose added service matches
 * that id to AppForegroundState.i unless the transport is tcomm, and h0 passes each device whose
 * matching route was removed to AppForegroundState.j. Both skip devices for which d_2.J returns
 * true.
 */
package app.player;

import android.util.Log;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.RegistrarCb;

import org.apache.thrift.h_2;

class RegistrarListener extends com.amazon.whisperlink.services.b_2 implements RegistrarCb.b_2 {

    /**
     * Static, so every instance compares against the id given to the most recently constructed
     * listener.
     */
    private static String sid;

    RegistrarListener(String s) {
        sid = s;
    }

    public void O(Device device, Description description, String transport) {
        if (com.amazon.whisperlink.util.d_2.J(device)) {
            return;
        }
        if (description.getSid().equals(sid)) {
            if (!transport.equals("tcomm")) {
                Log.d("RegistrarListener", "RegistrarCb: service added - " + device.getUuid() + " [" + transport + "]");
                AppForegroundState.i(device);
            }
        }
    }

    public void k0(String transport) {
        Log.d("RegistrarListener", "RegistrarCb: discovery complete");
    }

    public void e(String transport) {
        Log.d("RegistrarListener", "RegistrarCb: search complete entered");
    }

    public Object c0() {
        return this;
    }

    public h_2 m() {
        Log.d("RegistrarListener", "RegistrarCb: create processor");
        return new RegistrarCb.c_2(this);
    }

    public void h0(Device device, Description description, String transport) {
        if (com.amazon.whisperlink.util.d_2.J(device)) {
            return;
        }
        if (description.getSid().equals(sid)) {
            Log.d("RegistrarListener", "RegistrarCb: route removed - " + device.getUuid() + " [" + transport + "] remain routes" + device.getRoutes().toString());
            AppForegroundState.j(device);
        }
    }
}
