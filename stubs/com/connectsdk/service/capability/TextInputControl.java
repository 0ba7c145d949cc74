// Stand-in for ConnectSDK (com.connectsdk, not served): typing into the device's text field.
package com.connectsdk.service.capability;

import com.connectsdk.core.TextInputStatusInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface TextInputControl {
    String Send = "TextInputControl.Send";
    String Send_Enter = "TextInputControl.Enter";
    String Send_Delete = "TextInputControl.Delete";
    String Subscribe = "TextInputControl.Subscribe";
    String[] Capabilities = {Send, Send_Enter, Send_Delete, Subscribe};

    interface TextInputStatusListener extends ResponseListener<TextInputStatusInfo> {
    }

    ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener listener);

    void sendText(String input);

    void sendEnter();

    void sendDelete();
}
