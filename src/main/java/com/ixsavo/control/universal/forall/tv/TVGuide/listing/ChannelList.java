package com.ixsavo.control.universal.forall.tv.TVGuide.listing;

import com.ixsavo.control.universal.forall.tv.TVGuide.model.ChannelModel;

import java.util.ArrayList;

/** The channels the channel tab loaded last, for the "show all" screen. */
public class ChannelList {
    public static ArrayList<ChannelModel.Datum> items = new ArrayList<>();
}
