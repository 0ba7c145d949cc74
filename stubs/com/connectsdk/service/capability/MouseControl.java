// Stand-in for ConnectSDK (com.connectsdk, not served): the pointer (trackpad).
package com.connectsdk.service.capability;

public interface MouseControl {
    String Connect = "MouseControl.Connect";
    String Move = "MouseControl.Move";
    String Click = "MouseControl.Click";
    String Scroll = "MouseControl.Scroll";
    String[] Capabilities = {Connect, Move, Click, Scroll};

    void connectMouse();

    void move(double dx, double dy);

    void click();

    void scroll(double dx, double dy);
}
