package com.ixsavo.control.universal.forall.tv.guide.onair;

import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkMovieModel;

import java.util.ArrayList;

/** What is on air on the UK channels, listed beside a show opened from the on-air tab. */
public class OnAirCache {
    public static ArrayList<UkMovieModel.Datum> channelList = new ArrayList<>();
}
