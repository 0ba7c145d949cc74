package com.ixsavo.control.universal.forall.tv.guide.adapter;

import android.content.Context;
import android.content.Intent;

import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ProgrammeAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkMovieModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkShowSeriesActivity;

import java.util.ArrayList;

/**
 * UK airings on several channels (on air now, movies, search results, the other channels
 * showing a movie): a row opens the show.
 */
public class ChannelAdapter extends ProgrammeAdapter {

    public ChannelAdapter(Context context, ArrayList<UkMovieModel.Datum> airings) {
        super(context, airings, null);
    }

    /** The on-air list; the number is unused. */
    public ChannelAdapter(Context context, ArrayList<UkMovieModel.Datum> airings, int unused) {
        this(context, airings);
    }

    @Override
    protected Intent showIntent(ShowDetailsModel.Programme programme) {
        return new Intent(context, UkShowSeriesActivity.class).putExtra("fromWhere", programme.getType());
    }
}
