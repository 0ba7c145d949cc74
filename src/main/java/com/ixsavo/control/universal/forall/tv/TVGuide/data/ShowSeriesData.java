package com.ixsavo.control.universal.forall.tv.TVGuide.data;

import com.ixsavo.control.universal.forall.tv.TVGuide.model.MovieModel;

import java.util.ArrayList;

/**
 * The movies the videos tab shows, so the movie screen opened from it can mark the row's reminder.
 */
public class ShowSeriesData {
    public static ArrayList<MovieModel.Datum> showList = new ArrayList<>();
}
