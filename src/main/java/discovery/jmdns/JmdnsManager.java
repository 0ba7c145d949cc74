/*
 * Runs mDNS discovery and advertises the local service through a jmdns instance held by the nested
 * JmdnsCore. Each public JmdnsManager method wraps one core operation in a Runnable and hands it
 * to c_2.m under a label. Each Runnable checks the started flag when it runs: start sets the flag
 * from startJmdns' result, stop clears it, and the other operations are skipped unless the flag is
 * set. Core start acquires a Wi-Fi multicast lock, binds an instance to the local IP, adds the
 * service listener and registers the local description. Stop undoes this, reports devices as lost,
 * and drops the callbacks, store and state. The service listener is created once and kept across
 * restarts.
 */
package discovery.jmdns;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.discovery.DiscoveryStore;
import app.discovery.ExplorerCallbacks;
import app.discovery.Transport;

import com.amazon.whisperlink.jmdns.ServiceInfo;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.service.g_2;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.c_2;
import com.amazon.whisperlink.util.d_2;

import common.StringUtil;
import discovery.DiscoveryUtil;
import discovery.mdns.MdnsDeviceParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Map;

import network.NetworkAddresses;

public class JmdnsManager {
    JmdnsCore core;
    /**
     * Read and written only inside the Runnables, so each check reflects the state at the moment
     * the queued work runs, not when the public method was called.
     */
    private boolean started;

    public JmdnsManager(Context context, Transport handler) {
        this.core = new JmdnsCore(this, context, handler);
        this.started = false;
    }

    /**
     * Creates and registers a new service or resets (recreates)
     * the currently registered instance.
     */
    public void addDiscoveryRecord(final Description description) {
        // A call made before start has succeeded is logged as out of order and dropped rather than
        // queued for later.
        c_2.m("JmdnsManager_addDR",
                new Runnable() {
                    @Override
                    public void run() {
                        if (JmdnsManager.this.started) {
                            JmdnsManager.this.core.createOrResetService(description);
                        } else {
                            Log.d("JmdnsManager",
                                "Out of Order addDiscoveryRecord call. This should not happen");
                        }
                    }
                });
    }

    /**
     * Schedule clearing the cache kept by the service listener.
     */
    public void clearCacheForDiscoveryManager2() {
        // Runs core.clearCache, which calls startListening on the service listener.
        c_2.m("JmdnsManager_clrCacheDM2",
                new Runnable() {
                    @Override
                    public void run() {
                        if (JmdnsManager.this.started) {
                            JmdnsManager.this.core.clearCache();
                        } else {
                            Log.d("JmdnsManager",
                                    "Out of Order clearCacheForDiscoveryManager2 call. This should not happen");
                        }
                    }
                });
    }

    /**
     * Clears the discovered cache.
     */
    public void clearDiscoveredCache() {
        // Runs core.clearDiscoveredState, which stops the listener, empties its in-flight resolve
        // set and then calls u on the jmdns instance.
        c_2.m("JmdnsManager_clrCache",
                new Runnable() {
                    @Override
                    public void run() {
                        if (!JmdnsManager.this.started) {
                            Log.d("JmdnsManager",
                                    "Out of Order clearDiscoveredCache call. This should not happen");
                        } else {
                            JmdnsManager.this.core.clearDiscoveredState();
                        }
                    }
                });
    }

    /**
     * Restarts the search on account hint change
     */
    public void resetSearch2(final Device newDevice) {
        // The core re-adds the service listener only when the new device's account hint differs
        // from the one last registered.
        c_2.m("JmdnsManager_rstSrch",
                new Runnable() {
                    @Override
                    public void run() {
                        if (JmdnsManager.this.started) {
                            JmdnsManager.this.core.resetAccountSearch(newDevice);
                        } else {
                            Log.d("JmdnsManager",
                                    "Out of Order resetSearch call. This should not happen");
                        }
                    }
                });
    }

    public void resolveService(final String type, final String name, final String subType) {
        // Unlike the other operations, a resolve request made while not started is dropped with no
        // log.
        c_2.m("JmdnsManager_resolve",
                new Runnable() {
                    @Override
                    public void run() {
                        if (JmdnsManager.this.started) {
                            JmdnsManager.this.core.resolveService(type, name, subType);
                        }
                    }
                });
    }

    public void search() {
        // addServiceListener removes any earlier listener first, so repeated searches do not stack
        // listeners.
        c_2.m("JmdnsManager_srch",
                new Runnable() {
                    @Override
                    public void run() {
                        if (JmdnsManager.this.started) {
                            JmdnsManager.this.core.addServiceListener();
                        } else {
                            Log.d("JmdnsManager",
                                    "Out of Order search call. This should not happen");
                        }
                    }
                });
    }

    /**
     * Start the JMDNS service.
     */
    public void start(final ExplorerCallbacks callbacks, final g_2 state) {
        // started takes the boolean returned by startJmdns, so a failed start leaves it false and
        // a later start can retry. The explorer state from the callbacks is used as the core's
        // DiscoveryStore.
        c_2.m("JmdnsManager_start",
                new Runnable() {
                    @Override
                    public void run() {
                        if (JmdnsManager.this.started) {
                            Log.f("JmdnsManager", "Ignoring start, already started.");
                        } else {
                            JmdnsManager.this.started = JmdnsManager.this.core
                                    .startJmdns(callbacks,
                                            callbacks.getExplorerState(), state);
                        }
                    }
                });
    }

    /**
     * Run a runnable to stop jmdns.
     */
    public void stop() {
        // started is cleared only after stopJmdns returns.
        c_2.m("JmdnsManager_stop",
                new Runnable() {
                    @Override
                    public void run() {
                        if (JmdnsManager.this.started) {
                            JmdnsManager.this.core.stopJmdns();
                            JmdnsManager.this.started = false;
                        } else {
                            Log.f("JmdnsManager", "Ignoring stop, already stopped.");
                        }
                    }
                });
    }

    public void stopSearch() {
        // The core removes the listener and then calls onExplorerStarted on the callbacks.
        c_2.m("JmdnsManager_stopSrch",
                new Runnable() {
                    @Override
                    public void run() {
                        if (JmdnsManager.this.started) {
                            JmdnsManager.this.core.stopSearch();
                        } else {
                            Log.d("JmdnsManager",
                                    "Out of Order stopSearch call. This should not happen");
                        }
                    }
                });
    }

    /**
     * Holds the jmdns instance, multicast lock, listener and registration memory. Its methods are
     * private and are called from the manager's Runnables, which guard them with the started flag.
     */
    private static final class JmdnsCore {
        private final Context context;
        /**
         * Held from a successful start until stop; set to null on release so the next acquire
         * creates a new lock.
         */
        private WifiManager.MulticastLock multicastLock;
        /**
         * Null before start and after stop; most core methods dereference it without a check.
         */
        private b4.a_2 jmdns;
        private JmdnsServiceListener serviceListener;
        private DiscoveryStore store;

        /**
         * Callbacks notified of explorer events.
         */
        private ExplorerCallbacks callbacks;

        /**
         * Need this information to inform our callbacks what has gone.
         */
        private g_2 state;

        /**
         * To reference the explorer protocol
         */
        private final Transport explorerHandler;

        /**
         * Service info
         */
        private Device registeredDevice;
        /**
         * Snapshot hash of the last successful registration; together with registeredDevice it
         * decides whether serviceVersion advances.
         */
        private String lastSnapshot;
        /**
         * Service type the listener is currently added for, or null when none is added; removal
         * uses it so the type matches the one used when adding.
         */
        private volatile String lastSearchType;
        /**
         * Starts at a random id and moves by nextSequence each time the registration changes; it
         * is part of the service name built in registerService.
         */
        private int serviceVersion = MdnsDeviceParser.randomId();
        private final JmdnsManager manager;

        public JmdnsCore(JmdnsManager manager, Context context, Transport handler) {
            this.context = context;
            this.explorerHandler = handler;
            this.manager = manager;
        }

        /**
         * Request a MulticastLock
         */
        private void acquireMulticastLock() {

            // A lock that is still held is reused; a missing or released lock falls through and a
            // new one is created.
            if (this.multicastLock != null && this.multicastLock.isHeld()) {
                return;
            }

            WifiManager wifi = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
            this.multicastLock = wifi.createMulticastLock("WP JMDNS Explorer");

            this.multicastLock.acquire();
            Log.b("JmdnsManager", "Multicast Lock acquired");

            return;
        }

        /**
         * Restarts listening on the service listener.
         */
        private void clearCache() {
            serviceListener.startListening();
        }

        /**
         * Must run while jmdns is still set, because u is called on it after the listener stops.
         */
        private void clearDiscoveredState() {
            serviceListener.stopListening();
            jmdns.u();
        }

        private void createOrResetService(Description description) {
            Log.f("JmdnsManager", "Creating or resetting service for Description: " + description);

            // Unsupported descriptions return before the existing registration is touched.
            if(!d_2.H(description)) {
                Log.k("JmdnsManager",
                    "Description not supported. Unable to create or reset service for Description: " + description);
                return;
            }

            // Removes the current registration before registering again; if that throws, nothing
            // is registered.
            try {
                jmdns.M();
            } catch (Exception e) {
                Log.e("JmdnsManager", "Failed unregistering service", e);
                return;
            }

            // changed is true when the local device differs from the last registered one or the
            // snapshot hash moved, for example lastSnapshot "A" and current "B". After a stop both
            // remembered values are null, so a non-null hash counts as a change.
            boolean changed = false;
            String currentSnapshot = store.getSnapshotHash();
            Device localDevice = d_2.w(true);
            if (!localDevice.equals(registeredDevice)
                || !StringUtil.equalsNullSafe(lastSnapshot, currentSnapshot)) {

                changed = true;
            }
            Log.b("JmdnsManager", String.format(
                "Last updated snapshot: %s Current snapshot: %s Changed: %s", new Object[] { lastSnapshot,
                    currentSnapshot, Boolean.valueOf(changed) }));

            registerService(localDevice, description, currentSnapshot, changed);
            // Local services are refreshed even when registerService skipped or failed.
            store.refreshLocalServices();
        }

        private void addServiceListener() {
            try {
                // Removing first means at most one add from this core is active at a time.
                // lastSearchType is recorded only after the add succeeds.
                removeServiceListener();
                this.jmdns.a("_amzn-wplay._tcp.local.", getServiceListener());
                lastSearchType = "_amzn-wplay._tcp.local.";
            } catch (Exception e) {
                Log.e("JmdnsManager", "failed adding service listener", e);
            }
        }

        private b4.c_2 getServiceListener() {
            return serviceListener;
        }

        /**
         * register a new service.
         */
        private void registerService(Device device, Description description, String snapshotHash, boolean updated) {
            // The version advances before the inet-route check, so a skipped registration still
            // uses up a sequence step.
            if (updated) {
                serviceVersion = MdnsDeviceParser.nextSequence(serviceVersion);
            }

            // The advertised port is the unsecure port of the inet route, so a device without that
            // route cannot be registered.
            if (!device.getRoutes().containsKey("inet")) {
                Log.k("JmdnsManager",
                    "skipping registerService as local device does not contain inet route");
                return;
            }
            int port = ((Route)device.getRoutes().get("inet")).getUnsecurePort();

            // Because the name includes the sid, uuid, snapshot hash and version, a changed
            // registration gets a different name.
            String serviceName = MdnsDeviceParser.createRecord(description.getSid(),
                device.getUuid(), snapshotHash, this.serviceVersion);

            Map textfields = MdnsDeviceParser.buildTxtRecord("tcp", null,
                    device, description);
            // Entries with a null or empty value are dropped through the iterator's own remove,
            // which avoids a concurrent-modification error while looping.
            Iterator iter =textfields.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry =(Map.Entry)iter.next();
                if (StringUtil.isNullOrEmpty(entry.getValue())) {
                    iter.remove();
                }
            }
            ServiceInfo info = ServiceInfo.d(
                    "_amzn-wplay._tcp.local.", serviceName,
                    MdnsDeviceParser.getLocalAccountId(), port, 0, 0, textfields);

            try {
                jmdns.x(info);
                // The remembered snapshot and device change only on success, so after a failure
                // the next call compares against the last good registration.
                lastSnapshot = snapshotHash;
                registeredDevice = device;
                Log.b("JmdnsManager", "Successfully registered. Service Name: " + info.k());
            } catch (IOException e) {
                Log.e("JmdnsManager", "Failed to register service", e);
            }
        }

        /**
         * Releases the lock only if it is held, so repeated stops and failed starts can call this
         * safely.
         */
        private void releaseMulticastLock() {
            if (this.multicastLock != null && this.multicastLock.isHeld()) {
                multicastLock.release();
                multicastLock = null;
                Log.b("JmdnsManager", "Multicast Lock released");
            }
        }

        /**
         * A failed removal is logged and leaves lastSearchType set, so a later removal will try
         * again.
         */
        private void removeServiceListener() {
            try {
                if (lastSearchType != null) {
                    this.jmdns.D(lastSearchType, getServiceListener());
                    lastSearchType = null;
                }
            } catch (Exception e) {
                Log.e("JmdnsManager", "failed removing service listener", e);
            }
        }

        /**
         * Resets the search listener if the account hint has changed since last search
         */
        private void resetAccountSearch(Device newDevice) {
            // The previous hint is null when nothing is registered. For example, null versus "x"
            // re-adds the listener, while "x" versus "x" does nothing.
            String previousHint = registeredDevice == null ? null : registeredDevice.getAccountHint();
            if (!StringUtil.equalsNullSafe(previousHint, newDevice.getAccountHint())) {
                Log.b("JmdnsManager",
                        "resetSearch(): account hint was=" + previousHint
                        + " now=" + newDevice.getAccountHint() + " last search=" + lastSearchType);
                addServiceListener();
            }
        }

        private void resolveService(String type, String name, String subtype) {
            Log.f("JmdnsManager", String.format(
                    "Requesting to resolve service Service Type: %s Service Name: %s Subtype: %s",
                    new Object[] { type, name, subtype }));
            // This method does not check started; the manager's Runnable does that check.
            jmdns.L(type, name, subtype);
        }

        private boolean startJmdns(ExplorerCallbacks callbacks, DiscoveryStore store,
                g_2 deviceState) {
            // The callbacks, store and state are stored before the try so that a later stop can
            // report lost devices with them.
            this.callbacks = callbacks;
            this.store = store;
            this.state = deviceState;
            Log.f("JmdnsManager", "Starting JMDNS");
            // The listener is created only on the first start and is kept across stops, together
            // with the callbacks it was first given.
            if (this.serviceListener == null) {
                Log.f("JmdnsManager", "Fresh start, creating JmdnsServiceListener");
                this.serviceListener = new JmdnsServiceListener(this.explorerHandler,
                    this.manager, callbacks);
            }
            try {
                // The multicast lock is taken before the instance is created. On IOException the
                // lock is released, a start-failure counter is logged, and false keeps started
                // unset.
                acquireMulticastLock();
                // The instance is bound to the address from NetworkAddresses.getLocalIpAddress.
                this.jmdns = b4.a_2.v(
                        InetAddress.getByName(NetworkAddresses.getLocalIpAddress()));
                addServiceListener();
                createOrResetService(d_2.q());
                return true;
            } catch (IOException e) {
                Log.e("JmdnsManager", "Failed to initialize JMDNS", e);
                releaseMulticastLock();
                Log.h(null, "JMDNS_START_FAILURE", Log.LogHandler.Metrics.COUNTER, 1.0);
                return false;
            }
        }

        /**
         * The order matters: unregister, then close, with the lock released in finally even if
         * close fails. Lost devices are reported while callbacks and state are still set,
         * discovered state is cleared while jmdns is still non-null, and only then are the
         * references dropped and listening restarted through clearCache.
         */
        private void stopJmdns() {
            unregisterService();
            try {
                Log.f("JmdnsManager", "Stopping JMDNS");
                this.jmdns.close();
            } catch (IOException e) {
                Log.e("JmdnsManager", "Failed to stop JMDNS", e);
                Log.h(null, "JMDNS_STOP_FAILURE", Log.LogHandler.Metrics.COUNTER, 1.0);
            } finally {
                releaseMulticastLock();
            }
            DiscoveryUtil.handleDevicesLost(this.explorerHandler, this.callbacks, this.state);

            clearDiscoveredState();
            jmdns = null;
            callbacks = null;
            store = null;
            state = null;
            clearCache();
        }

        private void stopSearch() {
            removeServiceListener();
            // The listener is removed first, and then onExplorerStarted is reported.
            this.callbacks.onExplorerStarted(this.explorerHandler);
        }

        private void unregisterService() {
            // The registration memory is cleared before unregistering, so even if unregistering
            // fails the next registration counts as changed.
            registeredDevice = null;
            lastSnapshot = null;
            try {
                jmdns.M();
            } catch (Exception e) {
                Log.e("JmdnsManager", "failed unregistering service", e);
            }
        }
    }
}
