package common;

import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.util.Log;

/**
 * Builds URIs for inet routes; ':' and '\' in SSID and MAC values are escaped so they don't break
 * the ':' fields.
 */
public abstract class RouteUtil {
  /**
   * Builds ssid_uri for given route.
   * 
   * @param route
   *          the {@code Route} for which the ssid uri is needed
   * @param ssid
   *          the {@code String} representing the ssid to which the route is
   *          available
   * @return a {@code String} ssid_uri
   */
  public static String buildInetUri(Route route, String ssid) {
    // Needs an IPv4 address and at least one port that is set and not negative.
    if (route == null
        || !route.isSetIpv4()
        || !(route.isSetUnsecurePort() && route.getUnsecurePort() >= 0 || route
            .isSetSecurePort() && route.getSecurePort() >= 0)) {
      Log.f("RouteUtil", "Incomplete or null inet route");
      return null;
    }

    String escapedSsid = escapeSsid(ssid);
    if (StringUtil.isNullOrEmpty(escapedSsid)) {
      // Return now if the ssid value in the route is bad
      Log.f("RouteUtil", "Invalid local SSID");
      return null;
    }

    String escapedMac = escapeSsid(route.getHardwareAddr());
    String ipv4 = route.getIpv4();
    // A port that is not set is still written out, using whatever value the route holds.
    int unsecurePort = route.getUnsecurePort();
    int securePort = route.getSecurePort();

    Log.b("RouteUtil", "Created uri for local inet route");
    return "uri:urn:inet-endpoint:" + "ssid:" + escapedSsid + ":" + "mac:"
        + escapedMac + ":" + "ipv4:" + ipv4 + ":" + "unsec:" + unsecurePort
        + ":" + "sec:" + securePort;
  }

  private static String escapeSsid(String str) {
    if (str == null)
      return null;

    // escape \ as \\
    String s = str.replaceAll("\\\\", "\\\\\\\\");

    // escape : as \:
    return s.replaceAll(":", "\\\\:");
  }
}
