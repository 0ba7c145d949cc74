// Stand-in for ConnectSDK (com.connectsdk, not served): remote-control keys.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface KeyControl {
    String Up = "KeyControl.Up";
    String Down = "KeyControl.Down";
    String Left = "KeyControl.Left";
    String Right = "KeyControl.Right";
    String OK = "KeyControl.OK";
    String Back = "KeyControl.Back";
    String Home = "KeyControl.Home";
    String Send_Key = "KeyControl.KeyCode";
    String[] Capabilities = {Up, Down, Left, Right, OK, Back, Home, Send_Key};

    /** The keys sent by code, each with the button name the device takes. */
    enum KeyCode {
        NUM_0("0"), NUM_1("1"), NUM_2("2"), NUM_3("3"), NUM_4("4"), NUM_5("5"), NUM_6("6"),
        NUM_7("7"), NUM_8("8"), NUM_9("9"), ENTER("ENTER");

        public final String buttonName;

        KeyCode(String buttonName) {
            this.buttonName = buttonName;
        }
    }

    KeyControl getKeyControl();

    void up(ResponseListener<Object> listener);

    void down(ResponseListener<Object> listener);

    void left(ResponseListener<Object> listener);

    void right(ResponseListener<Object> listener);

    void ok(ResponseListener<Object> listener);

    void back(ResponseListener<Object> listener);

    void home(ResponseListener<Object> listener);

    void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener);
}
