package com.ixsavo.control.universal.forall.tv.TVGuide.listing;

import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;

import java.util.ArrayList;

/** What is on air now, as the on-air tab loaded it last, for the "show all" screen. */
public class OnAirList {
    public static ArrayList<ShowDetailsModel.Programme> items = new ArrayList<>();
}
