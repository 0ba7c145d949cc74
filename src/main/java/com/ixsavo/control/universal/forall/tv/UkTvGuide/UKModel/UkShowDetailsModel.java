package com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel;

import com.google.gson.annotations.SerializedName;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;

import java.util.ArrayList;

/**
 * A UK channel's schedule: data.show holds its airings, each with its programme, as the India
 * guide's schedule entries.
 */
public class UkShowDetailsModel {
    @SerializedName("Status")
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<Show> show;

        public ArrayList<Show> getShow() {
            return show;
        }
    }

    public static class Show extends ShowDetailsModel.Programme {
    }
}
