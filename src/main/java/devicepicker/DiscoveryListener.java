/*
 * Tracks the devices found for one service-id list and reports changes to DataSourceListeners.
 * startDataSource and stopDataSource run as tasks passed to c_2.m; they start or stop a callback
 * server registered with a RegistrarCallback built on this listener. A full fill rebuilds the
 * device map and sends onDevicesUpdated, while serviceAdded and serviceRemoved apply single
 * changes with onDeviceAdded and onDeviceRemoved. A device counts only if it has a route whose
 * type is in allowedTypes and whose Configuration2 transport is routed. running and pendingFill
 * hold back fills requested before the source has started.
 */
package devicepicker;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.services.WPProcessor;
import com.amazon.whisperlink.services.WPServer;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.SimpleFilter;

import platform.Configuration2;
import cymeren.bridge.RoutingTransport;
import common.IptvViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.thrift.TException;

public class DiscoveryListener implements DeviceEntry {
    /**
     * Null or empty means no service-id filter; copyServiceIds hands it to DataSourceCache as the
     * lookup key.
     */
    private final List serviceIds;
    /**
     * Copy-on-write, so the notify loops can run while listeners are added or removed from other
     * threads.
     */
    private final List listeners = new CopyOnWriteArrayList();
    /**
     * Maps device uuid to the service id it matched; ConcurrentHashMap rejects null values, so
     * unfiltered entries store "".
     */
    private final Map devices = new ConcurrentHashMap();
    /**
     * Route types a device may use; inet and cloud by default, replaced by setAllowedTypes.
     */
    private final Set allowedTypes = new HashSet();
    private volatile boolean running;
    /**
     * Starts true so the first startDataSource fills; refresh sets it again while stopped.
     */
    private volatile boolean pendingFill;
    private RegistrarCallback processor;
    private boolean includeLocal;
    private WPServer server;

    protected DiscoveryListener(List list) {
        this.serviceIds = list;
        initAllowedTypes();
        running = false;
        pendingFill = true;
    }

    private void initAllowedTypes() {
        allowedTypes.add("inet");
        allowedTypes.add("cloud");
    }

    /**
     * A device qualifies if its uuid is not yet in the given map and it has an allowed route that
     * is available.
     */
    private boolean isNewDevice(Map map, Device device) {
        return !map.containsKey(device.getUuid()) && hasAllowedRoute(device);
    }

    /**
     * Matches only tracked devices whose sid passes the service-id filter and whose explorer name
     * maps to an allowed route type.
     */
    private synchronized boolean isMatchingService(Device device, String str, String str2) {
        return devices.containsKey(device.getUuid())
                && (serviceIds == null || serviceIds.isEmpty() || serviceIds.contains(str))
                && isAllowedType(str2);
    }

    /**
     * The server and its RegistrarCallback are built once and kept for later starts.
     */
    private void startServer() {
        if (server == null) {
            server = com.amazon.whisperlink.util.d_2.g("DefaultDeviceDataSource",
                    new WPProcessor[]{processor = new RegistrarCallback(this)});
        }
        if (server.b()) {
            return;
        }
        try {
            Log.b("DefaultDeviceDataSource", "setUp - starting callback:" + server);
            server.V();
            com.amazon.whisperlink.util.d_2.a(processor.getCallback());
        } catch (TException e) {
            Log.e("DefaultDeviceDataSource", "Internal Error. Registrar down after got service up notification.", e);
        }
    }

    private void stopServer() {
        if (server != null) {
            Log.b("DefaultDeviceDataSource", "tearDown - regular tearDown");
            try {
                com.amazon.whisperlink.util.d_2.T(processor.getCallback());
            } catch (TException e) {
                Log.e("DefaultDeviceDataSource", "exception in tearDown", e);
            }
            Log.b("DefaultDeviceDataSource", "tearDown - stopping callback:" + server);
            server.W();
        }
    }

    /**
     * Fill and notify run in the same task, so listeners read the rebuilt map.
     */
    private void scheduleFill() {
        com.amazon.whisperlink.util.c_2.m("DefaultDeviceDataSource_fill", new Runnable() {
            public void run() {
                fillDeviceList(serviceIds);
                notifyListenersUpdated();
                com.amazon.whisperlink.util.d_2.Y(DiscoveryListener.this.getDevices());
            }
        });
    }

    /**
     * The fetch runs without holding the lock; only the clear and refill are synchronized, and
     * serviceAdded and serviceRemoved use the same lock, so they never see a half-filled map.
     */
    private void fillDeviceList(List list) {
        Log.b("DefaultDeviceDataSource", "fillDeviceList");
        Map the_map = fetchDevices(list);

        synchronized (this) {
            devices.clear();
            devices.putAll(the_map);
            if (includeLocal && !devices.containsKey(com.amazon.whisperlink.util.d_2.x())) {
                devices.put(com.amazon.whisperlink.util.d_2.x(), "");
            }
        }

        Log.b("DefaultDeviceDataSource", "Devices running, count=" + devices.size());
    }

    /**
     * Each id is queried in list order and a device keeps the first id that finds it: with ids [a,
     * b] and device D under both, D maps to a. No ids means one unfiltered query.
     */
    private Map fetchDevices(List list) {
        Map the_map = new HashMap();
        com.amazon.whisperlink.util.a_2 client = null;
        try {
            client = com.amazon.whisperlink.util.d_2.A();
            if (list != null && !list.isEmpty()) {
                for (String str : (List<String>) list) {
                    for (Device device : (List<Device>) ((com.amazon.whisperlink.service.g_2) client.m())
                            .a0(new SimpleFilter.ServiceIdFilter(str))) {
                        if (isNewDevice(the_map, device)) {
                            the_map.put(device.getUuid(), str);
                        }
                    }
                }
            } else {
                for (Device device : (List<Device>) ((com.amazon.whisperlink.service.g_2) client.m()).a0(null)) {
                    if (isNewDevice(the_map, device)) {
                        the_map.put(device.getUuid(), "");
                    }
                }
            }
        } catch (TException e) {
            Log.e("DefaultDeviceDataSource", "Exception when filling device list:", e);
        } catch (Throwable th) {
            if (client != null) {
                client.b();
            }
            throw th;
        }
        if (client != null) {
            client.b();
        }
        return the_map;
    }

    /**
     * Uuids for which d_2.n returns null are dropped, so the result can be smaller than the map.
     */
    private Set resolveDevices(Set set) {
        HashSet hashSet = new HashSet();
        for (String uuid : (Set<String>) set) {
            Device device = com.amazon.whisperlink.util.d_2.n(uuid);
            if (device != null) {
                hashSet.add(device);
            }
        }
        return hashSet;
    }

    /**
     * The explorer name is converted with IptvViewModel.toRouteType before the check.
     */
    private boolean isAllowedType(String str) {
        return allowedTypes.contains(IptvViewModel.toRouteType(str));
    }

    /**
     * Without a Configuration2 instance no route counts as available, so hasAllowedRoute rejects
     * every device.
     */
    private boolean isRouteAvailable(String str) {
        Configuration2 platform = Configuration2.getInstance();
        if (platform == null) {
            return false;
        }
        RoutingTransport transport = platform.getTransport(str);
        return transport != null && transport.isRouted();
    }

    private void notifyDeviceAdded(Device device) {
        for (DataSourceListener listener : (List<DataSourceListener>) listeners) {
            listener.onDeviceAdded(this, device);
        }
    }

    private void notifyDeviceRemoved(Device device) {
        for (DataSourceListener listener : (List<DataSourceListener>) listeners) {
            listener.onDeviceRemoved(this, device);
        }
    }

    /**
     * Only a matching device is removed from the map and reported to listeners.
     */
    synchronized void serviceRemoved(Device device, Description description, String str) {
        Log.b("DefaultDeviceDataSource", "serviceRemoved - " + description.toString() + " ; " + com.amazon.whisperlink.util.d_2.P(device) + ", explorer=" + str);
        if (isMatchingService(device, description.getSid(), str)) {
            Log.b("DefaultDeviceDataSource", "serviceRemoved - removing matching device:" + com.amazon.whisperlink.util.d_2.P(device) + ", explorer=" + str);
            devices.remove(device.getUuid());
            notifyDeviceRemoved(device);
        }
    }

    public void onSidsChanged(List list) {
        refresh();
    }

    /**
     * Null restores the inet and cloud defaults; the change applies to later checks, not to
     * devices already in the map.
     */
    public final synchronized void setAllowedTypes(Set set) {
        allowedTypes.clear();
        if (set == null) {
            initAllowedTypes();
        } else {
            allowedTypes.addAll(set);
        }
    }

    /**
     * running is set before the server starts, and a fill is scheduled only when one is pending.
     */
    public void startDataSource() {
        com.amazon.whisperlink.util.c_2.m("DefaultDeviceDataSource_setup", new Runnable() {
            public void run() {
                Log.b("DefaultDeviceDataSource", "setUp");
                running = true;
                startServer();
                if (pendingFill) {
                    scheduleFill();
                    pendingFill = false;
                }
            }
        });
    }

    public void setIncludeLocal(boolean includeLocal) {
        this.includeLocal = includeLocal;
    }

    /**
     * Clears pendingFill, so a fill requested while running is dropped; a refresh made while
     * stopped sets it again.
     */
    public void stopDataSource() {
        com.amazon.whisperlink.util.c_2.m("DefaultDeviceDataSource_tearDn", new Runnable() {
            public void run() {
                Log.b("DefaultDeviceDataSource", "tearDown");
                running = false;
                stopServer();
                pendingFill = false;
            }
        });
    }

    /**
     * Builds a new list on each call, in HashSet order except for the first device for which d_2.J
     * returns true.
     */
    public List getDevices() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(resolveDevices(devices.keySet()));
        // move the local device to the front
        int i2 = 0;
        while (true) {
            if (i2 >= arrayList.size()) {
                i2 = -1;
                break;
            } else if (com.amazon.whisperlink.util.d_2.J((Device) arrayList.get(i2))) {
                break;
            } else {
                i2++;
            }
        }
        if (i2 >= 0) {
            arrayList.add(0, (Device) arrayList.remove(i2));
        }
        return arrayList;
    }

    public void addListener(DataSourceListener dataSourceListener) {
        if (!listeners.contains(dataSourceListener)) {
            listeners.add(dataSourceListener);
        }
    }

    /**
     * A copy, or null for null, which equals the null key that DataSourceCache uses for empty
     * lists.
     */
    List copyServiceIds() {
        return serviceIds == null ? null : new ArrayList(serviceIds);
    }

    /**
     * True if any route key is an allowed type with an available transport; with routes {inet,
     * other} and allowed {inet, cloud}, only inet is checked for a transport.
     */
    boolean hasAllowedRoute(Device device) {
        if (device == null || device.getRoutesSize() == 0) {
            return false;
        }
        for (String str : device.getRoutes().keySet()) {
            if (allowedTypes.contains(str) && isRouteAvailable(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null and empty count as equal; otherwise List.equals is used, so order matters and [a, b]
     * differs from [b, a].
     */
    protected boolean isSameServiceIds(List list) {
        if ((this.serviceIds == null || this.serviceIds.isEmpty()) && (list == null || list.isEmpty())) {
            return true;
        }
        return this.serviceIds != null && this.serviceIds.equals(list);
    }

    public void notifyListenersUpdated() {
        for (DataSourceListener listener : (List<DataSourceListener>) listeners) {
            listener.onDevicesUpdated(this);
        }
    }

    /**
     * While stopped this only records that a fill is due, and the next startDataSource runs it.
     */
    protected synchronized void refresh() {
        if (running) {
            scheduleFill();
        } else {
            pendingFill = true;
        }
    }

    public void removeListener(DataSourceListener dataSourceListener) {
        listeners.remove(dataSourceListener);
    }

    void onSearchComplete() {
        Log.b("DefaultDeviceDataSource", "searchComplete");
    }

    /**
     * With no filter, a new qualifying device is stored under ""; with ids, it is added only if
     * the description's sid is one of them, and stored under that id. A device already tracked is
     * ignored, so a second matching service adds nothing.
     */
    synchronized void serviceAdded(Device device, Description description, String str) {
        Log.b("DefaultDeviceDataSource", "serviceAdded - " + description.toString() + " ; " + com.amazon.whisperlink.util.d_2.P(device) + ", explorer=" + str);
        if (isNewDevice(devices, device)) {
            if (this.serviceIds == null || this.serviceIds.isEmpty()) {
                devices.put(device.getUuid(), "");
                notifyDeviceAdded(device);
                return;
            }
            for (String str2 : (List<String>) serviceIds) {
                if (str2.equals(description.getSid())) {
                    devices.put(device.getUuid(), str2);
                    notifyDeviceAdded(device);
                    return;
                }
            }
        }
    }
}
