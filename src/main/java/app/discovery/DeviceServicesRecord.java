package app.discovery;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.d_2;
import common.DeviceRouteUtils;
import platform.PlatformCoreManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Record of one device: the device with its routes cleared, its descriptions keyed by sid, and
 * per-explorer enabled flags and cached explorer devices, all keyed by the explorer's protocol.
 * Methods that touch this state synchronize on the record.
 */
public class DeviceServicesRecord {

    /**
     * Local device
     */
    private Device localDevice;

    /**
     * Services and/or SAs associated with a device
     */
    private final Map descriptions;

    /**
     * Explorer enabled states
     */
    private final Map enabledStates;

    /**
     * Cache of explorer ids -> devices
     */
    private Map explorerDevices;

    /**
     * The priority list of explorers for inet routes. The first explorer takes precedence over the
     * later ones.
     */
    private LinkedList explorerPriority;

    /**
     * Creates a new record for the supplied device and service description
     * 
     * @param device
     *            the device info
     * @param description
     *            the description
     */
    public DeviceServicesRecord(Device device, Description description) {
        // A null device leaves localDevice null, and the copy-based getters (buildLocalDevice,
        // getDeviceWithAllRoutes) then cannot be used.
        if (device != null) {
            localDevice = new Device(device);
            // Routes are cleared on the new object, so the caller's Device keeps its routes. Inet
            // routes come from the per-explorer devices instead (see buildLocalDevice).
            localDevice.routes = null;
        }
        descriptions = new HashMap();
        if (description != null) {
            descriptions.put(description.getSid(), description);
        }
        enabledStates = new HashMap();
        explorerDevices = new HashMap();
        explorerPriority = new LinkedList();
        // Starts the priority list as [mdns, tclocal].
        resetPriority();
    }

    /**
     * Creates a new record for the supplied device
     * 
     * @param device
     *            the device info
     */
    public DeviceServicesRecord(Device device) {
        this(device, null);
    }

    /**
     * Removes a description from this record.
     * 
     * @param sid
     *            The sid of the service to be removed.
     */
    public synchronized boolean removeDescription(String sid) {
        if (descriptions.containsKey(sid)) {
            descriptions.remove(sid);
            return true;
        }
        return false;
    }

    /**
     * Acts only on an explorer that is recorded and currently enabled. An unknown explorer returns
     * false and gets no entry.
     */
    public synchronized boolean disable(Transport explorer) {
        String explorerId = explorer.getProtocol();
        if (enabledStates.containsKey(explorerId) &&
                (Boolean) enabledStates.get(explorerId)) {
            enabledStates.put(explorerId, Boolean.FALSE);
            if (explorerDevices.containsKey(explorerId)) {
                disableNonMatching((Device) explorerDevices.get(explorerId));
            }
            return true;
        }
        return false;
    }

    /**
     * Disables every explorer whose cached inet route does not match the inet route of
     * explorerDevice. It iterates explorerDevices rather than enabledStates, so it can add FALSE
     * entries for explorers that were never enabled. It does nothing when there is no local
     * device.
     */
    public synchronized void disableNonMatching(Device explorerDevice) {
        if (localDevice == null) {
            return;
        }
        Route explorerRoute = getRoute(explorerDevice, "inet");
        for (Iterator iter = explorerDevices.entrySet()
                .iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (!routesMatch(explorerRoute,
                    getRoute((Device) entry.getValue(),
                            "inet"))) {
                enabledStates.put(entry.getKey(), Boolean.FALSE);
            }
        }
    }

    private synchronized boolean updateEnabled(String explorerId,
            Boolean newState) {
        // isEnabled treats an unknown explorer as disabled. The first enable of a new explorer
        // therefore counts as a change, while disabling an unknown one does not.
        boolean enabled = isEnabled(explorerId);
        boolean result = (enabled != newState.booleanValue());
        if (result) {
            // Snapshot taken before the put, so it can be compared with the set afterwards.
            Set previousExplorers = getExplorerIdsForChannel("inet");
            enabledStates.put(explorerId, newState);
            // A failure while emitting metrics is logged only. The state change above stands and
            // is still reported.
            try {
                if (newState && getChannels(explorerId).contains("inet")) {
                    logInetDiscovery(explorerId);
                }
                SortedSet explorers = getExplorerIdsForChannel("inet");
                // Only the size is compared. Swapping one inet explorer for another at the same
                // count emits nothing.
                if (previousExplorers.size() != explorers.size()) {
                    logInetExplorers(explorers);
                }
            } catch (Exception e) {
                Log.c("DeviceServicesRecord", "Caught error when generating ",
                        e);
            }
        }
        return result;
    }

    private void logInetDiscovery(String protocol) {
        Log.h(null, buildMetricName(protocol),
                Log.LogHandler.Metrics.COUNTER, 1.0);
    }

    private void logInetExplorers(SortedSet explorers) {
        Log.h(null, buildExplorersName(explorers),
                Log.LogHandler.Metrics.COUNTER, 1.0);
    }

    /**
     * A null first route is compared as an empty Route, and two nulls match. The first route is
     * passed as a deep copy, so the stored Route itself never goes to compareRoutes.
     */
    private static boolean routesMatch(Route r1, Route r2) {
        if (r1 == null) {
            return r2 == null || DeviceRouteUtils.compareRoutes(new Route(), r2);
        }
        return DeviceRouteUtils.compareRoutes(r1.deepCopy(), r2);
    }

    /**
     * Only reorders ids already in the list. Since resetPriority seeds just mdns and tclocal, no
     * other id ever enters it.
     */
    private synchronized void promote(String explorerId) {
        if (explorerPriority.remove(explorerId)) {
            explorerPriority.addFirst(explorerId);
        }
    }

    /**
     * Checks the routes against the enabled states.
     * 
     * @param compareTo
     *            a device that may supply certain routes.
     * @param explorer
     *            the service that discovered compareTo
     * @return whether or not any routes were enabled/disabled due to compareTo.
     */
    public synchronized boolean enable(Transport explorer,
            Device compareTo) {
        String explorerId = explorer.getProtocol();
        // The enabled flag is updated before the comparison. compareDevices may also create an
        // empty cached device for this explorer through getExplorerDevice.
        boolean updated = updateEnabled(explorerId, Boolean.TRUE);
        ChangeResult changeResult = compareDevices(explorer, localDevice,
                compareTo, this);

        // Promotion happens only on an actual off-to-on change of an inet explorer other than
        // tclocal. The most recently enabled such explorer then wins getPreferredId.
        if (updated && changeResult.usesInetRoute &&
                !isLocalInet(explorer, "inet")) {
            promote(explorerId);
        }

        // True when the enabled state changed or the discovered device matched by data or by
        // channel route.
        return updated || changeResult.matched;
    }

    /**
     * Puts a new description into the device record, replacing any existing
     * description with the same sid.
     * 
     * @param newDescription
     *            the description
     */
    public synchronized boolean putDescription(Description newDescription) {
        String sid = newDescription.getSid();
        boolean result = false;
        // Replacing with an equal description returns false and leaves the map untouched. The
        // caller can use the result as a "changed" flag.
        if (descriptions.containsKey(sid)) {
            Description existingDescription = (Description) descriptions.get(sid);
            if (!existingDescription.equals(newDescription)) {
                descriptions.put(sid, newDescription);
                result = true;
            }
        } else {
            descriptions.put(sid, newDescription);
            result = true;
        }
        return result;
    }

    /**
     * Returns the local device. When enabled is true, the device is only
     * returned if an explorer is enabled, and it keeps only the routes of
     * enabled channels.
     * 
     * @param enabled
     *            whether the enabled device is requested.
     * @return The device, or null if enabled is requested but none is enabled.
     */
    public synchronized Device getDevice(boolean enabled) {
        // The copy is built even when null is returned below.
        Device device = buildLocalDevice();
        // enabled=true gives the route-filtered copy only while hasEnabled holds. enabled=false
        // always gives the unfiltered copy.
        if (hasEnabled() && enabled) {
            return filterRoutes(device);
        }
        if (!enabled) {
            return device;
        }
        return null;
    }

    /**
     * Builds the local device.
     * 
     * @return The local device.
     */
    private synchronized Device buildLocalDevice() {
        // Make a copy of the local device
        Device localDeviceCopy = localDevice.deepCopy();

        // Find the first (priority) route from the two sets
        String id = getPreferredId(getEnabledIds());
        // Falls back to any explorer with a recorded state, even a disabled one, so a route is
        // still set when none is enabled.
        if (id == null) {
            id = getPreferredId(enabledStates.keySet());
        }

        // If there is a route, set it.
        if (id != null) {
            // With no cached device for the id, an empty one is cached, and getRoute yields null
            // for this entry.
            localDeviceCopy.putToRoutes("inet",
                    getRoute(getExplorerDevice(id), "inet"));
        }

        return localDeviceCopy;
    }

    /**
     * Helper for retrieving a route
     * 
     * @param device
     *            the device
     * @param channel
     *            the channel
     * @return The route
     */
    private Route getRoute(Device device, String channel) {
        if (device == null) {
            return null;
        }
        Map routes = device.getRoutes();
        if (routes == null) {
            return null;
        }
        // Null device, null map and empty map all give null.
        if (routes.size() == 0) {
            return null;
        }
        return (Route) routes.get(channel);
    }

    /**
     * @param device
     *            the device
     * @return the device
     */
    private Device removeEnabledRoutes(Device device) {
        // Inverse of filterRoutes: drops the channels of enabled explorers and keeps the rest.
        for (Iterator iter = getEnabledChannels()
                .iterator(); iter.hasNext();) {
            device.getRoutes().remove(iter.next());
        }
        return device;
    }

    /**
     * Keeps only the routes of enabled channels
     * 
     * @param localDevice
     *            The local device with all routes.
     * @return The filtered local device.
     */
    private Device filterRoutes(Device localDevice) {
        // A device without routes is returned unchanged. The log names the record's own device,
        // not the parameter, which shadows it.
        if (localDevice.getRoutesSize() == 0) {
            Log.b("DeviceServicesRecord", d_2.s(this.localDevice) + " is enabled but it does not have any routes.");
        } else {
            Map r = localDevice.getRoutes();
            Set enabledChannels = getEnabledChannels();
            // Removal goes through the iterator, because removing from the map during iteration
            // would throw ConcurrentModificationException.
            for (Iterator iter = r.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                if (!enabledChannels.contains(entry.getKey())) {
                    iter.remove();
                }
            }
        }
        return localDevice;
    }

    /**
     * Gets a set of enabled explorer ids
     * 
     * @return the set of explorer ids
     */
    private Set getEnabledIds() {
        // Sized to the number of known explorers, so no rehash is needed. The set is unordered;
        // precedence comes only from getPreferredId.
        Set result = new HashSet(enabledStates.keySet().size());
        for (Iterator iter = enabledStates.keySet().iterator(); iter.hasNext();) {
            String explorerId = (String) iter.next();
            Boolean enabled = (Boolean) enabledStates.get(explorerId);
            if (enabled.booleanValue()) {
                result.add(explorerId);
            }
        }
        return result;
    }

    private SortedSet getExplorerIdsForChannel(String channel) {
        Set ids = getEnabledIds();
        // A TreeSet keeps ids in sorted order, so buildExplorersName produces the same name for
        // the same set of explorers.
        TreeSet result = new TreeSet();
        for (Iterator iter = ids.iterator(); iter.hasNext();) {
            String id = (String) iter.next();
            List channels = getChannels(id);
            if (channels.contains(channel)) {
                result.add(id);
            }
        }
        return result;
    }

    private Set getEnabledChannels() {
        Set enabledChannels = new HashSet();
        for (Iterator iter = enabledStates.keySet().iterator(); iter.hasNext();) {
            String explorerId = (String) iter.next();
            Boolean enabled = (Boolean) enabledStates.get(explorerId);
            if (enabled.booleanValue()) {
                enabledChannels.addAll(getChannels(explorerId));
            }
        }
        return enabledChannels;
    }

    /**
     * Returns the first candidate in priority order. Candidates absent from explorerPriority
     * (anything other than mdns and tclocal) are never chosen, and the result is null then.
     */
    private synchronized String getPreferredId(Set candidates) {
        for (Iterator iter = explorerPriority.iterator(); iter.hasNext();) {
            String explorerId = (String) iter.next();
            if (candidates.contains(explorerId)) {
                return explorerId;
            }
        }
        return null;
    }

    /**
     * Lazily caches an empty Device. Read paths such as buildLocalDevice and buildExplorersName
     * can therefore grow explorerDevices, which disableNonMatching later iterates.
     */
    private synchronized Device getExplorerDevice(String explorerId) {
        Device result = (Device) explorerDevices.get(explorerId);
        if (result == null) {
            result = new Device();
            explorerDevices.put(explorerId, result);
        }
        return result;
    }

    private List getChannels(String explorerId) {
        Transport ec = getRegistry()
                .getExternalChannel(explorerId);
        if (ec == null) {
            // An explorer missing from the registry serves no channel, so it is left out of every
            // channel-based set. The shared empty list is immutable and is only read.
            return Collections.EMPTY_LIST;
        }
        ArrayList result = new ArrayList();
        result.add(ec.getName());
        return result;
    }

    PlatformCoreManager getRegistry() {
        return PlatformCoreManager.getInstance();
    }

    /**
     * Returns the list of descriptions, but only if its enabled state matches.
     * 
     * @param enabled
     *            the enabled state to match.
     * @return The list.
     */
    public synchronized List getDescriptions(boolean enabled) {
        List result = new ArrayList();
        // When the record's enabled state differs from the one requested, an empty list is
        // returned. The result is always a new list, so callers can modify it.
        if (hasEnabled() == enabled) {
            if (d_2.J(localDevice)) {
                for (Iterator iter = descriptions.values()
                        .iterator(); iter.hasNext();) {
                    Description desc = (Description) iter.next();
                    if (d_2.M(desc)
                            && d_2.N(desc
                                    .getAccessLevel())) {
                        result.add(desc);
                    }
                }
            } else {
                result.addAll(descriptions.values());
            }
        }
        return result;
    }

    /**
     * Returns description for a given sid if present in this record.
     * 
     * @param sid
     *            The sid of the description to be returned.
     * @return The Description, or null if the description does not exist
     *         in this record.
     */
    public synchronized Description getDescription(String sid) {
        return (Description) descriptions.get(sid);
    }

    /**
     * Returns description for a given sid if present in this record and if
     * its enabled status matches.
     * 
     * @param enabled
     *            The enabled state to match.
     * @param sid
     *            The sid of the description to be returned.
     * @return The Description, or null if the description does not exist
     *         in this record or if the enabled status does not match.
     */
    public synchronized Description getDescriptionIfMatch(boolean enabled, String sid) {
        if (hasEnabled() == enabled) {
            return (Description) descriptions.get(sid);
        }
        return null;
    }

    /**
     * This would return all the Descriptions for this service.
     * 
     * @return The list of all descriptions.
     */
    public synchronized List getAllDescriptions() {
        List result = new ArrayList();
        result.addAll(descriptions.values());
        return result;
    }

    /**
     * Gets whether or not the device has an enabled explorer.
     * 
     * @return true/false.
     */
    public synchronized boolean hasEnabled() {
        // True whenever d_2.J holds for the local device, even with no explorer enabled.
        // getVisibleDevice then removes nothing, because no channel is enabled.
        if (d_2.J(localDevice)) {
            return true;
        }
        for (Iterator iter = enabledStates.keySet().iterator(); iter.hasNext();) {
            String explorerId = (String) iter.next();
            Boolean enabled = (Boolean) enabledStates.get(explorerId);
            if (enabled.booleanValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a copy of the local device holding the routes of all explorer
     * devices, keyed by explorer id, together with the local routes.
     * 
     * @return the device
     */
    public synchronized Device getDeviceWithAllRoutes() {
        // Each remote route is stored under the explorer's id, not its channel. An explorer device
        // with several routes keeps only the last one iterated. Local routes are added afterwards,
        // so they win on an equal key.
        Device result = localDevice.deepCopy();
        Map r = new HashMap();
        // add remote devices routes
        for (Iterator iter = explorerDevices.entrySet()
                .iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            Device device = (Device) entry.getValue();
            Map remoteDeviceRoutes = device.getRoutes();
            if (remoteDeviceRoutes != null) {
                Iterator it = remoteDeviceRoutes.entrySet()
                        .iterator();
                while (it.hasNext()) {
                    Map.Entry remoteEntry = (Map.Entry) it.next();
                    r.put(entry.getKey(), remoteEntry.getValue());
                }
            }
        }
        // add local routes
        Map localRoutes = localDevice.getRoutes();
        if (localRoutes != null) {
            for (Iterator iter = localRoutes.entrySet()
                    .iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                r.put(entry.getKey(), entry.getValue());
            }
        }
        result.setRoutes(r);
        return result;
    }

    /**
     * Either device null gives (false, false). For an inet explorer, routes are compared against
     * that explorer's cached device rather than device1. The data comparison always uses device1.
     */
    private static ChangeResult compareDevices(Transport explorer, Device device1, Device device2,
            DeviceServicesRecord serviceRecord) {
        boolean matches = false;
        boolean usesInet = false;
        if (device2 == null || device1 == null) {
            return new ChangeResult(matches, usesInet);
        }
        matches = DeviceRouteUtils.compareDeviceData(device1, device2);
        String channel = explorer.getName();
        if (serviceRecord != null && "inet".equals(channel)) {
            usesInet = true;
            Device inetDevice = serviceRecord.getExplorerDevice(explorer.getProtocol());
            // The route result is ORed with the data comparison, so a match on either counts.
            matches = DeviceRouteUtils.compareChannelRoutes(inetDevice, device2, channel, true) || matches;
        } else {
            matches = DeviceRouteUtils.compareChannelRoutes(device1, device2, channel, true) || matches;
        }
        return new ChangeResult(matches, usesInet);
    }

    /**
     * Both calls use addFirst, so mdns ends up ahead of tclocal: [mdns, tclocal].
     */
    private synchronized void resetPriority() {
        explorerPriority.clear();
        explorerPriority.addFirst("tclocal");
        explorerPriority.addFirst("mdns");
    }

    /**
     * In the only shown call the channel is the constant "inet", so this reduces to "is the
     * explorer tclocal".
     */
    private static boolean isLocalInet(Transport explorer, String channel) {
        return "tclocal".equals(explorer.getProtocol()) &&
                "inet".equals(channel);
    }

    /**
     * Checks whether an explorer has been enabled or disabled.
     * 
     * @return The enablement status.
     */
    public synchronized boolean isEnabled(String explorerId) {
        // An explorer with no recorded state counts as disabled.
        Boolean enabled = Boolean.FALSE;
        if (enabledStates.containsKey(explorerId)) {
            enabled = (Boolean) enabledStates.get(explorerId);
        }
        return enabled.booleanValue();
    }

    /**
     * A helper class to return the result of a device comparison.
     * 
     */
    private static class ChangeResult {
        boolean matched = false;
        boolean usesInetRoute = false;

        public ChangeResult(boolean matched, boolean usesInetRoute) {
            this.matched = matched;
            this.usesInetRoute = usesInetRoute;
        }
    }

    /**
     * Builds the local device and, if any explorer is enabled, removes the
     * routes of the enabled channels.
     * 
     * @return the device
     */
    public synchronized Device getVisibleDevice() {
        // Contains only the routes not served by an enabled explorer. With nothing enabled, every
        // route is kept.
        Device d = buildLocalDevice();
        if (!hasEnabled()) {
            return d;
        }
        return removeEnabledRoutes(d);
    }

    String buildMetricName(String explorer) {
        // For example, "mdns" gives "INET_DISCOVERY_mdns".
        return String.format("%s%s", "INET_DISCOVERY_", explorer);
    }

    /**
     * Name format: prefix, each explorer id followed by "_", then one index per explorer joined by
     * ".". An empty set gives "INET_EXPLORERS_NONENONE", and {"mdns"} gives
     * "INET_EXPLORERS_mdns_0".
     */
    String buildExplorersName(SortedSet explorers) {

        StringBuilder inetExplorers = new StringBuilder();

        if (explorers.size() == 0) {
            inetExplorers.append("NONE");
        } else {
            for (Iterator it = explorers.iterator(); it.hasNext();) {
                String explorer = (String) it.next();
                inetExplorers.append(explorer);
                inetExplorers.append("_");
            }
        }

        StringBuilder routePrefix = new StringBuilder();
        if (explorers.size() == 0) {
            routePrefix.append("NONE");
        } else {
            int numRoutes = explorers.size();
            Route[] routes = new Route[numRoutes];
            int count = 0;
            for (Iterator it = explorers.iterator(); it.hasNext(); ++count) {
                String explorer = (String) it.next();
                // May cache an empty device for an explorer seen here for the first time.
                Device explorerDevice = getExplorerDevice(explorer);
                Route inetRoute = getRoute(explorerDevice, "inet");
                routes[count] = inetRoute;
            }

            int[] matchCounts = new int[numRoutes];
            for (count = 0; count < numRoutes; ++count) {
                // The first entry is always 0 because the inner loop does not run. Entry i is i
                // unless an earlier route fails routesMatch, in which case it is the index of the
                // first such earlier route.
                int matchCount = count;

                boolean matched = false;
                for (int inner = 0; inner < count && !matched; ++inner) {
                    if (!routesMatch(routes[count], routes[inner])) {
                        matched = true;
                        matchCount = inner;
                    }
                }
                matchCounts[count] = matchCount;

                if (count != 0) {
                    routePrefix.append(".");
                }
                routePrefix.append(matchCounts[count]);
            }
        }

        String metricName = String.format("%s%s%s", "INET_EXPLORERS_", inetExplorers, routePrefix);
        return metricName;
    }
}
