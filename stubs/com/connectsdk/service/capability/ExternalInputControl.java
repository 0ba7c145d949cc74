// Stand-in for ConnectSDK (com.connectsdk, not served): the device's input (source) picker.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

public interface ExternalInputControl {
    String Picker_Launch = "ExternalInputControl.Picker.Launch";
    String Picker_Close = "ExternalInputControl.Picker.Close";
    String[] Capabilities = {Picker_Launch, Picker_Close};

    void launchInputPicker(Launcher.AppLaunchListener listener);

    void closeInputPicker(LaunchSession launchSession, ResponseListener<Object> listener);
}
