package com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a UK favourite toggle: data.message is "Added" or "Removed".
 */
public class UkAddfavouriteModel {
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
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
