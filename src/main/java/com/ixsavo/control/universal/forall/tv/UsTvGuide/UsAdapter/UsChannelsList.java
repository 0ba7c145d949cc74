package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter;

import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsChannelModel;

import java.util.ArrayList;

/** The US channels the channel tab loaded last, for "show all". */
public class UsChannelsList {
    public static ArrayList<UsChannelModel.Datum> channelList = new ArrayList<>();
}
