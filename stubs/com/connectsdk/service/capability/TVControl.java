// Stand-in for ConnectSDK (com.connectsdk, not served): TV channels.
package com.connectsdk.service.capability;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

import java.util.List;

public interface TVControl {
    String Channel_Up = "TVControl.Channel.Up";
    String Channel_Down = "TVControl.Channel.Down";
    String Channel_Set = "TVControl.Channel.Set";
    String Channel_List = "TVControl.Channel.List";
    String Channel_Subscribe = "TVControl.Channel.Subscribe";
    String[] Capabilities = {Channel_Up, Channel_Down, Channel_Set, Channel_List, Channel_Subscribe};

    interface ChannelListListener extends ResponseListener<List<ChannelInfo>> {
    }

    interface ChannelListener extends ResponseListener<ChannelInfo> {
    }

    void channelUp(ResponseListener<Object> listener);

    void channelDown(ResponseListener<Object> listener);

    void setChannel(ChannelInfo channel, ResponseListener<Object> listener);

    void getChannelList(ChannelListListener listener);

    ServiceSubscription<ChannelListener> subscribeCurrentChannel(ChannelListener listener);
}
