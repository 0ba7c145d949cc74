package com.ixsavo.control.universal.forall.tv.TVGuide.adapter;

import android.content.Context;

import com.ixsavo.control.universal.forall.tv.TVGuide.model.MovieModel;

import java.util.ArrayList;

/**
 * Movie airings with their channels (the videos tab, and the other channels showing a movie): a row
 * opens the movie.
 */
public class ChannelAdapter extends ProgrammeAdapter {

    public ChannelAdapter(Context context, ArrayList<MovieModel.Datum> movies) {
        super(context, movies, null);
    }
}
