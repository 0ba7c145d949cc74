// Stand-in for ConnectSDK (com.connectsdk, not served): power.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface PowerControl {
    String Off = "PowerControl.Off";
    String[] Capabilities = {Off};

    void powerOff(ResponseListener<Object> listener);
}
