// Stand-in for ConnectSDK (com.connectsdk, not served): why a command or a connection failed.
package com.connectsdk.service.command;

public class ServiceCommandError extends Error {
    public ServiceCommandError(String message) {
        super(message);
    }

    public static ServiceCommandError notSupported() {
        return new ServiceCommandError("not supported by this service");
    }
}
