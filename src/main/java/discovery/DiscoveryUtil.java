/*
 * Static helpers that keep a device's advertised services in step with the listener callbacks for
 * one discovery transport. exchangeServices calls fetchRemoteServices up to three times and, on
 * success, stores the result and calls notifyServiceChanges to report removals, then additions.
 * updateServices does the same comparison from a service list already stored under a hash, and
 * hands unchanged lists to handleKnownServices. handleDevicesLost uses hasRouteFor to pick which
 * registrar devices to report removed. The class holds no state of its own; everything lives in
 * the store and registrar passed in.
 */
package discovery;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.service.b_2;
import com.amazon.whisperlink.service.g_2;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.a_2;
import com.amazon.whisperlink.util.d_2;

import common.ConnectionOptions;
import common.StringUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import platform.PlatformCoreManager;

import app.discovery.DiscoveryStore;
import app.discovery.ExplorerCallbacks;
import app.discovery.Transport;

public abstract class DiscoveryUtil {
    /**
     * Removals are old minus new, then every new service is reported added, including unchanged
     * ones; e.g. old {A,B} and new {B,C} report A removed, then B and C added. Null and empty
     * lists are handled alike.
     */
    public static void notifyServiceChanges(ExplorerCallbacks callbacks, Transport transport, Device device, List<Description> oldServices, List<Description> newServices) {
        Set<Description> toRemove = new HashSet<>();
        if (oldServices != null && !oldServices.isEmpty()) {
            toRemove.addAll(oldServices);
            if (newServices != null && !newServices.isEmpty()) {
                toRemove.removeAll(newServices);
            }
            Log.b("DiscoveryUtil", "toRemove size=" + toRemove.size());
            for (Description removed : toRemove) {
                callbacks.onServiceRemoved(transport, removed, device);
            }
        }
        if (newServices != null && !newServices.isEmpty()) {
            for (Description service : newServices) {
                callbacks.onServiceAdded(transport, service, device);
            }
        }
    }

    /**
     * A registrar exception is only logged and leaves the list null, so the early return below
     * reports nothing.
     */
    public static void handleDevicesLost(Transport transport, ExplorerCallbacks callbacks, g_2 registrar) {
        List<Device> knownDevices = null;
        try {
            knownDevices = registrar.a0(null);
        } catch (Exception ex) {
            Log.e("DiscoveryUtil", "Exception when getting known devices from registrar", ex);
        }

        if (knownDevices == null || knownDevices.isEmpty()) {
            Log.b("DiscoveryUtil", "No known devices present. Not handling devices lost.");
            return;
        }

        // Only devices failing d_2.J and having a route for this transport's protocol are reported
        // removed.
        for (Device device : knownDevices) {
            if (!d_2.J(device)
                    && hasRouteFor(device, transport.getProtocol())) {
                callbacks.onDeviceRemoved(transport, device);
            }
        }
    }

    /**
     * Returns the fetched services, or null after three failed fetches, in which case the device
     * is also reported removed.
     */
    public static com.amazon.whisperlink.service.DeviceServices exchangeServices(
            Device device,
            ExplorerCallbacks explorerCallbacks,
            String routeKey,
            Transport transport,
            DiscoveryStore discoveryStore) {

        explorerCallbacks.onDeviceAllowed(transport, device);
        // Read before fetching, so the later diff is against the previously stored list.
        List<Description> oldServices = discoveryStore.getServices(device.getUuid());

        // fetchRemoteServices turns every exception into null, so a failure just starts the next
        // attempt, with no delay between attempts.
        for (int attempt = 0; attempt < 3; ++attempt) {
            Log.b("DiscoveryUtil", "Exchange services Attempt: " + attempt);

            com.amazon.whisperlink.service.DeviceServices deviceServices =
                    fetchRemoteServices(routeKey, device, transport);
            if (deviceServices != null) {
                // Saved before notifying, so the store already holds the new list when the
                // callbacks run.
                DiscoveryStore.saveServices(device.getUuid(), deviceServices.getServices());
                notifyServiceChanges(explorerCallbacks, transport, device, oldServices, deviceServices.getServices());
                deviceServices.getDevice().getUuid();
                Log.f("DiscoveryUtil", String.format("Succeed in exchanging services. Remote device: %s; Remote Service: %s", d_2.s(device), deviceServices.getServices()));
                return deviceServices;
            }
        }

        Log.f("DiscoveryUtil", String.format("Failed in exchanging services. Remote device: %s", d_2.s(device)));
        explorerCallbacks.onDeviceRemoved(transport, device);
        return null;
    }

    /**
     * Returns null on any exception or null reply; otherwise the reply's device keeps only the
     * routeKey route.
     */
    public static com.amazon.whisperlink.service.DeviceServices fetchRemoteServices(
            String routeKey,
            Device device,
            Transport transport) {
        String perfLabel = "ExchangeServices_" + transport.getProtocol();
        Log.i("DiscoveryUtil", perfLabel, "Perf Logging", Log.LogHandler.PerfIndicator.START);
        a_2 connection = null;

        try {
            connection = d_2.p(device);
            String protocol = transport.getName();
            // The route is looked up by transport name, while the perf label and exchange below
            // use the protocol; a missing key yields a null route.
            b_2 txCommCallback = (b_2) connection.f(
                    new ConnectionOptions.Builder()
                            .setLabel("FILTERED_CHANNELS")
                            .setRoute(device.getRoutes().get(protocol))
                            .build());

            // The local device is advertised without its cloud route
            Device localDevice = d_2.w(false);
            // Only the "cloud" key is removed; every other local route is still sent.
            Map<String, Route> routes = localDevice.getRoutes();
            if (routes.containsKey("cloud")) {
                Log.b("DiscoveryUtil", "Stripping Tcomm Route");
                routes.remove("cloud");
                localDevice.setRoutes(routes);
            } else {
                Log.b("DiscoveryUtil", "No Tcomm Route to Strip");
            }

            com.amazon.whisperlink.service.DeviceServices deviceServices = txCommCallback.N(
                    new com.amazon.whisperlink.service.DeviceServices(
                            localDevice,
                            PlatformCoreManager.current().getRegistrar().getServices()),
                    transport.getProtocol());

            if (deviceServices != null) {
                // Clearing then re-adding leaves the returned device with just the routeKey route,
                // copied from the queried device rather than from the reply.
                deviceServices.getDevice().setRoutes(null);
                deviceServices.getDevice().putToRoutes(routeKey, device.getRoutes().get(routeKey));
                return deviceServices;
            }
            return null;

        } catch (Exception ex) {
            Log.e("DiscoveryUtil",
                    "Failed to obtain device information for :" + device.getUuid()
                            + ". Adding to failed devices list",
                    ex);
            return null;
        } finally {
            if (connection != null) {
                connection.b();
            }
            Log.i("DiscoveryUtil", "ExchangeServices_" + transport.getProtocol(), "Perf Logging", Log.LogHandler.PerfIndicator.END);
        }
    }

    /**
     * Only the presence of the "inet" key is checked, not the route's contents.
     */
    public static boolean hasInetRoute(Device device) {
        return device != null && device.getRoutes() != null && device.getRoutes().containsKey("inet");
    }

    /**
     * "mdns" needs an inet route, "tcomm" a cloud route with a non-empty URI; any other protocol
     * gives false, so handleDevicesLost removes nothing for it.
     */
    private static boolean hasRouteFor(Device device, String routeKey) {
        if ("mdns".equals(routeKey)) {
            return hasInetRoute(device);
        }
        return "tcomm".equals(routeKey) && hasUsableCloudRoute(device);
    }

    public static boolean hasUsableCloudRoute(Device device) {
        return device != null && device.getRoutes() != null && device.getRoutes().containsKey("cloud")
                && !StringUtil.isNullOrEmpty(device.getRoutes().get("cloud").getUri());
    }

    /**
     * onDeviceAllowed is evaluated first, so it is called even when forceUpdate is true; either
     * one being true re-announces every stored service. The device UUID is returned in both
     * branches.
     */
    public static String handleKnownServices(
            Device device,
            DiscoveryStore discoveryStore,
            ExplorerCallbacks explorerCallbacks,
            Transport transport,
            boolean forceUpdate) {

        if (explorerCallbacks.onDeviceAllowed(transport, device) || forceUpdate) {
            List<Description> services = discoveryStore.getServices(device.getUuid());
            int count = services.size();
            Log.f("DiscoveryUtil", "Device found with known services. Services Count: " + count);

            for (Description service : services) {
                explorerCallbacks.onServiceAdded(transport, service, device);
            }

        } else {
            Log.f("DiscoveryUtil", "Device found did not have new information. Skipping service found update for :" + device.getUuid());
        }

        return device.getUuid();
    }

    /**
     * Works from the list stored under serviceHash without contacting the device; returns null
     * when the hash has no entry.
     */
    public static com.amazon.whisperlink.service.DeviceServices updateServices(
            Device device,
            String serviceHash,
            DiscoveryStore discoveryStore,
            ExplorerCallbacks explorerCallbacks,
            Transport transport,
            boolean forceUpdate) {

        List<Description> newServices = discoveryStore.getServicesForHash(serviceHash);
        if (newServices.isEmpty()) {
            Log.k("DiscoveryUtil", "Service hash not present in database for Device: " + d_2.s(device));
            return null;
        }

        List<Description> storedServices = discoveryStore.getServices(device.getUuid());
        // List.equals compares in order, so the stored list is sorted before being compared with
        // the hash's list.
        DiscoveryStore.sortServices(storedServices);

        // A changed list always triggers onDeviceAllowed, removal of stored services missing from
        // the new list, then addition of every new service.
        if (storedServices.equals(newServices)) {
            handleKnownServices(device, discoveryStore, explorerCallbacks, transport, forceUpdate);
        } else {
            explorerCallbacks.onDeviceAllowed(transport, device);
            Set<Description> toRemove = new HashSet<>();

            if (!storedServices.isEmpty()) {
                toRemove.addAll(storedServices);
                toRemove.removeAll(newServices);
                Log.b("DiscoveryUtil", "Remove Service Size: " + toRemove.size());

                for (Description removed : toRemove) {
                    explorerCallbacks.onServiceRemoved(transport, removed, device);
                }
            }

            for (Description service : newServices) {
                explorerCallbacks.onServiceAdded(transport, service, device);
            }
        }

        // The store is not written here; the result pairs the device with the hash's list.
        return new com.amazon.whisperlink.service.DeviceServices(device, newServices);
    }
}
