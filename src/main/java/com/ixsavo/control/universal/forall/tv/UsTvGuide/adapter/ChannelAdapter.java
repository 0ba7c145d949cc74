package com.ixsavo.control.universal.forall.tv.UsTvGuide.adapter;

import android.content.Context;
import android.content.Intent;

import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ProgrammeAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity.UsMovieShowSeriesActivity;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsMovieModel;

import java.util.ArrayList;

/**
 * US movie airings with their channels (the movie tab, and the other channels showing a movie): a
 * row opens the movie.
 */
public class ChannelAdapter extends ProgrammeAdapter {

    public ChannelAdapter(Context context, ArrayList<UsMovieModel.Datum> movies) {
        super(context, movies, null);
    }

    @Override
    protected Intent showIntent(ShowDetailsModel.Programme programme) {
        return new Intent(context, UsMovieShowSeriesActivity.class);
    }
}
