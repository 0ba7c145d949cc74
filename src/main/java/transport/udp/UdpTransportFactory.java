/*
 * Factory for the "udp" transport. With no route in the config, createTransport yields a receiving
 * UdpReadTransport; with a route, it yields a UdpWriteTransport aimed at that route's address and
 * unsecure port. getRouteId encodes a read transport's local port into a "udp" URI, and parseRoute
 * maps such a URI back to a Route: it looks up the device named by the URI host and copies its
 * "inet" route. The server and client transport getters, getRoute and routeToString return null,
 * and the factory reports itself as neither routed nor persistent.
 */
package transport.udp;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.transport.TransportFeatures;
import com.amazon.whisperlink.transport.b_2;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.d_2;

import common.StringUtil;
import common.TransportAvailability;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.c_2;

import cymeren.bridge.RoutingTransport;
import cymeren.bridge.ServiceInfo;

public class UdpTransportFactory implements RoutingTransport {
  @Override
  public c_2 getServerTransport() {
    return null;
  }

  @Override
  public c_2 getClientTransport() {
    return null;
  }

  @Override
  public Route getRoute() { return null;}

  /**
   * Ordering between transports depends only on their feature sets, which is also what compareTo
   * uses.
   */
  public int compareFeatures(ServiceInfo other) {
    return getFeatures().a(other.getFeatures());
  }

  @Override
  public int compareTo(Object o) {
    return compareFeatures((ServiceInfo)o);
  }

  @Override
  public TTransport openTransportFor(b_2 config) {
    return createTransport(config);
  }

  @Override
  public void registerListener(TransportAvailability listener) {}


  @Override
  public TransportFeatures getFeatures() {
    return new TransportFeatures().g(true).f(false);
  }

  /**
   * Only a UdpReadTransport has a local receiving port to advertise; any other transport, or null,
   * is refused.
   */
  @Override
  public String getRouteId(TTransport trans) throws TTransportException {
    if (trans == null || !(trans instanceof UdpReadTransport)) {
      throw new TTransportException("Unsupported class as param");
    }

    UdpReadTransport socketTrans = (UdpReadTransport)trans;
    // DatagramSocket.getLocalPort reports -1 for a closed socket.
    int port = socketTrans.getPort();
    if (port == -1) {
      throw new TTransportException("Transport doesn't contain a valid port");
    }
    String routeId = null;
    try {
      routeId = new URI(getName(), null, d_2.x(), port, null, null, null).toString();
    } catch (URISyntaxException e) {
      throw new TTransportException("Could not create a String connection info", e);
    }
    return routeId;
  }

  @Override
  public Route routeFor(String routeId, TTransport trans) { return null; }
  @Override
  public String resolveChannel(c_2 client, boolean persistent) { throw new UnsupportedOperationException("Operation not yet implemented"); }
  @Override
  public String routeToString(Route route) { return null; }
  @Override
  public boolean isRouted() { return false; }
  @Override
  public boolean isPersistent() { return false; }

  @Override
  public Route parseRoute(String routeId) throws TTransportException {
    Route route = null;
    if (StringUtil.isNullOrEmpty(routeId)) {
      return route;
    }

    URI u = URI.create(routeId);

    if (!getName().equals(u.getScheme())) {
      throw new TTransportException("Communication channel id :" + u.getScheme() +
          " is not supported by " + this);
    }

    String deviceUUID = u.getHost();
    Device device = d_2.n(deviceUUID);
    if (device == null || device.getRoutes() == null || !device.getRoutes().containsKey("inet")) {
      throw new TTransportException("Device :" + deviceUUID + " is not reacheable");
    }

    Route deviceRoute = (Route) device.getRoutes().get("inet");
    // The route is copied so that overwriting the ports doesn't change the route stored on the
    // device.
    route = new Route(deviceRoute);
    route.setUnsecurePort(u.getPort());
    route.setSecurePort(-1);
    return route;
  }

  @Override
  public String getName() {
    return "udp";
  }

  @Override
  public TTransport createTransport(b_2 config) {
    // A null config is treated like a config without a route, giving a server-side read transport.
    Route route = config == null ? null : config.a();
    TTransport transport = null;
    if (route == null) { // server transport
      transport = new UdpReadTransport();
    } else { // client transport
      String ip = route.ipv4;
      String ipv6 = route.ipv6;
      if (StringUtil.isNullOrEmpty(ip) && StringUtil.isNullOrEmpty(ipv6)) {
        return null;
      }

      // IPv4 is preferred when both addresses are set; the unsecure port is used in either case,
      // and a route with neither address gives null.
      if (!StringUtil.isNullOrEmpty(ip)) {
        transport = new UdpWriteTransport(ip, route.getUnsecurePort());
      } else if (!StringUtil.isNullOrEmpty(ipv6)){
        transport = new UdpWriteTransport(ipv6, route.getUnsecurePort());
      }
    }

    return transport;
  }

  @Override
  public void start() {
    Log.b(TAG, "UDP Transport factory started");
  }

  @Override
  public void stop() { Log.b(TAG, "UDP Transport factory stopped"); }

  private static final String TAG = "TUDPTransportFactory";
}
