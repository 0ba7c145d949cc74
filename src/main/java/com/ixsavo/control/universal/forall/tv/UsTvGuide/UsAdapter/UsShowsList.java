package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter;

import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsSearchModel;

import java.util.ArrayList;

/** What is on air on the US channels, as the on-air tab loaded it last, for "show all". */
public class UsShowsList {
    public static ArrayList<UsSearchModel.Show> showList = new ArrayList<>();
}
