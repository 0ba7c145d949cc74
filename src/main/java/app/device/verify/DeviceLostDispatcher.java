/*
 * Runs a background loop that takes confirmation tasks from DeviceLostVerifier as their deadlines
 * pass and hands each one to the executor as a recheck. The recheck looks the device up again and
 * cancels all queued tasks for the pair if the device no longer has a route on that channel.
 * Otherwise it calls d_2.d with a 30000 ms timeout. A true result tells every explorer of the
 * channel that the device is allowed, and a false result asks the verifier to reschedule with a
 * doubled delay.
 */
package app.device.verify;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.b_2;
import com.amazon.whisperlink.util.c_2;
import com.amazon.whisperlink.util.d_2;

import java.util.Iterator;

import app.discovery.DiscoveryManager;
import app.discovery.Transport;

public class DeviceLostDispatcher extends Thread {
    private final DiscoveryManager registry;
    private final b_2 executor;
    private final DeviceLostVerifier lostVerifier;

    public DeviceLostDispatcher(DeviceLostVerifier deviceLostVerifier, DiscoveryManager registry, b_2 executor) {
        super(c_2.g(), "DeviceLostTaskDispatcher");
        this.lostVerifier = deviceLostVerifier;
        this.registry = registry;
        this.executor = executor;
    }

    private void notifyListeners(Device device, String channel) {
        Iterator it = registry.getExplorersForChannel(channel).iterator();
        while (it.hasNext()) {
            registry.onDeviceAllowed((Transport) it.next(), device);
        }
    }

    boolean tryDisconnect(Device device, String channel) {
        return d_2.d(device, channel, 30000);
    }

    /**
     * next blocks until the earliest deadline has passed; null means the take was interrupted, and
     * the loop exits.
     */
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            ConfirmationTask next = lostVerifier.next();
            if (next == null) {
                return;
            }
            if (executor.l()) {
                executor.f(new DeviceLostTask(next));
            }
        }
    }

    private class DeviceLostTask extends b_2.b_3 {
        private final ConfirmationTask task;

        public DeviceLostTask(ConfirmationTask confirmationTask) {
            this.task = confirmationTask;
        }

        /**
         * The registry lookup is repeated here because the device or its route on this channel can
         * be gone by the time the confirmation delay has passed.
         */
        protected void e() {
            String uuid = this.task.getUuid();
            String channel = this.task.getChannel();
            Device findDevice = lostVerifier.findDevice(uuid, channel);
            if (findDevice == null) {
                lostVerifier.cancel(uuid, channel);
                return;
            }
            boolean tryDisconnect = tryDisconnect(findDevice, channel);
            Log.b("DeviceLostTaskDispatcher", "device=" + d_2.Q(findDevice) + ", channel=" + channel + ", success=" + tryDisconnect);
            if (tryDisconnect) {
                notifyListeners(findDevice, channel);
            } else {
                lostVerifier.reschedule(this.task);
            }
        }
    }
}
