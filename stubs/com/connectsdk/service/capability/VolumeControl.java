// Stand-in for ConnectSDK (com.connectsdk, not served): volume and mute.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface VolumeControl {
    String Volume_Get = "VolumeControl.Get";
    String Volume_Set = "VolumeControl.Set";
    String Volume_Up_Down = "VolumeControl.UpDown";
    String Volume_Subscribe = "VolumeControl.Subscribe";
    String Mute_Get = "VolumeControl.Mute.Get";
    String Mute_Set = "VolumeControl.Mute.Set";
    String Mute_Subscribe = "VolumeControl.Mute.Subscribe";
    String[] Capabilities = {Volume_Get, Volume_Set, Volume_Up_Down, Volume_Subscribe, Mute_Get,
            Mute_Set, Mute_Subscribe};

    /** Volume from 0 to 1. */
    interface VolumeListener extends ResponseListener<Float> {
    }

    interface MuteListener extends ResponseListener<Boolean> {
    }

    void volumeUp(ResponseListener<Object> listener);

    void volumeDown(ResponseListener<Object> listener);

    void setVolume(float volume, ResponseListener<Object> listener);

    void getVolume(VolumeListener listener);

    ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener);

    void setMute(boolean isMute, ResponseListener<Object> listener);

    ServiceSubscription<MuteListener> subscribeMute(MuteListener listener);
}
