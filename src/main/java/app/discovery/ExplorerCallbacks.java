/*
 * Callbacks keyed by Transport: start/stop, device allowed/removed and service added/removed
 * events each carry the reporting Transport. Accessors expose a DiscoveryStore and a b_2 handler.
 */
package app.discovery;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;

public interface ExplorerCallbacks {
    DiscoveryStore getExplorerState();

    com.amazon.whisperlink.internal.b_2 getServiceHandler();

    boolean onDeviceAllowed(Transport transport, Device device);

    void onDeviceRemoved(Transport transport, Device device);

    void onExplorerStarted(Transport transport);

    void onExplorerStopped(Transport transport);

    void onServiceAdded(Transport transport, Description description, Device device);

    void onServiceRemoved(Transport transport, Description description, Device device);
}
