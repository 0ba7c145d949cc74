/*
 * Turns mDNS service announcements into device and description objects, and builds the key/value
 * TXT record that announces the local device. A parser instance reads all TXT entries of one
 * service once in its constructor, then toDescription and toDevice pass that map to the static
 * getDescription and createDevice. Both first require a parseable "dpv" discovery version before
 * running the stricter parseDescription or buildDevice checks. buildTxtRecordWithVersion writes
 * the same short keys those parsers read, so a key renamed on one side has to be renamed on the
 * other. The sequence helpers keep ids in the range 0 to 999999.
 */
package discovery.mdns;

import com.amazon.whisperlink.core.android.explorers.AndroidMdnsRecord;
import com.amazon.whisperlink.jmdns.ServiceInfo;
import com.amazon.whisperlink.service.AccessLevel;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceType;
import com.amazon.whisperlink.service.Flags;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.service.Security;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.d_2;

import core.Configuration2;

import platform.AccountFeature;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import routing.RouteUtil;

import common.DeviceRouteUtils;
import common.StringUtil;

public class MdnsDeviceParser {
    /**
     * Integer.valueOf accepts only a plain decimal string, so "12" gives 12, while "abc" or " 12"
     * falls back to defVal with a log line. Null or empty input falls back silently. Every numeric
     * TXT field in this class goes through here, so a malformed value never throws.
     */
    static int parseIntOrDefault(String txtRecord, int defVal) {
        int result = defVal;
        if (!StringUtil.isNullOrEmpty(txtRecord)) {
            try {
                result = Integer.valueOf(txtRecord);
            } catch (NumberFormatException e) {
                Log.d("AndroidMdnsUtil", "Can't parse int from txt=" + txtRecord);
            }
        }
        return result;
    }

    /**
     * The "ad" key is written only when d_2.l returns non-null, so a reader can't count on its
     * presence; buildDevice copies it into the "dev.amazon.device.type" property.
     */
    private static void putDeviceAd(Device device, Map txtRecord) {
        String str = d_2.l(device);
        if (str != null) {
            txtRecord.put("ad", str);
        }
    }

    /**
     * Returns null on any rejection rather than a partly filled Description. The service id comes
     * from TXT key "i", or from record.g() when that key is empty. It must equal "amzn.dmgr", and
     * the description is kept only when d_2.V is false for the access level. The version must be
     * at least 2 and "mv" at most 2. For example, v="3" with mv="1" passes, while a missing "v"
     * parses to 0 and is rejected.
     */
    private static Description parseDescription(Map txtRecord, AndroidMdnsRecord record) {
        Description description = new Description();

        String serviceId = (String)txtRecord.get("i");
        if (StringUtil.isNullOrEmpty(serviceId)) {
            if (record == null) {
                Log.d("AndroidMdnsUtil", "Unable to get sid for Description.");
                return null;
            }

            serviceId = record.g();
            if (StringUtil.isNullOrEmpty(serviceId)) {
                Log.d("AndroidMdnsUtil", "Unable to get sid for Description");
                return null;
            }

            description.setSid(serviceId);
        } else {
            description.setSid(serviceId);
        }

        if (!"amzn.dmgr".equals(description.getSid())) {
            Log.f("AndroidMdnsUtil", "Rejecting Description, expected only DeviceManager service");
            return null;
        }

        String accessLevel = (String)txtRecord.get("a");
        // A missing or unparseable "a" defaults to AccessLevel.ALL before the d_2.V check below.
        description.setAccessLevel(parseIntOrDefault(accessLevel, AccessLevel.ALL.getValue()));

        if (!d_2.V(description.accessLevel)) {
            String strVersion = (String)txtRecord.get("v");
            description.setVersion((short)parseIntOrDefault(strVersion, 0));
            if (description.version < 2) {
                Log.d("AndroidMdnsUtil", "Other DeviceManager version is too low to use this version of DeviceManager");
                return null;
            }

            String strSecurity = (String)txtRecord.get("s");
            description.setSecurity(parseIntOrDefault(strSecurity, Security.NO_ENCRYPTION.getValue()));

            String strFlag = (String)txtRecord.get("f");
            description.setFlags(parseIntOrDefault(strFlag, Flags.EMPTY_FLAGS.getValue()));

            String strMinSupportedVersion = (String)txtRecord.get("mv");
            description.setMinSupportedVersion((short)parseIntOrDefault(strMinSupportedVersion, 0));
            if (description.minSupportedVersion > 2) {
                Log.d("AndroidMdnsUtil", "Other DeviceManager requires higher version, ignoring service");
                return null;
            }

            String strFriendName = (String)txtRecord.get("sn");
            description.setFriendlyName(strFriendName);

            return description;
        } else {
            Log.d("AndroidMdnsUtil", "Rejecting DeviceManager description, needs to be publicly accessible.");
            return null;
        }
    }

    /**
     * Needs a UUID from TXT key "u" or record.h(), a non-empty route key and a non-null route, and
     * a secure port from "sp" that is positive and differs from the route's unsecure port. With
     * sp="4000" and an unsecure port of 4000 the device is rejected, and a missing "sp" parses to
     * -1 and is rejected too. On success the route, now with its secure port set, is stored under
     * the key, and the device is returned.
     */
    private static Device buildDevice(Map txtRecord, String key, Route route, AndroidMdnsRecord record) {
        Device device = new Device();
        String strUuid = (String)txtRecord.get("u");
        String avahiName;
        if (StringUtil.isNullOrEmpty(strUuid)) {
            if (record == null) {
                Log.d("AndroidMdnsUtil", "Unable to create UUID for Device from TXT record.");
                return null;
            }

            avahiName = record.h();
            if (StringUtil.isNullOrEmpty(avahiName)) {
                Log.d("AndroidMdnsUtil", "Unable to create UUID for Device from Avahi service name.");
                return null;
            }

            device.setUuid(avahiName);
        } else {
            device.setUuid(strUuid);
        }

        // A device is dropped whenever d_2.K holds for its UUID, before any other field is read.
        if (d_2.K(device.getUuid())) {
            Log.d("AndroidMdnsUtil", "Unable to populate device with the same UUID as local device");
            return null;
        }

        avahiName = (String)txtRecord.get("n");
        // A missing "n" makes the UUID double as the friendly name, so the name is never null
        // here.
        if (StringUtil.isNullOrEmpty(avahiName)) {
            device.setFriendlyName(device.getUuid());
        } else {
            device.setFriendlyName(avahiName);
        }

        String strType = (String)txtRecord.get("t");
        device.setDeviceType(parseIntOrDefault(strType, DeviceType.UNKNOWN.getValue()));
        device.setAccountHint((String)txtRecord.get("at"));
        device.setCdsId((String)txtRecord.get("c"));
        device.setFamilyHint((String)txtRecord.get("fy"));

        // The extended protocol version is set only when "pv" is present, leaving the Device
        // default otherwise.
        if (txtRecord.containsKey("pv")) {
            String strVersion = (String)txtRecord.get("pv");
            device.setExtProtocolVersion(parseIntOrDefault(strVersion, 0));
        }

        if (route != null && !StringUtil.isNullOrEmpty(key)) {
            String strSecurePort = (String)txtRecord.get("sp");
            int nSecurePort = parseIntOrDefault(strSecurePort, -1);
            if (nSecurePort > 0 && nSecurePort != route.getUnsecurePort()) {
                route.setSecurePort(nSecurePort);
                device.putToRoutes(key, route);

                DeviceRouteUtils.putProperty(device, "dev.amazon.device.type", (String)txtRecord.get("ad"));

                return device;
            } else {
                Log.d("AndroidMdnsUtil", "Unable to find secure port for Device: " + device.getUuid());
                return null;
            }
        } else {
            Log.d("AndroidMdnsUtil", "Unable to create route for Device: " + device.getUuid());
            return null;
        }
    }

    /**
     * Returns null when the configuration has no AccountFeature registered.
     */
    public static String getLocalAccountId() {
        Configuration2 config = Configuration2.getInstance();
        AccountFeature accountListener;
        String str = null;
        if (config.hasFeature(AccountFeature.class)) {
            accountListener = (AccountFeature)config.getFeature(AccountFeature.class);
            str = accountListener.getAccount().getId();
        }
        return str;
    }

    /**
     * Snapshots every TXT key and value of the service into a plain map. The parsers cast each
     * value to String, so any other value type would throw ClassCastException there.
     */
    private Map readTxtRecords(ServiceInfo info){
        Map map = new HashMap();
        Enumeration enumeration = info.o();
        while(enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            map.put(key, info.p(key));
        }
        return map;
    }

    /**
     * Gives -1 for a null or empty map, a missing "dpv", or an unparseable one. An explicit "dpv"
     * of -1 looks the same, so -1 is the only value treated as "no version".
     */
    public static int getDiscoveryVersion(Map txtRecord) {
        int discoveryVersion = -1;
        if (txtRecord != null && !txtRecord.isEmpty()) {
            discoveryVersion = parseIntOrDefault((String) txtRecord.get("dpv"), discoveryVersion);
        }
        return discoveryVersion;
    }

    public static Description getDescription(Map txtRecord, AndroidMdnsRecord record) {
        if (getDiscoveryVersion(txtRecord) != -1) {
            return parseDescription(txtRecord, record);
        }
        Log.d("AndroidMdnsUtil", "no discovery version found, return");
        return null;
    }

    public static Device createDevice(Map txtRecord, String key, Route route, AndroidMdnsRecord record) {
        if (getDiscoveryVersion(txtRecord) != -1) {
            return buildDevice(txtRecord, key, route, record);
        }
        Log.d("AndroidMdnsUtil", "no discovery version found, return");
        return null;
    }

    /**
     * Ignores serviceId and always announces discovery version 1.
     */
    public static Map buildTxtRecord(String key, String serviceId, Device device, Description description) {
        return buildTxtRecordWithVersion(key, 1, device, description);
    }

    /**
     * Returns null only when version is -1; otherwise every field is written as a string. Device
     * fields are taken from the device, service fields from the description, and "tr" carries the
     * key. "sp" is added only when the device has an "inet" route, which is the same key toDevice
     * stores routes under.
     */
    public static Map buildTxtRecordWithVersion(String key, int version, Device device, Description description) {
        Map map = null;
        if (version != -1) {
            Route route = (Route)device.getRoutes().get("inet");
            map = new HashMap();
            map.put("tr", key);
            map.put("dpv", String.valueOf(version));
            map.put("n", device.getFriendlyName());
            map.put("u", device.getUuid());
            map.put("t", String.valueOf(device.getDeviceType()));
            map.put("at", device.getAccountHint());
            map.put("c", device.getCdsId());
            map.put("fy", device.getFamilyHint());
            map.put("pv", Integer.toString(device.getExtProtocolVersion()));
            putDeviceAd(device, map);
            map.put("mv", String.valueOf(description.getMinSupportedVersion()));
            map.put("a", String.valueOf(description.getAccessLevel()));
            map.put("v", String.valueOf(description.getVersion()));
            map.put("s", String.valueOf(description.getSecurity()));
            map.put("f", String.valueOf(description.getFlags()));
            map.put("sn", description.getFriendlyName());
            if (route != null) {
                map.put("sp", String.valueOf(route.getSecurePort()));
                Log.f("AndroidMdnsUtil", "Secure port compiled from device :" + route.getSecurePort());
            }
        }
        return map;
    }

    /**
     * Shared by all callers of randomId; access goes through the synchronized static method.
     */
    private static final Random random = new Random();
    private ServiceInfo serviceInfo;
    private Map txtRecords;
    private AndroidMdnsRecord record;

    /**
     * nextInt(999999) yields 0 to 999998, which always passes isValidSequence.
     */
    public static synchronized int randomId() {
        return random.nextInt(999999);
    }

    public static boolean isValidSequence(int sequence) {
        if (sequence >= 1000000 || sequence < 0) {
            return false;
        }
        return true;
    }

    // Sequence numbers wrap around to 0 once they reach 1000000
    public static synchronized int nextSequence(int sequence) {
        // For example, 999999 becomes 1000000 and is returned as 0, while 41 simply becomes 42.
        sequence++;
        if (sequence >= 1000000) {
            return 0;
        }
        return sequence;
    }

    /**
     * TXT entries are read once here, so later changes to the ServiceInfo's TXT data are not seen
     * by toDescription or toDevice.
     */
    public MdnsDeviceParser(ServiceInfo serviceInfo, AndroidMdnsRecord record) {
        this.serviceInfo = serviceInfo;
        this.record = record;
        txtRecords = readTxtRecords(serviceInfo);
    }

    public Description toDescription() {
        return getDescription(txtRecords, record);
    }

    public Device toDevice() {
        // Without at least one address from i() no route can be built, so no device is created.
        if (serviceInfo.i() == null || serviceInfo.i().length == 0) {
            Log.b("AndroidMdnsUtil", "No ipv4 address");
            return null;
        }

        // Only the first address is used, with the service port from m() as the unsecure port;
        // buildDevice then adds the secure port from "sp".
        Route route = RouteUtil.createRoute(serviceInfo.i()[0].getHostAddress());

        route.setUnsecurePort(serviceInfo.m());

        return createDevice(txtRecords, "inet", route, record);
    }

    public static String createRecord(String type, String instanceId, String uuid, int version) {
        return AndroidMdnsRecord.a(type, instanceId, uuid, version);
    }
}
