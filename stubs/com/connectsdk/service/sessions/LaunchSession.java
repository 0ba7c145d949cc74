// Stand-in for ConnectSDK (com.connectsdk, not served): an app or media session started on a
// device, which can be closed again.
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    private final String appId;
    private final String sessionId;
    private final DeviceService service;

    public LaunchSession(DeviceService service, String appId, String sessionId) {
        this.service = service;
        this.appId = appId;
        this.sessionId = sessionId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void close(ResponseListener<Object> listener) {
        service.closeLaunchSession(this, listener);
    }
}
