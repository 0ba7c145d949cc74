// Stand-in for ConnectSDK (com.connectsdk, not served): showing a photo or playing a media file
// from a URL on the device. The callers so far only ask a device for it.
package com.connectsdk.service.capability;

public interface MediaPlayer {
}
