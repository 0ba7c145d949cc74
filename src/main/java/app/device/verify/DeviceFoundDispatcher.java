/*
 * Runs a background loop that takes device and channel keys from DeviceFoundVerifier, resolves
 * each uuid through the registry and hands a connection check to the executor. A check is
 * submitted only when checkAndRecord reports the key as new or its earlier record as timed out,
 * which keeps the same pair from being checked again inside that window. A failed check removes
 * the pending record, queues a lost-device recheck in DeviceLostVerifier and reports the device as
 * removed to every explorer of that channel.
 */
package app.device.verify;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.b_2;
import com.amazon.whisperlink.util.c_2;
import com.amazon.whisperlink.util.d_2;

import java.util.Iterator;

import org.apache.thrift.TException;

import app.discovery.DiscoveryManager;
import app.discovery.Transport;

public class DeviceFoundDispatcher extends Thread {
    private final DiscoveryManager registry;
    private final b_2 executor;

    private final DeviceLostVerifier lostVerifier;
    private final DeviceFoundVerifier foundVerifier;

    public DeviceFoundDispatcher(DeviceFoundVerifier deviceFoundVerifier, DeviceLostVerifier deviceLostVerifier, b_2 executor, DiscoveryManager registry) {
        super(c_2.g(), "DeviceFoundTaskDispatcher");
        this.foundVerifier = deviceFoundVerifier;
        this.lostVerifier = deviceLostVerifier;
        this.executor = executor;
        this.registry = registry;
    }

    /**
     * Example: the channel "cloud" gets 20000 ms, and a channel with any other name gets 15000 ms.
     */
    private int getTimeout(String channel) {
        return "cloud".equals(channel) ? 20000 : 15000;
    }

    private void notifyListeners(Device device, String channel) {
        Iterator it = registry.getExplorersForChannel(channel).iterator();
        while (it.hasNext()) {
            registry.onDeviceRemoved((Transport) it.next(), device);
        }
    }

    boolean tryConnect(Device device, String channel) {
        return d_2.d(device, channel, getTimeout(channel));
    }

    /**
     * The loop ends when the thread is interrupted or when next returns null after an interrupted
     * take. A uuid the registry cannot resolve, whether through TException or a null result, is
     * skipped without recording the key.
     */
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            DeviceChannelKey next = foundVerifier.next();
            if (next == null) {
                return;
            }
            String uuid = next.getUuid();
            Device dev = null;
            try {
                dev = registry.getExternalDevice(uuid);
            } catch (TException e) {
                Log.b("DeviceFoundTaskDispatcher", "Can't get device with uuid, uuid=" + uuid);
            }
            // checkAndRecord runs before executor.l(), so a key can be recorded as pending even
            // when no task is submitted for it.
            if (dev != null && foundVerifier.checkAndRecord(next) && executor.l()) {
                executor.f(new DeviceFoundTask(dev, next.getChannel()));
            }
        }
    }

    private class DeviceFoundTask extends b_2.b_3 {
        private final String channel;

        private final Device device;


        public DeviceFoundTask(Device device, String channel) {
            this.device = device;
            this.channel = channel;
        }

        /**
         * Success leaves the pending record in place until it times out; only failure clears it,
         * so a failed pair is checked again as soon as it appears in the next list.
         */
        protected void e() {
            boolean tryConnect = tryConnect(this.device, this.channel);
            Log.b("DeviceFoundTaskDispatcher", "device=" + d_2.s(this.device) + ", channel=" + this.channel + ", success=" + tryConnect);
            String uuid = this.device.getUuid();
            if (!tryConnect) {
                foundVerifier.remove(uuid, this.channel);
                lostVerifier.schedule(uuid, this.channel);
                notifyListeners(this.device, this.channel);
            }
        }
    }
}
