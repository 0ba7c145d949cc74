package com.ixsavo.control.universal.forall.tv.guide.channel;

import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkMovieModel;

import java.util.ArrayList;

/** What the UK on-air tab shows, so a show screen opened from it can mark the row's reminder. */
public class ChannelCache {
    public static ArrayList<UkMovieModel.Datum> programmeList = new ArrayList<>();
}
