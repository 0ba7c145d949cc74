/*
 * Declares, for a ServiceInfo that routes, conversions between Route and String, lookup of a Route
 * by port and transport, creation of a TTransport from a b_2, channel resolution for a server
 * transport, and registration of TransportAvailability listeners.
 */
package cymeren.bridge;

import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.transport.b_2;

import common.TransportAvailability;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public interface RoutingTransport extends ServiceInfo {
	TTransport openTransportFor(b_2 rs);
	TServerTransport getClientTransport();
	TServerTransport getServerTransport();
	String resolveChannel(TServerTransport trans, boolean secure)
			throws TTransportException;
	Route getRoute();
	Route parseRoute(String s) throws TTransportException;
	String routeToString(Route r);
	TTransport createTransport(b_2 rs);
	Route routeFor(String port, TTransport trans);
	boolean isRouted();
	String getRouteId(TTransport tr) throws TTransportException;
	void registerListener(TransportAvailability x);
}
