package com.ixsavo.control.universal.forall.tv.guide.movie;

import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkMovieModel;

import java.util.ArrayList;

/** The movies the UK movie tab shows, listed beside a movie opened from it. */
public class MovieCache {
    public static ArrayList<UkMovieModel.Datum> channelList = new ArrayList<>();
}
