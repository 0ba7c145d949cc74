package com.ixsavo.control.universal.forall.tv.TVGuide.cache;

import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;

import java.util.ArrayList;

/**
 * The airings the on-air tab shows, so a show screen opened from it can mark the row's reminder.
 */
public class ShowCache {
    public static ArrayList<ShowDetailsModel.Programme> programmes = new ArrayList<>();
}
