/*
 * Holds the found-device work: a blocking queue of uuid and channel keys waiting for a check, and
 * a concurrent map from key to TimeoutTracker recording checks already started. reset refills the
 * queue from a device list, the dispatcher thread drains it through next and checkAndRecord, and
 * purgeConfirmed and remove drop map entries. The mutating methods are synchronized, while next is
 * not, so the dispatcher can block on the queue without holding the lock that reset and
 * removeTransport need. Records last 30 seconds by default.
 */
package app.device.verify;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.b_2;
import com.amazon.whisperlink.util.d_2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.discovery.DiscoveryManager;

public class DeviceFoundVerifier {
    private final DiscoveryManager registry;
    private final DeviceLostVerifier lostVerifier;
    private final b_2 executor;
    private final long timeout;
    /**
     * Holds DeviceChannelKey elements; LinkedBlockingQueue is unbounded here, so addAll in reset
     * never blocks.
     */
    private final BlockingQueue queue;
    /**
     * Maps DeviceChannelKey to TimeoutTracker; ConcurrentHashMap iterators support remove and do
     * not throw when the map changes during iteration.
     */
    private final Map pending;
    private Thread dispatcher;
    private static final long defaultTimeoutMillis = TimeUnit.SECONDS.toMillis(30);
    private static final long shortDelayMillis = TimeUnit.SECONDS.toMillis(2);
    private static final long joinTimeoutMillis = TimeUnit.SECONDS.toMillis(5);

    public DeviceFoundVerifier(DiscoveryManager registry, DeviceLostVerifier deviceLostVerifier) {
        this(registry, deviceLostVerifier, defaultTimeoutMillis);
    }

    /**
     * Removes every waiting key on the given channel while the dispatcher may be taking from the
     * same queue.
     */
    private void removeQueued(String channel) {
        Iterator it = queue.iterator();
        while (it.hasNext()) {
            if (channel.equals(((DeviceChannelKey) it.next()).getChannel())) {
                it.remove();
            }
        }
    }

    /**
     * Drops each pending record whose key has the given channel; other entries fall into the empty
     * branch and stay.
     */
    private void removePending(String channel) {
        Iterator it = pending.entrySet().iterator();
        while (it.hasNext()) {
            if (!channel.equals(((DeviceChannelKey) ((Map.Entry) it.next()).getKey()).getChannel())) {
            } else {
                it.remove();
            }
        }
    }




    /**
     * Devices for which d_2.J returns true, or that have no routes, are skipped, and every
     * remaining route channel except "wfd" yields one key. The HashSet removes duplicates, so a
     * device listed twice still gives one key per channel.
     */
    private Set collectCandidates(List list) {
        Set hashSet = new HashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Device device = (Device) it.next();
            if (!d_2.J(device) && device.getRoutesSize() != 0) {
                for (String channel : device.getRoutes().keySet()) {
                    if (isRoutable(channel)) {
                        hashSet.add(new DeviceChannelKey(device.getUuid(), channel));
                    }
                }
            }
        }
        return hashSet;
    }

    private boolean isRoutable(String channel) {
        return !"wfd".equals(channel);
    }

    /**
     * Blocks until a key is available; an interrupt is logged and turned into null, which the
     * dispatcher treats as the signal to exit.
     */
    public DeviceChannelKey next() {
        try {
            return (DeviceChannelKey) queue.take();
        } catch (InterruptedException e) {
            Log.b("DeviceFoundVerifier", "Interrupted while waiting for next task");
            return null;
        }
    }

    void putPending(DeviceChannelKey deviceChannelKey) {
        pending.put(deviceChannelKey, new TimeoutTracker(timeout));
    }

    public synchronized void removeTransport(String channel) {
        removeQueued(channel);
        removePending(channel);
    }

    /**
     * Returns true for a key with no record, storing a fresh tracker first, or for a key whose
     * tracker has passed its lifetime. An expired tracker is left as is, so later calls keep
     * returning true until purgeConfirmed or remove drops it. Example with 30000 ms: a check at 0
     * gives true, at 10000 false, at 30001 true.
     */
    public synchronized boolean checkAndRecord(DeviceChannelKey deviceChannelKey) {
        TimeoutTracker timeoutTracker = (TimeoutTracker) pending.get(deviceChannelKey);
        if (timeoutTracker == null) {
            putPending(deviceChannelKey);
            return true;
        }
        return timeoutTracker.isExpired();
    }

    /**
     * Removes records older than their lifetime, so keys recorded that long ago can be checked
     * again.
     */
    public synchronized void purgeConfirmed() {
        Iterator it = pending.entrySet().iterator();
        while (it.hasNext()) {
            if (((TimeoutTracker) ((Map.Entry) it.next()).getValue()).isExpired()) {
                it.remove();
            }
        }
    }

    public synchronized void remove(String uuid, String channel) {
        pending.remove(new DeviceChannelKey(uuid, channel));
    }

    /**
     * The candidates are computed before clear, so a list that makes collectCandidates throw
     * leaves the old queue intact. Keys the dispatcher has already taken are not affected.
     */
    public synchronized void reset(List list) {
        if (list != null) {
            Set collectCandidates = collectCandidates(list);
            queue.clear();
            queue.addAll(collectCandidates);
        }
    }

    /**
     * Pairs with stopDispatcher; each call creates and starts a new thread and replaces the
     * reference to any earlier one.
     */
    public synchronized void startDispatcher() {
        executor.i(6);
        dispatcher = new DeviceFoundDispatcher(this, lostVerifier, executor, registry);
        dispatcher.start();
    }

    /**
     * Interrupts the thread and waits at most 5000 ms for it; if that wait is itself interrupted,
     * the flag is set again for the caller. The executor call runs even when no dispatcher was
     * started.
     */
    public synchronized void stopDispatcher() {
        if (dispatcher != null) {
            dispatcher.interrupt();
            try {
                dispatcher.join(joinTimeoutMillis);
            } catch (InterruptedException e) {
                Log.k("DeviceFoundVerifier", "Interrupted while waiting for dispatcher to quit");
                Thread.currentThread().interrupt();
            }
        }
        executor.n(shortDelayMillis, joinTimeoutMillis);
    }

    /**
     * Package-private so the record lifetime can differ from 30 seconds; the executor is created
     * here and first configured in startDispatcher.
     */
    DeviceFoundVerifier(DiscoveryManager registry, DeviceLostVerifier deviceLostVerifier, long timeout) {
        this.queue = new LinkedBlockingQueue();
        this.pending = new ConcurrentHashMap();
        this.timeout = timeout;
        this.registry = registry;
        this.lostVerifier = deviceLostVerifier;
        this.executor = new b_2("DeviceFoundVerifier");
    }
}
