package com.ixsavo.control.universal.forall.tv.TVGuide.listing;

import android.content.Context;

import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ProgrammeAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;

import java.util.ArrayList;

/**
 * Airings on several channels (what is on air, search results): each row names its channel and
 * opens the show.
 */
public class ShowAllAdapter extends ProgrammeAdapter {

    public ShowAllAdapter(Context context, ArrayList<ShowDetailsModel.Programme> items, boolean showAll) {
        super(context, items, null);
    }
}
