/*
 * Connects the Transport interface to a lazily created JmdnsManager, and only starts discovery
 * when the configuration flag read in the constructor is on. initialize stores the callbacks and
 * device state and then tries to start. handleNetworkState starts when Wi-Fi or Ethernet is
 * available and stops otherwise. Each remaining Transport method forwards to one manager operation
 * as the code pairs them: for example, setEnabled asks for a search, refresh stops the search, and
 * start and reset clear two different caches. Start and stop are skipped with a log while the flag
 * is off.
 */
package discovery.jmdns;

import android.content.Context;

import app.discovery.ExplorerCallbacks;
import app.discovery.ServiceChanges;
import app.discovery.Transport;
import common.TransportAvailability;

import com.amazon.whisperlink.service.g_2;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.d_2;

import config.Configuration2;

public class JmdnsExplorer implements Transport {

    private final Context context;

    /**
     * The constructor overwrites this default from configuration, and no other code in this class
     * assigns it.
     */
    private volatile boolean enabled = true;

    private volatile ExplorerCallbacks callbacks;

    /**
     * Set by initialize and handed to the manager's start, which keeps it so lost devices can be
     * reported on stop.
     */
    private volatile g_2 deviceState;

    private JmdnsManager manager;

    public JmdnsExplorer(Context context) {
        this.context = context;
        this.enabled = Configuration2.getInstance().isJmdnsEnabled();
    }

    /**
     * Passes whatever callbacks and deviceState initialize last stored; before initialize both are
     * still null.
     */
    private synchronized void startIfEnabled() {
        if (isEnabled()) {
            getManager().start(callbacks, deviceState);
        } else {
            Log.b("JmdnsExplorer", "JmdnsExplorer is not enabled. Skipping start");
        }
    }

    /**
     * Creating the manager under the object lock means concurrent first callers share one manager;
     * this explorer is passed in as the manager's Transport handler.
     */
    private synchronized JmdnsManager getManager() {
        if (manager == null) {
            manager = new JmdnsManager(context, this);
        }
        return manager;
    }

    @Override
    public String getProtocol() {
        return "mdns";
    }

    @Override
    public void handleNetworkState(TransportAvailability transportAvailability) {
        Log.b("JmdnsExplorer", "onNetworkEvent " + transportAvailability.toString());
        // Any availability other than Wi-Fi or Ethernet is treated as a normal stop, so false is
        // passed as the abnormal-exit flag.
        if (transportAvailability.isWifiEth()) {
            startIfEnabled();
        } else {
            stop(false);
        }
    }

    @Override
    public synchronized void start() {
        getManager().clearDiscoveredCache();
    }

    @Override
    public void pause() {}

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled argument is not read; the call only asks the manager to add its service
        // listener.
        getManager().search();
    }

    @Override
    public void resume() {
        // Reports this explorer as stopped through the callbacks stored by initialize.
        callbacks.onExplorerStopped(this);
    }

    @Override
    public void applyChanges(ServiceChanges serviceChanges, boolean appendServices) {
        // Both calls run through the manager in order: the listener is re-added only if the local
        // device's account hint changed, and then the local description is registered again.
        getManager().resetSearch2(d_2.w(true));
        getManager().addDiscoveryRecord(d_2.q());
    }

    @Override
    public void reset() {
        getManager().clearCacheForDiscoveryManager2();
    }

    @Override
    public void refresh() {
        getManager().stopSearch();
    }

    @Override
    public void initialize(ExplorerCallbacks callbacks, g_2 deviceState, ServiceChanges changes) {
        this.callbacks = callbacks;
        this.deviceState = deviceState;
        // The fields are assigned before starting because startIfEnabled reads both.
        startIfEnabled();
    }

    @Override
    public String getName() {
        return "inet";
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public synchronized void stop(boolean isAbnormalExit) {
        // A disabled explorer never reaches getManager here, so stop does not create a manager.
        if (isEnabled()) {
            getManager().stop();
        } else {
            Log.b("JmdnsExplorer", "JmdnsExplorer is not enabled - stop ignored.");
        }
    }

}
