/*
 * Coordinates the two verification stages: start launches the lost-device dispatcher and then the
 * found-device dispatcher, and verifyDevices feeds a new device list into the found stage. Both
 * stages share the one DeviceLostVerifier created in the constructor, so found-side failures land
 * in the same queue that stop and removeTransport act on. The started flag is volatile so a call
 * from another thread sees the latest start or stop.
 */
package app.device.verify;

import com.amazon.whisperlink.util.Log;

import java.util.List;

import common.StringUtil;
import app.discovery.DiscoveryManager;

public class ConnectivityVerifier {
    private DeviceLostVerifier lostVerifier;
    private volatile boolean started;
    private DeviceFoundVerifier foundVerifier;

    private void initialize(DiscoveryManager registry, DeviceFoundVerifier foundVerifier, DeviceLostVerifier lostVerifier) {
        this.foundVerifier = foundVerifier;
        this.lostVerifier = lostVerifier;
        started = false;
    }

    public ConnectivityVerifier(DiscoveryManager registry) {
        this.lostVerifier = new DeviceLostVerifier(registry);
        this.foundVerifier = new DeviceFoundVerifier(registry, this.lostVerifier);
        initialize(registry, this.foundVerifier, this.lostVerifier);
    }

    /**
     * Requires start first. A non-empty list replaces the found queue, drops pending entries whose
     * timeout has passed and discards every scheduled lost-device recheck; a null or empty list
     * leaves all state unchanged and returns false.
     */
    public boolean verifyDevices(List list) {
        if (started) {
            if (list != null && !list.isEmpty()) {
                foundVerifier.reset(list);
                foundVerifier.purgeConfirmed();
                lostVerifier.clear();
                return true;
            }
            Log.f("ConnectivityVerifier", "No devices to verifiy, return");
            return false;
        } else {
            throw new IllegalStateException("Can't check devices before validator is started");
        }
    }

    /**
     * Purges every queued or pending entry for the transport from both stages; a null or empty id
     * throws before anything is touched.
     */
    public void removeTransport(String transportId) {
        if (StringUtil.isNullOrEmpty(transportId)) {
            throw new IllegalArgumentException("Invalid transport id=" + transportId);
        }
        lostVerifier.removeByChannel(transportId);
        foundVerifier.removeTransport(transportId);
    }

    public void start() {
        if (started) {
            Log.k("ConnectivityVerifier", "Already started, don't start again");
            return;
        }
        lostVerifier.start();
        foundVerifier.startDispatcher();
        started = true;
    }

    /**
     * The flag is cleared before the dispatchers are interrupted, so a verifyDevices call during
     * shutdown throws instead of refilling the queue.
     */
    public void stop() {
        if (!started) {
            Log.k("ConnectivityVerifier", "Already stopped, don't stop again");
            return;
        }
        started = false;
        lostVerifier.stop();
        foundVerifier.stopDispatcher();
    }
}
