// Stand-in for ConnectSDK (com.connectsdk, not served): a device found on the network, with the
// services (protocols) it answered to. Commands go through the capabilities of its services.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private final String ipAddress;
    private String friendlyName;
    private String modelName;
    private final List<DeviceService> services = new CopyOnWriteArrayList<>();
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceService.PairingType pairingType;

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public void update(String friendlyName, String modelName) {
        this.friendlyName = friendlyName;
        this.modelName = modelName;
    }

    public Collection<DeviceService> getServices() {
        return Collections.unmodifiableList(services);
    }

    public void addService(DeviceService service) {
        services.add(service);
    }

    public void removeService(DeviceService service) {
        services.remove(service);
    }

    /** The names of the device's services, comma separated, or null when it has none. */
    public String getConnectedServiceNames() {
        if (services.isEmpty()) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (DeviceService service : services) {
            names.add(service.getServiceName());
        }
        return String.join(", ", names);
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public DeviceService.PairingType getPairingType() {
        return pairingType;
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    public void connect() {
        for (DeviceService service : services) {
            service.setPairingType(pairingType);
            service.connect();
        }
    }

    public void disconnect() {
        for (DeviceService service : services) {
            service.disconnect();
        }
    }

    /** True when every service of the device is connected. */
    public boolean isConnected() {
        if (services.isEmpty()) {
            return false;
        }
        for (DeviceService service : services) {
            if (!service.isConnected()) {
                return false;
            }
        }
        return true;
    }

    public void sendPairingKey(String pairingKey) {
        for (DeviceService service : services) {
            service.sendPairingKey(pairingKey);
        }
    }

    public void cancelPairing() {
        for (DeviceService service : services) {
            service.cancelPairing();
        }
    }

    /** The first service that offers the capability type, or null. */
    public <T> T getCapability(Class<T> capability) {
        for (DeviceService service : services) {
            if (capability.isInstance(service)) {
                return capability.cast(service);
            }
        }
        return null;
    }

    public boolean hasCapability(String capability) {
        for (DeviceService service : services) {
            if (service.getCapabilities().contains(capability)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAnyCapability(String... capabilities) {
        for (String capability : capabilities) {
            if (hasCapability(capability)) {
                return true;
            }
        }
        return false;
    }

    // Reports of the services, handed on to the listeners on the main thread.

    public void onServiceReady(DeviceService service) {
        if (isConnected()) {
            Util.runOnUI(() -> {
                for (ConnectableDeviceListener listener : listeners) {
                    listener.onDeviceReady(this);
                }
            });
        }
    }

    public void onServiceDisconnected(DeviceService service) {
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onDeviceDisconnected(this);
            }
        });
    }

    public void onPairingRequired(DeviceService service, DeviceService.PairingType type) {
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onPairingRequired(this, service, type);
            }
        });
    }

    public void onConnectionFailed(DeviceService service, ServiceCommandError error) {
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onConnectionFailed(this, error);
            }
        });
    }

    @Override
    public String toString() {
        return friendlyName + " (" + ipAddress + ")";
    }
}
