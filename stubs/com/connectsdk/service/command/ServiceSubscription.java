// Stand-in for ConnectSDK (com.connectsdk, not served): a running subscription to a device value.
package com.connectsdk.service.command;

public interface ServiceSubscription<T> {
    void unsubscribe();
}
