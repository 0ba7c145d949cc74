// Stand-in for ConnectSDK (com.connectsdk, not served): messages shown on the device. The callers
// only ask a device for it.
package com.connectsdk.service.capability;

public interface ToastControl {
    String Show_Toast = "ToastControl.Show";
    String[] Capabilities = {Show_Toast};
}
