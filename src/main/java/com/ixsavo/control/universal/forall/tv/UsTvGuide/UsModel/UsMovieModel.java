package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel;

import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;

import java.util.ArrayList;

/**
 * The movies on the US channels picked for a location (data.data): each entry is one airing with
 * its programme and channel, as the India guide's schedule entries.
 */
public class UsMovieModel {
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<Datum> data;

        public ArrayList<Datum> getData() {
            return data;
        }
    }

    public static class Datum extends ShowDetailsModel.Programme {
    }
}
