package com.ixsavo.control.universal.forall.tv.cast.ui.listener;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;

/**
 * The host of the cast device picker: it is told the device the user picked, and connects it.
 */
public interface CastControlListener {
    void ConnectDevice(ConnectableDevice connectableDevice);

    void checkAndShowConnectableDevice(ArrayList<?> devices, int position);

    void onSearchStarted();

    void onSearchFinished();
}
