package com.ixsavo.control.universal.forall.tv.UsTvGuide.cache;

import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsSearchModel;

import java.util.ArrayList;

/** What the US on-air tab shows, so a show screen opened from it can mark the row's reminder. */
public class ProgrammeCache {
    public static ArrayList<UsSearchModel.Show> programmeList = new ArrayList<>();
}
