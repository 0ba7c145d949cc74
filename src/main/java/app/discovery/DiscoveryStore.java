/*
 * Keeps an in-memory map from device uuid to a DeviceServicesRecord holding that device's
 * transports and service descriptions, and answers device and service queries from it. Every
 * method that touches the map directly, apart from the constructor, is synchronized on the store.
 * The hash helpers reach only the HashService found in the current platform Configuration. At
 * construction the map gets an entry under the key from d_2.x(), which the local-service methods
 * read and retainLocalDevice keeps. A runnable handed to c_2.l evicts idle records once the map
 * exceeds maxServices and trims the hash service to maxDevices.
 */
package app.discovery;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.c_2;
import com.amazon.whisperlink.util.d_2;

import common.EncryptionUtil;
import common.StringUtil;

import core.Configuration;
import core.HashService;

import platform.HashServiceKey;
import platform.PlatformCoreManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DiscoveryStore
{
    /**
     * Orders Description objects by their sid strings with String.compareTo, so sorting gives a
     * fixed order however the descriptions arrived; compare casts both arguments and fails with
     * ClassCastException for anything else.
     */
    public static class SidComparator implements Comparator
    {

        public int compare(Object first, Object second)
        {
            return compareBySid((Description)first, (Description)second);
        }

        public int compareBySid(Description description, Description other)
        {
            return description.getSid().compareTo(other.getSid());
        }

        public SidComparator()
        {
        }
    }


    /**
     * Read by the purge runnable on every run; being volatile, a value written by another thread
     * is seen there, and zero makes the runnable throw instead of purging.
     */
    private volatile long purgeIntervalMillis;
    private final Map devices;
    // passed to the hash service when it is trimmed
    private final int maxDevices;
    // number of entries above which idle devices are evicted
    private final int maxServices;
    /**
     * Shared by sortServices and computeSnapshotHash; it holds no state, so one instance serves
     * every caller.
     */
    private static SidComparator sidComparator = new SidComparator();


    /**
     * Sizes the map's initial capacity to maxServices and seeds it with a record for the key
     * d_2.x() built from d_2.w(true), which the local-service methods depend on. The purge
     * runnable is handed to c_2.l with the interval as both of its last two arguments.
     */
    public DiscoveryStore(int maxServices, int maxDevices, long purgeIntervalMillis)
    {
        this.maxServices = maxServices;
        this.maxDevices = maxDevices;
        this.purgeIntervalMillis = purgeIntervalMillis;
        devices = new HashMap(maxServices);
        devices.put(d_2.x(), new DeviceServicesRecord(d_2.w(true)));
        c_2.l("DiscoveryStore_purge", new Runnable() {

            public void run()
            {
                // A zero interval throws the "cancel" RuntimeException rather than running
                // eviction and trimming.
                if (DiscoveryStore.this.purgeIntervalMillis == 0L)
                    throw new RuntimeException("cancel");
                evictIdleDevices();
                trimHashService();
            }

        }
, this.purgeIntervalMillis, this.purgeIntervalMillis);
    }

    /**
     * Defaults: more than 300 entries lets idle records be evicted, maxDevices 2000 is used for
     * trimming, and the purge interval is 43,200,000 ms, which is 12 hours.
     */
    public DiscoveryStore()
    {
        this(300, 2000, 43200000L);
    }

    /**
     * Returns the HashService result, or -1 when there is no current Configuration or it has no
     * hash service; saveServices treats -1 as failure.
     */
    private static long saveServicesHash(String hash, List list)
    {
        Configuration configuration = PlatformCoreManager.current();
        if (configuration != null)
        {
            HashService hashService = ((HashServiceKey)configuration.getService(HashServiceKey.class)).getHashService();
            if (hashService != null)
                return hashService.saveHash(hash, list);
            Log.b("DiscoveryStore", "hash service provider doesn't exist");
        }
        return -1L;
    }

    /**
     * Sorts the caller's list in place by sid; a null list is only logged.
     */
    public static void sortServices(List list)
    {
        if (list == null)
        {
            Log.d("DiscoveryStore", "Invalid input null services, can't sort");
            return;
        } else
        {
            Collections.sort(list, sidComparator);
            return;
        }
    }

    /**
     * Skips null or empty lists and empty hashes, then stores the list under its snapshot hash.
     * Computing the hash sorts the caller's list in place as a side effect.
     */
    public static void saveServices(String deviceUuid, List list)
    {
        if (list == null || list.isEmpty())
        {
            Log.k("DiscoveryStore", "services is in valid, don't save to database");
            return;
        }
        String hash = computeSnapshotHash(list);
        if (StringUtil.isNullOrEmpty(hash))
        {
            Log.d("DiscoveryStore", "services are not empty, but snapshot hash is empty");
            return;
        }
        Log.b("DiscoveryStore", String.format("Adding hash %s for services from device %s", new Object[] {
            hash, deviceUuid
        }));
        if (saveServicesHash(hash, list) == -1L)
            Log.d("DiscoveryStore", "Fail to save hash services pair into database");
    }

    /**
     * Returns a new list holding each description that d_2.O accepts for the value d_2.u gives for
     * the device, keeping input order; null input gives null, not an empty list.
     */
    public static List filterCompatible(List list, Device device)
    {
        if (list == null)
            return null;
        ArrayList arraylist = new ArrayList();
        int deviceVersion = d_2.u(device);
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            Description description = (Description)iterator.next();
            if (d_2.O(description, deviceVersion))
                arraylist.add(description);
        }

        return arraylist;
    }

    /**
     * Sorts the list in place by sid, hashes its toString and keeps at most the first ten
     * characters, so the same set of descriptions yields the same key in any input order. For
     * example a 40-character hash becomes its first 10 characters, while an 8-character hash is
     * returned whole. A null or empty list returns the hash of the empty string without cutting
     * it.
     */
    public static String computeSnapshotHash(List list)
    {
        if (list == null || list.isEmpty())
            return EncryptionUtil.hashString("");
        Collections.sort(list, sidComparator);
        String hash = EncryptionUtil.hashString(list.toString());
        int length = hash.length();
        if (length > 10)
            length = 10;
        return hash.substring(0, length);
    }

    /**
     * Does nothing when no Configuration or hash service is present.
     */
    private void trimHashService()
    {
        Configuration configuration = PlatformCoreManager.current();
        if (configuration != null)
        {
            HashService hashService = ((HashServiceKey)configuration.getService(HashServiceKey.class)).getHashService();
            if (hashService != null)
                hashService.trim(maxDevices);
        }
    }

    /**
     * Returns the record's disable result, or false for a device with no entry; the record stays
     * in the map even with no enabled transport, leaving removal to evictIdleDevices.
     */
    public synchronized boolean removeTransport(Transport transport, Device device)
    {
        String uuid = device.getUuid();
        if (devices.containsKey(uuid))
            return ((DeviceServicesRecord)devices.get(uuid)).disable(transport);
        return false;
    }

    /**
     * False when the device has no entry or the record reports that nothing was removed.
     */
    public synchronized boolean removeService(String uuid, String sid)
    {
        DeviceServicesRecord deviceservicesrecord = getEntry(uuid);
        return deviceservicesrecord != null && deviceservicesrecord.removeDescription(sid);
    }

    /**
     * Creates a record the first time a device uuid appears and then enables the transport on it
     * either way, so the result is true when the record is new or enable reports a change.
     * Example: a new device whose enable returns false still yields true.
     */
    public synchronized boolean addTransport(Transport transport, Device device)
    {
        boolean added = false;
        String uuid = device.getUuid();
        DeviceServicesRecord deviceservicesrecord = (DeviceServicesRecord)devices.get(uuid);
        if (deviceservicesrecord == null)
        {
            deviceservicesrecord = new DeviceServicesRecord(device);
            devices.put(uuid, deviceservicesrecord);
            added = true;
        }
        boolean enabled = deviceservicesrecord.enable(transport, device);
        added |= enabled;
        return added;
    }

    /**
     * Descriptions with a null or empty sid are rejected with false, since lookups and sorting go
     * by sid. A known device gets putDescription's result; an unknown one gets a new record
     * holding this description and returns true.
     */
    public synchronized boolean addService(Description description, Device device)
    {
        String uuid = device.getUuid();
        if (StringUtil.isNullOrEmpty(description.getSid()))
        {
            Log.k("DiscoveryStore", (new StringBuilder()).append("Empty service id from ").append(uuid).append(" is not supported").toString());
            return false;
        }
        if (devices.containsKey(uuid))
            return ((DeviceServicesRecord)devices.get(uuid)).putDescription(description);
        DeviceServicesRecord deviceservicesrecord = new DeviceServicesRecord(device, description);
        devices.put(uuid, deviceservicesrecord);
        return true;
    }

    /**
     * Not synchronized itself; it reads the local services through the synchronized
     * getLocalServices and saves them under the uuid of d_2.w(false), which saveServices uses only
     * in its log. Because saving hashes the list, a non-empty returned list comes back sorted by
     * sid.
     */
    public List refreshLocalServices()
    {
        Device device = d_2.w(false);
        List list = getLocalServices();
        saveServices(device.getUuid(), list);
        return list;
    }

    /**
     * Removing the d_2.x() entry before clear and putting it back afterwards drops every other
     * device while keeping the record getLocalServices needs.
     */
    public synchronized void retainLocalDevice()
    {
        String localUuid = d_2.x();
        DeviceServicesRecord deviceservicesrecord = (DeviceServicesRecord)devices.remove(localUuid);
        devices.clear();
        devices.put(localUuid, deviceservicesrecord);
    }

    /**
     * Builds one DeviceServices per entry whose device getEntryDevice returns, so only devices
     * with an enabled transport, or the d_2.x() entry, appear, each with descriptions passed
     * through filterCompatible.
     */
    public synchronized List getDeviceServices()
    {
        ArrayList arraylist = new ArrayList();
        for (Iterator iterator = devices.entrySet().iterator(); iterator.hasNext();)
        {
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            Device device = getEntryDevice(entry);
            if (device != null)
            {
                List list = ((DeviceServicesRecord)entry.getValue()).getAllDescriptions();
                arraylist.add(new DeviceServices(device, filterCompatible(list, device)));
            }
        }
        return arraylist;
    }

    /**
     * An empty uuid or one with no entry gives null; the key d_2.x() gives d_2.w(true) without
     * consulting the map. With enabledOnly the record must have an enabled transport; otherwise
     * its filtered device is returned regardless.
     */
    public synchronized Device getDevice(String uuid, boolean enabledOnly)
    {
        Device device;
        if (StringUtil.isNullOrEmpty(uuid))
        {
            device = null;
        } else
        {
            if (uuid.equals(d_2.x()))
                return d_2.w(true);
            DeviceServicesRecord deviceservicesrecord = getEntry(uuid);
            if (deviceservicesrecord == null)
            {
                device = null;
            } else
            if ((enabledOnly && deviceservicesrecord.hasEnabled()) || !enabledOnly)
                return deviceservicesrecord.getFilteredDevice(enabledOnly);
            else
                return null;
        }
        return device;
    }

    /**
     * Applies the same rules as getDevice to a map entry instead of a uuid, also returning null
     * when the entry, its key or its record is missing.
     */
    public synchronized Device getDeviceFromEntry(java.util.Map.Entry entry, boolean enabledOnly)
    {
        Device device;
        if (entry == null)
        {
            device = null;
        } else
        {
            String uuid = (String)entry.getKey();
            DeviceServicesRecord deviceservicesrecord = (DeviceServicesRecord)entry.getValue();
            if (StringUtil.isNullOrEmpty(uuid) || deviceservicesrecord == null)
            {
                device = null;
            } else
            if (d_2.x().equals(uuid))
                return d_2.w(true);
            else
            if ((enabledOnly && deviceservicesrecord.hasEnabled()) || !enabledOnly)
                return deviceservicesrecord.getFilteredDevice(enabledOnly);
            else
                return null;
        }
        return device;
    }

    /**
     * Returns the stored record itself, or null for an unknown uuid.
     */
    public synchronized DeviceServicesRecord getEntry(String uuid)
    {
        return (DeviceServicesRecord)devices.get(uuid);
    }

    /**
     * Collects getDeviceFromEntry's result for each entry, skipping nulls.
     */
    public synchronized List getDevices(boolean enabledOnly)
    {
        ArrayList arraylist;
        Iterator iterator;
        arraylist = new ArrayList(devices.size());
        iterator = devices.entrySet().iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            Device device = getDeviceFromEntry((java.util.Map.Entry)iterator.next(), enabledOnly);
            if (device != null)
                arraylist.add(device);
        } while (true);
        return arraylist;
    }

    /**
     * Lists every record, including those with no enabled transport, pairing the device with all
     * its routes and every description unfiltered, unlike getDeviceServices.
     */
    public synchronized List getAllServiceRecords()
    {
        ArrayList arraylist;
        Iterator iterator;
        arraylist = new ArrayList();
        iterator = devices.values().iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            DeviceServicesRecord deviceservicesrecord = (DeviceServicesRecord)iterator.next();
            arraylist.add(new DeviceServices(deviceservicesrecord.getDeviceWithAllRoutes(), deviceservicesrecord.getAllDescriptions()));
        } while (true);
        return arraylist;
    }

    /**
     * An empty sid lists every device whose filtered device is non-null; otherwise the record must
     * hold a matching description that also passes the same d_2.O check as filterCompatible.
     * Unlike getDevices, the d_2.x() key gets no special case here.
     */
    public synchronized List getDevicesWithService(String sid, boolean enabledOnly)
    {
        ArrayList arraylist = new ArrayList();
        for (Iterator iterator = devices.entrySet().iterator(); iterator.hasNext();)
        {
            DeviceServicesRecord deviceservicesrecord = (DeviceServicesRecord)((java.util.Map.Entry)iterator.next()).getValue();
            Device device = deviceservicesrecord.getFilteredDevice(enabledOnly);
            if (device == null)
                continue;
            if (StringUtil.isNullOrEmpty(sid))
            {
                arraylist.add(device);
                continue;
            }
            Description description = deviceservicesrecord.getDescriptionIfMatch(enabledOnly, sid);
            if (description != null && d_2.O(description, d_2.u(device)))
                arraylist.add(device);
        }
        return arraylist;
    }

    /**
     * Null for an empty or unknown uuid, otherwise whatever getVisibleDevice returns; no
     * enabled-transport check is made here.
     */
    public synchronized Device getDeviceById(String uuid)
    {
        Device result;
        if (StringUtil.isNullOrEmpty(uuid))
        {
            result = null;
        } else
        {
            DeviceServicesRecord deviceservicesrecord = getEntry(uuid);
            if (deviceservicesrecord != null)
                result = deviceservicesrecord.getVisibleDevice();
            else
                result = null;
        }
        return result;
    }

    /**
     * Shorthand for getDeviceFromEntry with enabledOnly set.
     */
    public synchronized Device getEntryDevice(java.util.Map.Entry entry)
    {
        return getDeviceFromEntry(entry, true);
    }

    /**
     * Returns null unless the device is known and has an enabled transport.
     */
    public synchronized Description getService(String uuid, String sid)
    {
        DeviceServicesRecord deviceservicesrecord = getEntry(uuid);
        if (deviceservicesrecord != null && deviceservicesrecord.hasEnabled())
            return deviceservicesrecord.getDescription(sid);
        return null;
    }

    /**
     * Hashes the local services while holding the store's lock, so no store method can change the
     * local record during the read and sort.
     */
    public synchronized String getSnapshotHash()
    {
        return computeSnapshotHash(getLocalServices());
    }

    /**
     * Relies on the record put under d_2.x() at construction and kept by retainLocalDevice.
     */
    public synchronized List getLocalServices()
    {
        return getEntry(d_2.x()).getDescriptions(true);
    }

    /**
     * Unknown devices give the shared immutable Collections.EMPTY_LIST, so callers must not add to
     * the result.
     */
    public synchronized List getServices(String uuid)
    {
        DeviceServicesRecord deviceservicesrecord = getEntry(uuid);
        List list;
        if (deviceservicesrecord != null)
            list = deviceservicesrecord.getAllDescriptions();
        else
            list = Collections.EMPTY_LIST;
        return list;
    }

    /**
     * Not synchronized since it reads only the hash service; an empty hash, a missing
     * configuration or service, or a null lookup result all give an empty list rather than null.
     */
    public List getServicesForHash(String hash)
    {
        if (StringUtil.isNullOrEmpty(hash))
            return Collections.EMPTY_LIST;
        Configuration configuration = PlatformCoreManager.current();
        if (configuration != null)
        {
            HashService hashService = ((HashServiceKey)configuration.getService(HashServiceKey.class)).getHashService();
            if (hashService != null)
            {
                List list = hashService.getServicesForHash(hash);
                if (list != null)
                    return list;
            }
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * False when no Configuration or hash service is present; unlike getServicesForHash it does
     * not reject an empty hash first.
     */
    public boolean hasHash(String hash)
    {
        Configuration configuration = PlatformCoreManager.current();
        if (configuration != null)
        {
            HashService hashService = ((HashServiceKey)configuration.getService(HashServiceKey.class)).getHashService();
            if (hashService != null)
                return hashService.hasHash(hash);
            Log.b("DiscoveryStore", "hash service provider doesn't exist");
        }
        return false;
    }

    /**
     * Runs only when the map holds more than maxServices entries, then removes every record
     * without an enabled transport through the iterator, avoiding ConcurrentModificationException.
     * With the default 300, 301 entries of which 50 are idle leave 251; when few are idle the
     * count can stay above the limit.
     */
    public synchronized void evictIdleDevices()
    {
        if (devices.size() > maxServices)
        {
            Iterator iterator = devices.entrySet().iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                DeviceServicesRecord deviceservicesrecord = (DeviceServicesRecord)((java.util.Map.Entry)iterator.next()).getValue();
                if (deviceservicesrecord != null && !deviceservicesrecord.hasEnabled())
                    iterator.remove();
            } while (true);
        }
    }

}
