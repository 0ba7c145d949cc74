// Stand-in for ConnectSDK (com.connectsdk, not served): the answer to one command, given on the
// main thread.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
