/*
 * Wraps a filter map and answers discovery questions from it: which channels it lists, which of
 * those are not the local transports inet and cloud, and whether a device pair passes optional
 * same-account and same-household checks. The constructor keeps an untouched copy plus a copy with
 * Channels normalized, and every query, equals and hashCode read the normalized one.
 */
package app.filter;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.StringUtil;

public class FilterMatcher {

    protected static final List localTransports = Arrays.asList("inet", "cloud");
    private final Map originalParams;
    private final Map params;
    private final Boolean sameAccount;
    private final Boolean sameHousehold;

    public FilterMatcher(Map map) {
        this.originalParams = new HashMap(map);
        this.params = new HashMap(map);
        // Filters differing only by LOCAL_NETWORK versus inet therefore compare equal.
        if (this.params.containsKey("Channels")) {
            this.params.put("Channels", normalizeChannels((String) this.params.get("Channels")));
        }
        // Boolean.valueOf gives true only for the text true in any case, so a missing key means
        // off.
        this.sameAccount = Boolean.valueOf((String) map.get("SameAccount"));
        this.sameHousehold = Boolean.valueOf((String) map.get("SameHousehold"));
    }

    private static String normalizeChannels(String str) {
        // Rewrites only the first LOCAL_NETWORK standing as a whole token, keeping its commas:
        // cloud,LOCAL_NETWORK,bt becomes cloud,inet,bt.
        return str != null ? str.replaceFirst("(^|,)LOCAL_NETWORK(,|$)", "$1inet$2") : str;
    }

    private List getActiveTransportsFromChannels() {
        List splitChannels = splitChannels((String) this.params.get("Channels"));
        Log.b("FilterMatcher", String.format("getActiveTransportsFromChannels gets channels: %s", new Object[]{splitChannels}));
        // Skipping the empty case avoids removeAll on the immutable empty list; inet,bt leaves
        // [bt].
        if (!(splitChannels == null || splitChannels.isEmpty())) {
            splitChannels.removeAll(localTransports);
        }
        return splitChannels;
    }

    private List splitChannels(String str) {
        // A fresh ArrayList so callers may remove from it.
        return StringUtil.isNullOrEmpty(str) ? Collections.EMPTY_LIST : new ArrayList(Arrays.asList(str.split(",")));
    }

    public List getActiveTransports() {
        return getActiveTransportsFromChannels();
    }

    public List getChannels() {
        return splitChannels((String) this.params.get("Channels"));
    }

    public Map getOriginalParams() {
        return this.originalParams;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof FilterMatcher)) {
            return false;
        }
        FilterMatcher filterMatcher = (FilterMatcher) obj;
        return this.params.equals(filterMatcher.params);
    }

    public String getServiceIdentifier() {
        return (String) this.params.get("ServiceIdentifier");
    }

    public boolean isActiveSearchOnly() {
        List splitChannels = splitChannels((String) this.params.get("Channels"));
        Log.b("FilterMatcher", String.format("isActiveSearchOnly gets channels: %s", new Object[]{splitChannels}));
        // removeAll reports whether anything was removed, so this is true only when no channel is
        // inet or cloud: bt gives true, inet,bt false.
        return (splitChannels == null || splitChannels.isEmpty()) ? false : !splitChannels.removeAll(localTransports);
    }

    public boolean isProximityOrActive() {
        if (this.params.containsKey("Proximity")) {
            return true;
        }
        List activeTransportsFromChannels = getActiveTransportsFromChannels();
        return activeTransportsFromChannels != null && !activeTransportsFromChannels.isEmpty();
    }

    public int hashCode() {
        return this.params.hashCode();
    }

    public boolean matchesAccount(Device device, Device device2) {
        // Every pair passes when SameAccount is off; otherwise d_2.v must return 1337.
        return !isSameAccount() || 1337 == d_2.v(device, device2);
    }

    public boolean matchesHousehold(Device device, Device device2) {
        // A cloud route on the first device also passes, without calling d_2.v.
        return !isSameHousehold() || device.getRoutes().containsKey("cloud") || 1337 == d_2.v(device, device2);
    }

    public boolean isSameAccount() {
        return this.sameAccount.booleanValue();
    }

    public boolean isSameHousehold() {
        return this.sameHousehold.booleanValue();
    }

    public String toString() {
        return "Filter[sid=" + getServiceIdentifier() + " account=" + this.sameAccount + " household=" + this.sameHousehold + " channels=" + ((String) this.params.get("Channels")) + "]";
    }
}
