/*
 * Declares the operations a discovery transport exposes: identity by name and protocol, a
 * lifecycle of initialize, start, pause, resume, stop and reset, plus refresh, enabling, reacting
 * to network availability, and applying a set of added and removed service ids.
 */
package app.discovery;

import common.TransportAvailability;

public interface Transport
{

    public abstract void applyChanges(ServiceChanges servicechanges, boolean flag);

    public abstract String getName();

    public abstract String getProtocol();

    public abstract void handleNetworkState(TransportAvailability transportavailability);

    public abstract void initialize(ExplorerCallbacks explorercallbacks, com.amazon.whisperlink.service.g_2 connection, ServiceChanges servicechanges);

    public abstract void pause();

    public abstract void refresh();

    public abstract void reset();

    public abstract void resume();

    public abstract void setEnabled(boolean enabled);

    public abstract void start();

    public abstract void stop(boolean flag);
}
