package com.ixsavo.control.universal.forall.tv.guide.adapter;

import android.content.Context;
import android.content.Intent;

import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkShowMovieChannelActivity;

import java.util.ArrayList;

/**
 * A UK channel's schedule. The list is kept in programmeList, so the show screen opened from a
 * row can mark that row's reminder.
 */
public class ProgrammeCache extends com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ProgrammeAdapter {
    public static ArrayList<UkShowDetailsModel.Show> programmeList = new ArrayList<>();

    public ProgrammeCache(Context context, ArrayList<UkShowDetailsModel.Show> shows, String channelName, String channelNo) {
        super(context, shows, channelName);
        programmeList = shows;
    }

    @Override
    protected Intent showIntent(ShowDetailsModel.Programme programme) {
        return new Intent(context, UkShowMovieChannelActivity.class).putExtra("fromWhere", programme.getType());
    }
}
