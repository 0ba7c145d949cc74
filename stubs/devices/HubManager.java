// Stand-in for the Android TV remote client (not available): finds Android TVs on the network by
// an SSDP search for the remote service (the ConnectSDK replacement's SSDP provider, so the same
// ssdp.address / ssdp.port settings point it at this machine) and reports each TV once.
package devices;

import android.content.Context;
import android.os.Handler;

import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HubManager {
    public static final String SEARCH_TARGET = "urn:android-tv:service:remote:1";

    public abstract static class HubScanListener {
        public abstract void onSearchStarted();

        public abstract void onHubAdded(SavedDevice hub);

        public abstract void onHubRemoved(SavedDevice hub);

        public abstract void onHubReplaced(SavedDevice oldHub, SavedDevice newHub);

        public abstract void onSearchFinished();

        public abstract void onSearchError(int stringId);
    }

    private SSDPDiscoveryProvider provider;

    public HubManager(Context context) {
    }

    public synchronized void startDiscovery(final HubScanListener listener, final Handler handler) {
        stopDiscovery();
        final Set<SavedDevice> found = ConcurrentHashMap.newKeySet();
        provider = new SSDPDiscoveryProvider(new SSDPDiscoveryProvider.Callback() {
            @Override
            public void onServiceFound(String ipAddress, String searchTarget, String friendlyName, String modelName) {
                SavedDevice hub = new SavedDevice(friendlyName, ipAddress);
                if (found.add(hub)) {
                    handler.post(() -> listener.onHubAdded(hub));
                }
            }

            @Override
            public void onSearchFailed(String message) {
                handler.post(() -> listener.onSearchError(android.R.string.unknownName));
            }
        });
        provider.addSearchTarget(SEARCH_TARGET);
        provider.start();
        handler.post(listener::onSearchStarted);
    }

    public synchronized void stopDiscovery() {
        if (provider != null) {
            provider.stop();
            provider = null;
        }
    }

    public void release() {
        stopDiscovery();
    }
}
