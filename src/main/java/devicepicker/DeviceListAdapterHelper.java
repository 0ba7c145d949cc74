/*
 * Feeds a DevicePickerAdapter from device sources and keeps one shared default source for the
 * current service ids. setServiceIds swaps the default source through DataSourceCache, applies the
 * stored include-local flag and service types, and starts it if onAttach has already run. Sources
 * call back through DataSourceListener, and those callbacks post adapter changes with
 * ResourceUtil.runOnUiThread. setServiceTypes only stores the set, so it takes effect the next
 * time a default source is set up.
 */
package devicepicker;

import android.content.Context;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DeviceListAdapterHelper implements DataSourceListener {
    private final DevicePickerAdapter adapter;
    private final List dataSources;
    private DiscoveryListener defaultDataSource;
    private Set serviceTypes;
    private boolean includeLocal;
    /**
     * Volatile; set by onAttach and cleared by tearDown, it decides whether a newly set-up default
     * source starts right away.
     */
    private volatile boolean started;

    DeviceListAdapterHelper(final Context context, final DevicePickerAdapter adapter) {
        this.includeLocal = false;
        this.started = false;
        this.adapter = adapter;
        this.dataSources = new ArrayList();
    }

    /**
     * Skips devices the adapter already holds (position below 0 means absent), so repeated full
     * updates do not duplicate rows; sorting and notifying happen once per batch.
     */
    private void filterAndAddToAdapter(final List list) {
        Log.b("DeviceListArrayAdapterHelper", "filterAndAddToAdapter - received device count:" + list.size());
        ResourceUtil.runOnUiThread(new Runnable() {
            public void run() {
                Log.i("DeviceListArrayAdapterHelper", "DevicePicker_CustomFilter", "Perf Logging", Log.LogHandler.PerfIndicator.START);
                for (final Device device : (List<Device>) list) {
                    if (this.isNotInAdapter(device)) {
                        adapter.addDevice(device);
                    }
                }
                Log.i("DeviceListArrayAdapterHelper", "DevicePicker_CustomFilter", "Perf Logging", Log.LogHandler.PerfIndicator.END);
                adapter.sortItems();
                adapter.notifyDataSetChanged();
                Log.i("DeviceListArrayAdapterHelper", "DevicePicker_AddToDialog", "Perf Logging", Log.LogHandler.PerfIndicator.END);
            }

            private boolean isNotInAdapter(final Device device) {
                return adapter.getDevicePosition(device) < 0;
            }
        });
    }

    /**
     * The listener is registered and the flag and types are applied before start, so callbacks
     * from the started source reach this helper and filtering uses the new types; onSidsChanged
     * then refreshes, which fills now if running or marks a fill as pending.
     */
    private synchronized void setUpDefaultDataSource(final List list) {
        Log.b("DeviceListArrayAdapterHelper", "setUpDefaultDataSource - set up new defaultDS");
        (this.defaultDataSource = DataSourceCache.getDataSource(list)).addListener(this);
        this.defaultDataSource.setIncludeLocal(this.includeLocal);
        this.defaultDataSource.setAllowedTypes(this.serviceTypes);
        if (this.started) {
            this.defaultDataSource.startDataSource();
        }
        this.defaultDataSource.onSidsChanged(list);
    }

    /**
     * Detaches this helper before releasing its reference, so a source still shared by other
     * helpers stops calling back here; the cache stops it once its count reaches zero.
     */
    private synchronized void tearDownDefaultDataSource() {
        Log.b("DeviceListArrayAdapterHelper", "tearDownDefaultDataSource - clean up old defaultDS");
        if (this.defaultDataSource != null) {
            this.defaultDataSource.removeListener(this);
            DataSourceCache.removeDataSource(this.defaultDataSource);
            this.defaultDataSource = null;
        }
    }

    /**
     * Wrapped in a one-element list to reuse the duplicate-check, sort and notify path.
     */
    public void onDeviceAdded(final DeviceEntry deviceEntry, final Device device) {
        Log.b("DeviceListArrayAdapterHelper", "deviceAdded");
        final ArrayList<Device> list = new ArrayList<Device>();
        list.add(device);
        this.filterAndAddToAdapter(list);
    }

    public void onDevicesUpdated(final DeviceEntry deviceEntry) {
        Log.b("DeviceListArrayAdapterHelper", "update");
        this.filterAndAddToAdapter(deviceEntry.getDevices());
    }

    public void onDeviceRemoved(final DeviceEntry deviceEntry, final Device device) {
        ResourceUtil.runOnUiThread(new Runnable() {
            public void run() {
                Log.b("DeviceListArrayAdapterHelper", "deviceRemoved");
                adapter.removeDevice(device);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * contains uses equals, so adding the same source twice neither registers it again nor re-adds
     * its devices; the first add pushes the source's current devices at once.
     */
    public void addDataSource(final DeviceEntry o) {
        Log.b("DeviceListArrayAdapterHelper", "addDataSource");
        if (!this.dataSources.contains(o)) {
            o.addListener(this);
            this.dataSources.add(o);
            this.filterAndAddToAdapter(o.getDevices());
        }
    }

    public void onDetach() {
        Log.b("DeviceListArrayAdapterHelper", "onDetach");
    }

    /**
     * Forgets added sources and empties the adapter, which also clears its selection; the default
     * source is left in place.
     */
    public void clearAll() {
        this.dataSources.clear();
        this.adapter.clear();
    }

    public void setCustomFilter(final DeviceChangeListener deviceChangeListener) {
        Log.b("DeviceListArrayAdapterHelper", "setCustomFilter");
    }

    public synchronized void setServiceIds(final List list) {
        Log.b("DeviceListArrayAdapterHelper", "setServiceIds : " + list);
        // Equivalent ids (null and empty count as equal) keep the current source and only refresh
        // it, with no trip through the cache.
        if (this.defaultDataSource != null && this.defaultDataSource.isSameServiceIds(list)) {
            Log.b("DeviceListArrayAdapterHelper", "setServiceIds - reusing same defaultDS as sids are the same");
            this.defaultDataSource.refresh();
            return;
        }
        // Otherwise the old source is released to the cache before the new one is acquired.
        this.tearDownDefaultDataSource();
        this.setUpDefaultDataSource(list);
    }

    public final synchronized void setServiceTypes(final Set serviceTypes) {
        Log.b("DeviceListArrayAdapterHelper", "setUp");
        this.serviceTypes = serviceTypes;
    }

    /**
     * Starts an existing default source; one set up later is started by setUpDefaultDataSource
     * because started is now true.
     */
    public synchronized void onAttach() {
        Log.b("DeviceListArrayAdapterHelper", "setUp");
        if (this.defaultDataSource != null) {
            this.defaultDataSource.startDataSource();
        }
        this.started = true;
    }

    /**
     * After this, a setServiceIds call builds a new source but leaves it stopped until onAttach.
     */
    public synchronized void tearDown() {
        Log.b("DeviceListArrayAdapterHelper", "tearDown");
        this.tearDownDefaultDataSource();
        this.started = false;
    }
}
