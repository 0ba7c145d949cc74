package com.ixsavo.control.universal.forall.tv.TVGuide.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The movies of the India guide: each entry is one airing of a movie (title, channel name and
 * number, times), the same shape as a ShowDetailsModel entry.
 */
public class MovieModel {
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
    }
}
