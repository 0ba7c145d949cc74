/*
 * Answers device-manager requests from the local registrar and passes remote advertisements to a
 * DiscoveryManager. Lookups read the current service list from PlatformCoreManager's registrar on
 * every call: l0 finds one description by sid, and f wraps that result in a DeviceServices. Remote
 * add and remove reports come in through N, f0 and j. These resolve the explorer by id and then
 * notify the registry about the device and each service. The callback-registration methods, W and
 * z do nothing, and u returns null.
 */
package app.discovery;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.UserInfo;
import com.amazon.whisperlink.util.Log;

import java.util.ArrayList;
import java.util.List;

import common.StringUtil;
import org.apache.thrift.TException;
import platform.PlatformCoreManager;
import platform.PlatformService;

public class DeviceManagerService extends PlatformService implements com.amazon.whisperlink.service.b_2 {
    /**
     * Set once in the constructor; f0 and j use it both to resolve explorer ids and to report
     * device and service changes.
     */
    private final DiscoveryManager registry;

    @Override
    public Object c0() {
        return this;
    }

    @Override
    public void z() {
    }

    public DeviceManagerService(DiscoveryManager discoveryManager) {
        Log.f("DeviceManagerService", "DeviceManagerService instantiating");
        this.registry = discoveryManager;
    }

    /**
     * The registrar is fetched again on each call rather than held, so every lookup sees the
     * registrar current at that moment.
     */
    private List<Description> listServices() {
        return PlatformCoreManager.current().getRegistrar().getServices();
    }

    @Override
    public Description z0() {
        return com.amazon.whisperlink.util.d_2.q();
    }

    @Override
    public UserInfo u(boolean flag) {
        return null;
    }

    @Override
    public DeviceServices x() {
        return new DeviceServices(com.amazon.whisperlink.util.d_2.w(false), listServices());
    }

    @Override
    public void W() {
    }

    @Override
    public void t(DeviceCallback deviceCallback, boolean flag) {
    }

    @Override
    public void l(DeviceCallback deviceCallback) {
    }

    /**
     * Returns at most one description: for a null, empty or unknown sid the list is empty but the
     * DeviceServices is still built, paired with X().
     */
    @Override
    public DeviceServices f(String str) {
        ArrayList arrayList = new ArrayList();
        Description description = l0(str);
        if (description != null) {
            arrayList.add(description);
        }
        return new DeviceServices(X(), arrayList);
    }

    @Override
    public DeviceCallback V(String str) {
        return new DeviceCallback(com.amazon.whisperlink.util.d_2.w(false), RegistrarStore.getInstance().getExporterFor(str));
    }

    @Override
    public Device X() {
        return com.amazon.whisperlink.util.d_2.w(true);
    }

    /**
     * A null or empty sid returns null before the registrar is read. Otherwise the first
     * description with an equal sid wins, so later duplicates are never returned.
     */
    @Override
    public Description l0(String str) {
        if (StringUtil.isNullOrEmpty(str)) {
            return null;
        }
        for (Description next : listServices()) {
            if (str.equals(next.getSid())) {
                return next;
            }
        }
        return null;
    }

    @Override
    public org.apache.thrift.h_2 m() {
        return new com.amazon.whisperlink.service.c_2(this);
    }

    /**
     * These checks run before the Runnable is handed off, so malformed input fails this call with
     * a TException. A null str is not checked here; it only reaches f0's own TException, which the
     * Runnable catches and logs.
     */
    @Override
    public DeviceServices N(DeviceServices deviceServices, String str) throws TException {
        if (deviceServices == null || deviceServices.getDevice() == null || deviceServices.getServices() == null) {
            throw new TException("Illegal Arguments. Device/Services cannot be null :" + deviceServices);
        }
        final String explorerId = str;
        final DeviceServices remoteServices = deviceServices;
        com.amazon.whisperlink.util.c_2.o("DeviceManagerService_SvcExchng", new Runnable() {
            @Override
            public void run() {
                try {
                    DeviceManagerService.this.f0(remoteServices.getDevice(), remoteServices.getServices(), explorerId);
                } catch (TException e) {
                    Log.e("DeviceManagerService", "Exception when adding services from device :" + com.amazon.whisperlink.util.d_2.P(remoteServices.getDevice()), e);
                }
            }
        });
        // The reply lists every locally registered service, whatever the remote side sent.
        return new DeviceServices(com.amazon.whisperlink.util.d_2.w(false), PlatformCoreManager.current().getRegistrar().getServices());
    }

    @Override
    public void f0(Device device, List list, String str) throws TException {
        if (list == null || str == null || device == null) {
            throw new TException("None of the arguments can be null");
        }
        // An empty list is only logged and processing continues, so the device is still reported
        // as allowed below with no services.
        if (list.isEmpty()) {
            Log.b("DeviceManagerService", "Number of services advertised device :" + com.amazon.whisperlink.util.d_2.P(device) + " is empty");
        }
        // The whole list is checked before anything is reported. One sid matching an entry of
        // d_2.a therefore rejects the entire batch and leaves the registry untouched.
        for (Description description : (List<Description>) list) {
            String sid = description.getSid();
            for (String internalSid : (ArrayList<String>) com.amazon.whisperlink.util.d_2.a) {
                if (StringUtil.equalsNullSafe(sid, internalSid)) {
                    Log.d("DeviceManagerService", "Internal service :" + sid + " tries to be registered as a remote service, which is illegal.");
                    throw new TException("Internal service cannot be registered as remote service");
                }
            }
        }
        // An unknown explorer id ends the call with only a log entry and no exception.
        Transport explorer = this.registry.getExplorer(str);
        if (explorer == null) {
            Log.d("DeviceManagerService", "Explorer with Id :" + str + ", could not be found");
            return;
        }
        // The device is reported once, before any of its services, and the boolean result is not
        // consulted.
        this.registry.onDeviceAllowed(explorer, device);
        for (Description description : (List<Description>) list) {
            this.registry.onServiceAdded(explorer, description, device);
        }
    }

    /**
     * Mirrors f0 but skips the check against d_2.a and never reports the device itself as removed;
     * only each listed service is removed.
     */
    @Override
    public void j(Device device, List list, String str) throws TException {
        if (list == null || str == null || device == null) {
            throw new TException("None of the arguments can be null");
        }
        if (list.isEmpty()) {
            Log.b("DeviceManagerService", "Number of services advertised device :" + com.amazon.whisperlink.util.d_2.P(device) + " is 0");
        }
        Transport explorer = this.registry.getExplorer(str);
        if (explorer == null) {
            Log.d("DeviceManagerService", "Explorer with Id :" + str + ", could not be found");
            return;
        }
        for (Description description : (List<Description>) list) {
            this.registry.onServiceRemoved(explorer, description, device);
        }
    }
}
