package com.ixsavo.control.universal.forall.tv.TVGuide.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a favourite toggle of the India guide: data.status is "Added" or "Remove".
 */
public class AddFavouriteModel {
    @SerializedName("Status")
    private int status;
    private FavouriteData data;

    public int getStatus() {
        return status;
    }

    public FavouriteData getData() {
        return data;
    }

    public static class FavouriteData {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
