// Stand-in for ConnectSDK (com.connectsdk, not served): finds devices for the registered kinds of
// service. Each kind names the SSDP search target it answers to; the provider searches for it and
// each answer becomes (or updates) a ConnectableDevice, keyed by its address and name.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager implements SSDPDiscoveryProvider.Callback {
    public enum PairingLevel {
        OFF, ON
    }

    private static DiscoveryManager instance;

    private final Map<String, Class<? extends DeviceService>> serviceFilters = new ConcurrentHashMap<>();
    private final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final SSDPDiscoveryProvider ssdpProvider = new SSDPDiscoveryProvider(this);
    private PairingLevel pairingLevel = PairingLevel.OFF;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    /** The kinds this replacement knows: webOS TVs and DLNA media renderers over SSDP. */
    public void registerDefaultDeviceTypes() {
        registerDeviceService(WebOSTVService.class, SSDPDiscoveryProvider.class);
        registerDeviceService(DLNAService.class, SSDPDiscoveryProvider.class);
    }

    public void registerDeviceService(Class<? extends DeviceService> serviceClass, Class<?> providerClass) {
        String filter = SSDPDiscoveryProvider.filterOf(serviceClass);
        if (serviceFilters.put(filter, serviceClass) == null) {
            ssdpProvider.addSearchTarget(filter);
        }
    }

    /** Forgets the kind: devices keep their other services, and a device left with none is lost. */
    public void unregisterDeviceService(Class<? extends DeviceService> serviceClass, Class<?> providerClass) {
        String filter = SSDPDiscoveryProvider.filterOf(serviceClass);
        if (serviceFilters.remove(filter) == null) {
            return;
        }
        ssdpProvider.removeSearchTarget(filter);
        Iterator<ConnectableDevice> iterator = devices.values().iterator();
        while (iterator.hasNext()) {
            ConnectableDevice device = iterator.next();
            for (DeviceService service : device.getServices()) {
                if (serviceClass.isInstance(service)) {
                    device.removeService(service);
                }
            }
            if (device.getServices().isEmpty()) {
                iterator.remove();
                notifyListeners(listener -> listener.onDeviceRemoved(this, device));
            }
        }
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public boolean isServiceIntegrationEnabled() {
        return false;
    }

    public void start() {
        ssdpProvider.start();
    }

    public void stop() {
        ssdpProvider.stop();
    }

    public void onDestroy() {
        stop();
    }

    /** A new listener is told at once of each device already found, as onDeviceAdded. */
    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            for (ConnectableDevice device : devices.values()) {
                Util.runOnUI(() -> listener.onDeviceAdded(this, device));
            }
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** The devices found so far, by address and name. */
    public Map<String, ConnectableDevice> getCompatibleDevices() {
        return new LinkedHashMap<>(devices);
    }

    @Override
    public void onServiceFound(String ipAddress, String searchTarget, String friendlyName, String modelName) {
        Class<? extends DeviceService> serviceClass = serviceFilters.get(searchTarget);
        if (serviceClass == null) {
            return;
        }
        // One device per address and name: the services a TV answers with under its name.
        String key = ipAddress + "|" + friendlyName;
        ConnectableDevice device = devices.get(key);
        boolean added = device == null;
        if (added) {
            device = new ConnectableDevice(ipAddress, friendlyName, modelName);
        } else {
            device.update(friendlyName, modelName);
        }
        boolean hasService = false;
        for (DeviceService service : device.getServices()) {
            hasService |= serviceClass.isInstance(service);
        }
        if (!hasService) {
            try {
                device.addService(serviceClass.getConstructor(ConnectableDevice.class).newInstance(device));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + serviceClass.getName(), e);
            }
        }
        if (added) {
            devices.put(key, device);
        }
        final ConnectableDevice found = device;
        if (added) {
            notifyListeners(listener -> listener.onDeviceAdded(this, found));
        } else if (!hasService) {
            notifyListeners(listener -> listener.onDeviceUpdated(this, found));
        }
    }

    @Override
    public void onSearchFailed(String message) {
        ServiceCommandError error = new ServiceCommandError(message);
        notifyListeners(listener -> listener.onDiscoveryFailed(this, error));
    }

    private interface Notice {
        void tell(DiscoveryManagerListener listener);
    }

    private void notifyListeners(Notice notice) {
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener listener : listeners) {
                notice.tell(listener);
            }
        });
    }
}
