// Stand-in for ConnectSDK (com.connectsdk, not served): one protocol a device speaks. Each kind
// names its SSDP search target in a static discoveryFilter() and has a (ConnectableDevice)
// constructor, so that DiscoveryManager can make it for a device that answers the search.
package com.connectsdk.service;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.List;

public abstract class DeviceService {
    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE, MIXED
    }

    protected final ConnectableDevice device;
    protected PairingType pairingType = PairingType.NONE;

    protected DeviceService(ConnectableDevice device) {
        this.device = device;
    }

    public abstract String getServiceName();

    public abstract List<String> getCapabilities();

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public void setPairingType(PairingType pairingType) {
        this.pairingType = pairingType == null ? PairingType.NONE : pairingType;
    }

    /** Answers a pairing request with the code the user read on the TV. */
    public void sendPairingKey(String pairingKey) {
    }

    public void cancelPairing() {
        disconnect();
    }

    public abstract void closeLaunchSession(LaunchSession session, ResponseListener<Object> listener);
}
