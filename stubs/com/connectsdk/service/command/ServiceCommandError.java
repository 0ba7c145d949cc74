// Stand-in for ConnectSDK (com.connectsdk, not served): why a command or a connection failed.
package com.connectsdk.service.command;

public class ServiceCommandError extends Error {
    private final int code;

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    public static ServiceCommandError notSupported() {
        return new ServiceCommandError(503, "not supported by this service");
    }

    public int getCode() {
        return code;
    }
}
