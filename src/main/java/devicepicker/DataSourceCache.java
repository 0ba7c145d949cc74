/*
 * Shares one DiscoveryListener per service-id list among callers by counting references.
 * getDataSource finds the holder keyed by the list, creates it on first use and raises its count.
 * removeDataSource finds the holder by the listener's copied ids and lowers the count; at zero it
 * removes the entry and schedules stopDataSource. Both methods lock the static map, so lookup,
 * creation and removal each happen as one step, and each getDataSource call should be paired with
 * one removeDataSource.
 */
package devicepicker;

import com.amazon.whisperlink.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DataSourceCache {
    /**
     * Keyed by the service-id list, or null for no filter; HashMap uses List.equals and hashCode,
     * so lists with the same ids in the same order share one holder.
     */
    private static Map dataSourceMap = new HashMap();

    private static class DataSourceHolder {
        private int refCount;
        private DiscoveryListener dataSource;

        /**
         * The list becomes the listener's service ids as given.
         */
        private DataSourceHolder(List list) {
            dataSource = null;
            refCount = 0;
            dataSource = new DiscoveryListener(list);
        }

        private synchronized void incrementRefCount() {
            refCount++;
            Log.b("DefaultDeviceDataSourceCache", "incrementRefCount: sid " + dataSource.copyServiceIds() + " new refCount " + refCount);
        }

        private synchronized void decrementRefCount() {
            refCount--;
            Log.b("DefaultDeviceDataSourceCache", "decrementRefCount: sid " + dataSource.copyServiceIds() + " new refCount " + refCount);
        }

        private synchronized boolean isInUse() {
            return refCount > 0;
        }

        /**
         * Hands stopDataSource to c_2.o inside a Runnable instead of calling it directly.
         */
        private void scheduleTearDown() {
            com.amazon.whisperlink.util.c_2.o("DefaultDeviceDataSourceCache_tearDn", new Runnable() {
                public void run() {
                    dataSource.stopDataSource();
                }
            });
        }
    }

    public static DiscoveryListener getDataSource(List list) {
        DiscoveryListener dataSource;
        Log.b("DefaultDeviceDataSourceCache", "getDataSource: dataSourceMap instance:" + dataSourceMap);
        // Folds empty into null, so getDataSource(new ArrayList()) and getDataSource(null) return
        // the same cached listener.
        if (list != null && list.isEmpty()) {
            list = null;
        }
        synchronized (dataSourceMap) {
            DataSourceHolder dataSourceHolder = (DataSourceHolder) dataSourceMap.get(list);
            if (dataSourceHolder == null) {
                Log.b("DefaultDeviceDataSourceCache", "getDataSource: creating new data source:" + list);
                dataSourceHolder = new DataSourceHolder(list);
                dataSourceMap.put(list, dataSourceHolder);
            }
            // Counted while the map lock is held, so a concurrent removeDataSource cannot drop
            // this holder between the lookup and the increment.
            dataSourceHolder.incrementRefCount();
            dataSource = dataSourceHolder.dataSource;
        }
        return dataSource;
    }

    public static void removeDataSource(DiscoveryListener dataSource) {
        if (dataSource == null) {
            return;
        }
        // The listener was built from the key list (empty already turned into null), so this copy
        // equals the key that getDataSource stored.
        List copyServiceIds = dataSource.copyServiceIds();
        synchronized (dataSourceMap) {
            DataSourceHolder dataSourceHolder = (DataSourceHolder) dataSourceMap.get(copyServiceIds);
            if (dataSourceHolder != null) {
                dataSourceHolder.decrementRefCount();
                // The entry is removed before teardown is scheduled, so a later getDataSource for
                // the same ids builds a fresh listener instead of reusing the one being stopped.
                if (!dataSourceHolder.isInUse()) {
                    dataSourceMap.remove(copyServiceIds);
                    dataSourceHolder.scheduleTearDown();
                }
                Log.b("DefaultDeviceDataSourceCache", "removeDataSource: after remove dataSourceMap instance:" + dataSourceMap);
            }
        }
    }
}
