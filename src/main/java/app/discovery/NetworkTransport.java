/*
 * Represents a named network transport whose protocol id comes from a fixed name table. Instances
 * come only from forName, which returns null for names outside the table. initialize stores the
 * callbacks and connection, and stop hands both, with this transport, to
 * DiscoveryUtil.handleDevicesLost. Losing Wi-Fi or Ethernet availability triggers that stop, while
 * activation does nothing.
 */
package app.discovery;

import com.amazon.whisperlink.service.g_2;

import common.TransportAvailability;

import discovery.DiscoveryUtil;

import java.util.HashMap;
import java.util.Map;

public class NetworkTransport extends NoOpExplorerListener
{

    /**
     * Filled once by the static initializer and only read afterwards.
     */
    private static final Map transportNames = new HashMap();
    private ExplorerCallbacks listener;
    private final String name;
    private g_2 connection;
    private final String transportId;

    private NetworkTransport(String name, String transportId)
    {
        this.name = name;
        this.transportId = transportId;
    }

    public static NetworkTransport forName(String name)
    {
        String id = (String)transportNames.get(name);
        if (id != null)
            return new NetworkTransport(name, id);
        else
            return null;
    }

    private void activate()
    {
    }

    public String getProtocol()
    {
        return transportId;
    }

    public void handleNetworkState(TransportAvailability transportavailability)
    {
        if (transportavailability.isWifiEth())
            activate();
        else
            stop(false);
    }

    public void initialize(ExplorerCallbacks explorercallbacks, g_2 newConnection, ServiceChanges servicechanges)
    {
        listener = explorercallbacks;
        connection = newConnection;
        activate();
    }

    public String getName()
    {
        return name;
    }

    /**
     * The flag is ignored; before initialize runs, listener and connection are still null when
     * passed on.
     */
    public void stop(boolean flag)
    {
        DiscoveryUtil.handleDevicesLost(this, listener, connection);
    }

    static 
    {
        transportNames.put("inet", "icinet");
        transportNames.put("cloud", "ictcomm");
    }
}
