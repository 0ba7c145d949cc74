// Stand-in for ConnectSDK (com.connectsdk, not served): showing a photo or playing a media file
// from a URL on the device. A service that cannot do it answers "not supported".
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

public interface MediaPlayer {
    String Display_Image = "MediaPlayer.Display.Image";
    String Play_Video = "MediaPlayer.Play.Video";
    String Play_Audio = "MediaPlayer.Play.Audio";
    String[] Capabilities = {Display_Image, Play_Video, Play_Audio};

    /** The session on the device and the control of what it plays. */
    class MediaLaunchObject {
        public LaunchSession launchSession;
        public MediaControl mediaControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
        }
    }

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
    }

    default void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    default void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }
}
