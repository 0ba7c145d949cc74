// Stand-in for ConnectSDK (com.connectsdk, not served): the device's apps.
package com.connectsdk.service.capability;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

public interface Launcher {
    String Application = "Launcher.App";
    String Application_List = "Launcher.App.List";
    String RunningApp = "Launcher.RunningApp";
    String RunningApp_Subscribe = "Launcher.RunningApp.Subscribe";
    String[] Capabilities = {Application, Application_List, RunningApp, RunningApp_Subscribe};

    interface AppLaunchListener extends ResponseListener<LaunchSession> {
    }

    interface AppInfoListener extends ResponseListener<AppInfo> {
    }

    /** params: extra launch parameters (a JSONObject) or null. */
    void launchAppWithInfo(AppInfo appInfo, Object params, AppLaunchListener listener);

    void getLaunchPoints(WebOSTVService.LaunchPointsListener listener);

    ServiceSubscription<AppInfoListener> subscribeRunningApp(AppInfoListener listener);
}
