package com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel;

import com.google.gson.annotations.SerializedName;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;

import java.util.ArrayList;

/**
 * Airings on several UK channels (on air now, movies, search results): each entry is one airing
 * with its programme and channel, as the India guide's schedule entries.
 */
public class UkMovieModel {
    @SerializedName("Status")
    private int status;
    private ArrayList<Datum> data;

    public int getStatus() {
        return status;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    public static class Datum extends ShowDetailsModel.Programme {
        public void setIs_reminder(int isReminder) {
            setIs_remainder(isReminder);
        }
    }
}
