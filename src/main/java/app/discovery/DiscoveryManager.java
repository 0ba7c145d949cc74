/*
 * Drives the explorers, which are the Transport objects the platform lists as external channels,
 * and receives their callbacks as the ExplorerCallbacks passed to each explorer in startExplorers.
 * Found and lost devices and services are written to the DiscoveryStore, and the manager is
 * notified only when the store reports a change. startExplorers starts the announcer and the
 * service handler before it initializes the explorers, and stopExplorers stops them in reverse
 * order. A device reported from a connection is checked, matched to one explorer by its single
 * route channel, and wrapped in a ServiceExchangeTask. That task uses the exchangingUuids set to
 * keep two exchanges for one uuid from running at once.
 */
package app.discovery;

import app.device.verify.ConnectivityVerifier;
import com.amazon.whisperlink.internal.EndpointDiscoveryService;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.DeviceType;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.NotSupportedException;
import com.amazon.whisperlink.util.d_2;
import common.DeviceRouteUtils;
import common.StringUtil;
import common.TransportAvailability;
import discovery.DiscoveryUtil;
import platform.PlatformCoreManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DiscoveryManager implements ExplorerCallbacks {

    private final com.amazon.whisperlink.internal.c_2 manager;

    private final DiscoveryStore store;

    private final ConnectivityVerifier announcer;

    private com.amazon.whisperlink.internal.b_2 endpointDiscovery;

    /**
     * Uuids of devices whose service exchange is in progress. A uuid is added when a task starts
     * and removed in its finally block.
     */
    private final Set exchangingUuids;

    public DiscoveryManager(com.amazon.whisperlink.internal.c_2 manager, EndpointDiscoveryService callback) {
        this.manager = manager;
        this.store = manager.R0();
        this.announcer = new ConnectivityVerifier(this);
        // The synchronized wrapper makes each add and remove atomic, so two concurrent tasks for
        // one uuid cannot both pass the add check in run().
        this.exchangingUuids = Collections.synchronizedSet(new HashSet());
        this.endpointDiscovery = new com.amazon.whisperlink.internal.b_2(callback);
    }

    public void handleNetworkEvent(final TransportAvailability state) {
        Log.b("DiscoveryManager", "onNetworkEvent " + state.toString());
        // Holds channel names (getName), not protocols. Being a set, a channel shared by several
        // explorers is removed from the announcer only once.
        Set remove = new HashSet();
        Collection explorers = this.getExplorers();
        this.endpointDiscovery.g(state);
        Iterator explorerIterator = explorers.iterator();

        while (explorerIterator.hasNext()) {
            Transport explorer = (Transport) explorerIterator.next();
            // Every explorer gets the state, even one whose channel just became unavailable.
            // Removal from the announcer happens only after all explorers have seen it.
            explorer.handleNetworkState(state);
            if (!state.isAvailable(explorer.getName())) {
                remove.add(explorer.getName());
            }
        }

        Iterator idIterator = remove.iterator();

        while (idIterator.hasNext()) {
            String id = (String) idIterator.next();
            this.announcer.removeTransport(id);
        }

    }

    public void reAnnounceRecords(final boolean force) {
        // One ServiceChanges snapshot is taken and shared by every explorer in the loop below.
        ServiceChanges update = this.manager.M0()
                .d();
        Log.b("DiscoveryManager", "reAnnounceDiscoveryRecords() update=" + update);
        this.endpointDiscovery.h();
        Iterator iterator = this.getExplorers()
                .iterator();

        while (iterator.hasNext()) {
            Transport explorer = (Transport) iterator.next();

            // Failures are caught per explorer, so one failing explorer does not keep the rest
            // from applying the update.
            try {
                explorer.applyChanges(update, force);
            } catch (Exception e) {
                Log.e("DiscoveryManager",
                        "Explorer " + (explorer != null ? explorer.getProtocol() : "null") +
                                " failed adding discovery record for " + update.addedSids, e);
            }
        }

    }

    public void startExplorers() {
        ArrayList failedExplorers;
        Log.b("DiscoveryManager", "starting explorers");
        Log.i("DiscoveryManager", "DiscoveryManager_Start", "Perf Logging",
                Log.LogHandler.PerfIndicator.START);
        // Order matters: the announcer and service handler start before any explorer is
        // initialized with this object as its callback target.
        this.announcer.start();
        this.getServiceHandler()
                .i();
        failedExplorers = new ArrayList();
        ServiceChanges iter = this.manager.M0()
                .d();
        Log.b("DiscoveryManager", "update=" + iter);
        Iterator pcm = this.getExplorers()
                .iterator();

        while (pcm.hasNext()) {
            Transport explorer = (Transport) pcm.next();

            try {
                // Only NotSupportedException is caught here. Any other exception leaves the method
                // before the failed explorers are removed below.
                explorer.initialize(this, this.manager, iter);
            } catch (NotSupportedException e) {
                Log.e("DiscoveryManager", "Failed to start an explorer: " +
                        explorer.getProtocol(), e);
                failedExplorers.add(explorer);
            }
        }

        PlatformCoreManager pcm1 = PlatformCoreManager.current();
        Iterator failedIterator = failedExplorers.iterator();

        while (failedIterator.hasNext()) {
            Transport explorer1 = (Transport) failedIterator.next();
            // Failed explorers are dropped from the platform's external channels. getExplorers and
            // getExplorer then no longer return them.
            pcm1.removeExternalChannel(explorer1.getProtocol());
        }

        Log.i("DiscoveryManager", "DiscoveryManager_Start", "Perf Logging",
                Log.LogHandler.PerfIndicator.END);
    }

    public void startDiscoverable(final int timeoutS, final List explorers) {
        // A null list means every explorer id. Every listed explorer is tried first, then one
        // IllegalStateException names all that failed.
        Set failedExplorers = this.startDiscoverableExplorers(this.orAllExplorerIds(explorers));
        this.throwIfFailed(failedExplorers, "Start discoverable");
    }

    public void startSearch(final Description ss, final List explorers, boolean discover) {
        Set failedExplorers = this.searchExplorers(this.orAllExplorerIds(explorers), discover);
        this.throwIfFailed(failedExplorers, "Start search");
    }

    /**
     * An id that resolves to no explorer, including a null or empty id, counts as a failure.
     * Throwable is caught so that errors from setEnabled are also recorded, by protocol, rather
     * than propagated.
     */
    private Set searchExplorers(final List explorerIds, boolean discoverState) {
        HashSet failedExplorers = new HashSet();
        Iterator iterator = explorerIds.iterator();

        while (iterator.hasNext()) {
            String id = (String) iterator.next();
            Transport explorer = this.getExplorer(id);
            if (explorer != null) {
                try {
                    explorer.setEnabled(discoverState);
                } catch (Throwable e) {
                    Log.b("DiscoveryManager", "Fail to search on explorer, explorer id=" +
                            explorer.getProtocol());
                    failedExplorers.add(explorer.getProtocol());
                }
            } else {
                failedExplorers.add(id);
            }
        }

        return failedExplorers;
    }

    /**
     * Every explorer is stopped before the service handler and the announcer, the reverse of the
     * start order.
     */
    public void stopExplorers(final boolean unpublish) {
        Log.b("DiscoveryManager", "Stopping explorers");
        Iterator iterator = this.getExplorers()
                .iterator();

        while (iterator.hasNext()) {
            Transport explorer = (Transport) iterator.next();
            this.stopExplorer(explorer, unpublish);
        }

        this.getServiceHandler()
                .j();
        this.announcer.stop();
    }

    /**
     * A null explorer is ignored. Any Throwable from stop is only logged, so one explorer cannot
     * keep the others from stopping.
     */
    private void stopExplorer(Transport explorer, boolean unpublishAll) {
        if (explorer != null) {
            try {
                explorer.stop(unpublishAll);
            } catch (Throwable e) {
                Log.c("DiscoveryManager", "Fail to stop the explorer", e);
            }
        }

    }

    public void stopDiscoverable(final List explorers) {
        Set failedExplorers = this.stopDiscoverableExplorers(this.orAllExplorerIds(explorers));
        this.throwIfFailed(failedExplorers, "Stop discoverable");
    }

    public void stopSearch(final List explorers) {
        Set failedExplorers = this.stopSearchExplorers(this.orAllExplorerIds(explorers));
        this.throwIfFailed(failedExplorers, "Stop search");
    }

    /**
     * Example: failures {"mdns"} with op "Stop search" give the message "Stop search failed on
     * explorers, explorers ids=[mdns]". An empty set returns quietly.
     */
    private void throwIfFailed(final Set failedExplorers, final String op) {
        if (!failedExplorers.isEmpty()) {
            throw new IllegalStateException(op + " failed on explorers, explorers ids=" +
                    failedExplorers);
        }
    }

    /**
     * Calls refresh on each listed explorer. It follows the same failure rules as searchExplorers,
     * but records the requested id rather than the protocol.
     */
    private Set stopSearchExplorers(final List explorerIds) {
        HashSet failedExplorers = new HashSet();
        Iterator iterator = explorerIds.iterator();

        while (iterator.hasNext()) {
            String ex = (String) iterator.next();
            Transport explorer = this.getExplorer(ex);
            if (explorer != null) {
                try {
                    explorer.refresh();
                } catch (Throwable e) {
                    Log.c("DiscoveryManager", "Failed to mark discoverable for explorer," +
                            " explore id=" + ex, e);
                    failedExplorers.add(ex);
                }
            } else {
                failedExplorers.add(ex);
            }
        }

        return failedExplorers;
    }

    /**
     * Returns the first explorer that is a NetworkTransport and whose channel name (getName)
     * equals the argument, or null when no explorer qualifies. The loop continues while either
     * condition fails.
     */
    private NetworkTransport findTypedExplorer(final String protocolName) {
        Iterator iterator = this.getExplorers()
                .iterator();

        Transport explorer;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            explorer = (Transport) iterator.next();
        } while (!(explorer instanceof NetworkTransport) ||
                !explorer.getName()
                        .equals(protocolName));

        return (NetworkTransport) explorer;
    }

    private Set startDiscoverableExplorers(final List explorerIds) {
        return this.setDiscoverableExplorers(explorerIds, true);
    }

    private Set stopDiscoverableExplorers(final List explorerIds) {
        return this.setDiscoverableExplorers(explorerIds, false);
    }

    /**
     * Shared body of start and stop discoverable. The flag picks pause() when true and resume()
     * when false. Unknown ids and thrown errors are both collected as failures.
     */
    private Set setDiscoverableExplorers(final List explorerIds, boolean discoverable) {
        HashSet failedExplorers = new HashSet();
        Iterator iterator = explorerIds.iterator();

        while (iterator.hasNext()) {
            String ex = (String) iterator.next();
            Transport explorer = this.getExplorer(ex);
            if (explorer != null) {
                try {
                    if (discoverable) {
                        explorer.pause();
                    } else {
                        explorer.resume();
                    }
                } catch (Throwable e) {
                    Log.c("DiscoveryManager", "Failed to mark discoverable for explorer," +
                            " explore id=" + ex, e);
                    failedExplorers.add(ex);
                }
            } else {
                failedExplorers.add(ex);
            }
        }

        return failedExplorers;
    }

    /**
     * Only null expands to every id. An empty list stays empty, so the operation touches no
     * explorer and throws nothing.
     */
    private List orAllExplorerIds(final List explorers) {
        return explorers == null ? this.getExplorerIds() : explorers;
    }

    public void announceServices(final List devices) {
        this.announcer.verifyDevices(devices);
    }

    @Override
    public void onServiceAdded(Transport explorer, Description service, Device device) {
        // The store is updated before the manager is told, so the service is already stored when
        // the manager is called.
        this.store.addService(service, device);
        this.manager.p1(explorer, service, device);
    }

    @Override
    public boolean onDeviceAllowed(Transport explorer, Device newDevice) {
        // When d_2.J accepts newDevice, it is refused with false and nothing is stored.
        if (d_2.J(newDevice)) {
            Log.d("DiscoveryManager", "Local device re-discovered again! This should not " +
                    "happen");
            return false;
        } else {
            List services = null;
            List devices = this.store.getDevices(true);
            // Looks for a stored device with the same CDS id. Only one of type WHISPERCAST_DISPLAY
            // is replaced; any other duplicate is logged and kept.
            Device duplicate = DeviceRouteUtils.findDeviceByCdsId(devices, newDevice.getCdsId());
            if (duplicate != null) {
                if (duplicate.getDeviceType() == DeviceType.WHISPERCAST_DISPLAY.getValue()) {
                    Log.f("DiscoveryManager", "Found duplicate WhisperCast device - removing " +
                            "and transferring services");
                    // The services are read before onDeviceRemoved runs, so the list holds what
                    // the duplicate had before its removal.
                    services = this.store.getServices(duplicate.getUuid());
                    this.onDeviceRemoved(explorer, duplicate);
                } else {
                    Log.b("DiscoveryManager", "Found CDS Duplicate that is not a " +
                            "WhisperCastDisplay! New Device=" + d_2.s(newDevice) +
                            " duplicate=" + d_2.s(duplicate));
                }
            }

            // The result gates everything below. If the store reports no change, the manager is
            // not called and the captured services are not transferred.
            boolean result = this.store.addTransport(explorer, newDevice);
            Log.f("DiscoveryManager", "deviceFound(): uuid=" + d_2.s(newDevice) +
                    " explorer=" + explorer.getProtocol() + " updated=" + result);
            if (result) {
                this.manager.G0(explorer, newDevice);
                if (services != null) {
                    Iterator iterator = services.iterator();

                    while (iterator.hasNext()) {
                        Description service = (Description) iterator.next();
                        Log.b("DiscoveryManager", "service transferred: device=" +
                                d_2.s(newDevice) + ", service=" + service.getSid());
                        // Each transferred service goes through onServiceAdded, which stores it
                        // under newDevice and notifies the manager after G0 has run for the
                        // device.
                        this.onServiceAdded(explorer, service, newDevice);
                    }
                }
            }

            return result;
        }
    }

    @Override
    public void onDeviceRemoved(Transport explorer, Device oldDevice) {
        // Services are read before removeTransport, so they are still available for the
        // per-service q1 calls. Those calls, followed by I0, happen only when the store reports a
        // change.
        List services = this.store.getServices(oldDevice.getUuid());
        boolean result = this.store.removeTransport(explorer, oldDevice);
        Log.b("DiscoveryManager", "deviceLost(): uuid=" + d_2.s(oldDevice) +
                " explorer=" + explorer.getProtocol() + " updated=" + result);
        if (result) {
            if (services != null) {
                for (Object service1 : services) {
                    Description service = (Description) service1;
                    this.manager.q1(explorer, service, oldDevice);
                }
            }

            this.manager.I0(explorer, oldDevice);
        }

    }

    @Override
    public void onExplorerStarted(Transport explorer) {
        this.manager.n1(explorer);
    }

    @Override
    public com.amazon.whisperlink.internal.b_2 getServiceHandler() {
        return this.endpointDiscovery;
    }

    @Override
    public void onExplorerStopped(Transport explorer) {
        this.manager.J0(explorer);
    }

    @Override
    public void onServiceRemoved(Transport explorer, Description service, Device device) {
        Log.b("DiscoveryManager", "serviceLost: device=" + device.getUuid() + ", service=" +
                service.getSid() + ", explorer=" + explorer.getProtocol());
        // The manager is notified only when the store actually removed the service. A report for
        // an unknown uuid or sid changes nothing.
        if (this.store.removeService(device.getUuid(), service.getSid())) {
            this.manager.q1(explorer, service, device);
        }

    }

    @Override
    public DiscoveryStore getExplorerState() {
        return this.store;
    }

    public void clearExternalDevices() {
        Log.b("DiscoveryManager", "clearExternalDevices()");
        // The store is trimmed first. start() is then called on every explorer that still resolves
        // from its id, and ids with no explorer are skipped.
        this.store.retainLocalDevice();
        Iterator iterator = this.getExplorerIds()
                .iterator();

        while (iterator.hasNext()) {
            String id = (String) iterator.next();
            Transport explorer = this.getExplorer(id);
            if (explorer != null) {
                explorer.start();
            }
        }

    }

    public void processConnectedDevice(Device newDevice, String inetServer) {
        if (this.isValidDevice(newDevice)) {
            Set explorers;
            // isValidDevice guarantees exactly one route, so this first key is the device's only
            // channel.
            String result = (String) newDevice.getRoutes()
                    .keySet()
                    .iterator()
                    .next();
            explorers = this.getExplorersForChannel(result);
            if (explorers.size() == 0) {
                Log.f("DiscoveryManager", "Could not process device found from connection as channel :" +
                        result + " is not related to any explorer.");
                return;
            }

            Transport result1;
            // For "inet" with several explorers, the loop keeps the latest explorer and breaks at
            // mdns. Example: explorers mdns and tclocal give mdns in either order. Two explorers
            // that are not mdns give whichever the set yields last.
            if (explorers.size() > 1 && "inet".equals(result)) {
                // Prefer the mdns explorer for inet routes
                Object selected = null;
                Iterator iterator = explorers.iterator();

                while (iterator.hasNext()) {
                    Transport explorer = (Transport) iterator.next();
                    selected = explorer;
                    if ("mdns".equals(explorer.getProtocol())) {
                        break;
                    }
                }

                result1 = (Transport) selected;
            } else {
                result1 = (Transport) explorers.iterator()
                        .next();
            }

            // The chosen explorer, the channel and inetServer, as sourceId, are carried into the
            // exchange task.
            com.amazon.whisperlink.util.c_2.o("DiscoveryManager_SvcExchng",
                    new ServiceExchangeTask(newDevice, result1, inetServer, result));
        }

    }

    /**
     * Checks in order: null device, missing uuid, zero routes, more than one route. Each failure
     * bumps its own metric counter and returns false. Example: a device with two routes passes the
     * first three checks and fails with DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES.
     */
    private boolean isValidDevice(Device deviceConnected) {
        if (deviceConnected == null) {
            Log.h(null, "DEVICE_FROM_CONNECTION_NULL", Log.LogHandler.Metrics.COUNTER, 1.0);
            Log.k("DiscoveryManager", "Remote device is null");
            return false;
        } else if (deviceConnected.getUuid() == null) {
            Log.h(null, "DEVICE_FROM_CONNECTION_NO_UUID", Log.LogHandler.Metrics.COUNTER, 1.0);
            Log.k("DiscoveryManager", "Remote device has no UUID");
            return false;
        } else if (deviceConnected.getRoutesSize() == 0) {
            Log.h(null, "DEVICE_FROM_CONNECTION_NO_ROUTES", Log.LogHandler.Metrics.COUNTER, 1.0);
            Log.k("DiscoveryManager", "Remote device has no routes :" + deviceConnected.getUuid());
            return false;
        } else if (deviceConnected.getRoutesSize() != 1) {
            Log.h(null, "DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES", Log.LogHandler.Metrics.COUNTER, 1.0);
            Log.k("DiscoveryManager", "Remote device has multiple routes :" +
                    d_2.t(deviceConnected));
            return false;
        } else {
            return true;
        }
    }

    public Device getExternalDevice(String uuid) {
        return this.store.getDevice(uuid, true);
    }

    public Device getDevice(String uuid) {
        return this.store.getDeviceById(uuid);
    }

    public Transport getExplorer(String id) {
        // A null or empty id returns null without asking the platform. Callers count that as a
        // failed explorer.
        return StringUtil.isNullOrEmpty(id) ? null : PlatformCoreManager.current()
                .getExternalChannel(id);
    }

    protected Collection getExplorers() {
        // The platform is looked up on each call, so explorers removed in startExplorers stop
        // showing up here.
        return PlatformCoreManager.current()
                .getExternalChannels();
    }

    /**
     * Matches on the channel name (getName), not the protocol. Returns an empty set when no
     * explorer serves channelId.
     */
    public Set getExplorersForChannel(String channelId) {
        Collection explorers = this.getExplorers();
        HashSet result = new HashSet(explorers.size() * 2);
        Iterator iterator = explorers.iterator();

        while (iterator.hasNext()) {
            Transport explorer = (Transport) iterator.next();
            if (channelId.equals(explorer.getName())) {
                result.add(explorer);
            }
        }

        return result;
    }

    /**
     * Ids are protocols, in the order of the platform's collection. These are the ids getExplorer
     * resolves.
     */
    public List getExplorerIds() {
        Collection explorers = this.getExplorers();
        ArrayList result = new ArrayList(explorers.size());
        Iterator iterator = explorers.iterator();

        while (iterator.hasNext()) {
            Transport explorer = (Transport) iterator.next();
            result.add(explorer.getProtocol());
        }

        return result;
    }

    /**
     * One service exchange for a device reported from a connection, run against the explorer
     * chosen in processConnectedDevice.
     */
    private class ServiceExchangeTask implements Runnable {

        private final Transport explorer;
        private final Device device;
        private final String sourceId;
        private final String channel;

        private ServiceExchangeTask(Device newDevice, Transport explorer,
                                    String inetServer, String channel) {
            this.explorer = explorer;
            this.device = newDevice;
            this.sourceId = inetServer;
            this.channel = channel;
        }

        @Override
        public void run() {
            // add returns false when the uuid is already present, so a second exchange for a
            // device already in progress only logs and returns.
            if (!DiscoveryManager.this.exchangingUuids.add(this.device.getUuid())) {
                Log.f("DiscoveryManager", "Services already being exchanged for :" + this.device.getUuid());
            } else {
                try {
                    // updateServices is tried first with the source id. Only a null result falls
                    // back to exchangeServices over the channel. A non-null result goes to the
                    // service handler with the NetworkTransport for that channel, which is null
                    // when there is none.
                    DeviceServices services = DiscoveryUtil.updateServices(this.device, this.sourceId, DiscoveryManager.this.store, DiscoveryManager.this, this.explorer, false);
                    if (services == null) {
                        services = DiscoveryUtil.exchangeServices(this.device, DiscoveryManager.this, this.channel, this.explorer, DiscoveryManager.this.store);
                    }

                    if (services != null) {
                        DiscoveryManager.this.getServiceHandler().a(DiscoveryManager.this.findTypedExplorer(this.channel), services);
                    }
                } finally {
                    // The uuid is removed in finally, even when an exchange throws, so a later
                    // connection from the same device can start a new exchange.
                    DiscoveryManager.this.exchangingUuids.remove(this.device.getUuid());
                }


            }
        }
    }
}
