// Stand-in for ConnectSDK (com.connectsdk, not served): web apps on the device. The callers only
// ask a device for it.
package com.connectsdk.service.capability;

public interface WebAppLauncher {
}
