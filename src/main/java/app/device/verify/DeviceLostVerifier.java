/*
 * Keeps delayed rechecks for device and channel pairs that failed a connectivity check, in a
 * DelayQueue that releases each ConfirmationTask only once its deadline passes. schedule starts a
 * pair at the base delay, one minute by default, and reschedule moves it to the next backoff step,
 * while cancel, removeByChannel and clear remove tasks. A DeviceLostDispatcher thread created in
 * start drains the queue through next. The queue-changing methods are synchronized so the check
 * for an existing task and the add happen together; next and findDevice are not, so the dispatcher
 * can block on take without holding the lock.
 */
package app.device.verify;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Log;

import java.util.Iterator;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.TimeUnit;

import app.discovery.DiscoveryManager;

public class DeviceLostVerifier {
    private DeviceLostDispatcher dispatcher;
    private final DiscoveryManager registry;
    private final com.amazon.whisperlink.util.b_2 executor;
    private final DelayQueue queue;
    private final long confirmDelayMillis;
    private static final long defaultConfirmDelayMillis = TimeUnit.MINUTES.toMillis(1);
    private static final long shortDelayMillis = TimeUnit.SECONDS.toMillis(2);
    private static final long joinTimeoutMillis = TimeUnit.SECONDS.toMillis(5);

    public DeviceLostVerifier(DiscoveryManager registry) {
        this(registry, defaultConfirmDelayMillis);
    }

    /**
     * Scans the whole queue; callers hold the verifier lock, so no schedule for the same pair can
     * slip in between this scan and the add in reschedule.
     */
    private boolean hasPending(String uuid, String channel) {
        for (ConfirmationTask confirmationTask : (DelayQueue<ConfirmationTask>) queue) {
            if (confirmationTask.matches(uuid, channel)) {
                return true;
            }
        }
        return false;
    }

    private boolean isNonCloud(String channel) {
        return !"cloud".equals(channel);
    }

    /**
     * Cancelling first keeps at most one task per pair from this path. Example: a failure on
     * "cloud" still cancels any old task for the pair but adds none, so cloud pairs are never
     * rechecked here.
     */
    public synchronized void schedule(String uuid, String channel) {
        cancel(uuid, channel);
        if (isNonCloud(channel)) {
            queue.add(new ConfirmationTask(confirmDelayMillis, uuid, channel));
        }
    }

    /**
     * A null backoff, which comes after the multiple 4 step, ends rechecking for the pair. The
     * task is also dropped if schedule has already queued another task for the same pair.
     */
    public synchronized void reschedule(ConfirmationTask confirmationTask) {
        ConfirmationTask backoff = confirmationTask.backoff();
        if (backoff != null && !hasPending(backoff.getUuid(), backoff.getChannel())) {
            queue.add(backoff);
        }
    }

    /**
     * Discards every scheduled recheck, including any backoff steps.
     */
    public synchronized void clear() {
        queue.clear();
    }

    public synchronized void removeByChannel(String channel) {
        Iterator it = queue.iterator();
        while (it.hasNext()) {
            if (!channel.equals(((ConfirmationTask) it.next()).getChannel())) {
            } else {
                it.remove();
            }
        }
    }

    /**
     * Returns the device only if the registry knows the uuid and the device still lists a route on
     * the channel; otherwise it returns null, which makes the dispatcher cancel the pair.
     */
    public Device findDevice(String uuid, String channel) {
        Device device = registry.getDevice(uuid);
        if (device == null || device.getRoutesSize() == 0 || !device.getRoutes().containsKey(channel)) {
            return null;
        }
        return device;
    }

    /**
     * Not synchronized, since take blocks until a deadline passes; an interrupt yields null, the
     * dispatcher's exit signal.
     */
    public ConfirmationTask next() {
        try {
            return (ConfirmationTask) queue.take();
        } catch (InterruptedException e) {
            Log.b("DeviceLostVerifier", "Interrupted while waiting for next task");
            return null;
        }
    }

    public synchronized void cancel(String uuid, String channel) {
        Iterator it = queue.iterator();
        while (it.hasNext()) {
            if (((ConfirmationTask) it.next()).matches(uuid, channel)) {
                it.remove();
            }
        }
    }

    /**
     * Each call creates and starts another dispatcher thread and replaces the stored reference.
     */
    public synchronized void start() {
        executor.i(1);
        dispatcher = new DeviceLostDispatcher(this, registry, executor);
        dispatcher.start();
    }

    /**
     * Waits at most 5000 ms for the thread and restores the caller's interrupt flag if that wait
     * is interrupted; the executor call runs even if start was never called.
     */
    public synchronized void stop() {
        if (dispatcher != null) {
            dispatcher.interrupt();
            try {
                dispatcher.join(joinTimeoutMillis);
            } catch (InterruptedException e) {
                Log.k("DeviceLostVerifier", "Interrupted while waiting for dispatcher to quit");
                Thread.currentThread().interrupt();
            }
        }
        executor.n(shortDelayMillis, joinTimeoutMillis);
    }

    /**
     * Package-private so the base delay can differ from one minute.
     */
    DeviceLostVerifier(DiscoveryManager registry, long confirmDelayMillis) {
        this.queue = new DelayQueue();
        this.registry = registry;
        this.confirmDelayMillis = confirmDelayMillis;
        executor = new com.amazon.whisperlink.util.b_2("DeviceLostVerifier");
    }
}
