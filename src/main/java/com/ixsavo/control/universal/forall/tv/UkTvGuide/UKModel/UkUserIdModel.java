package com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel;

import com.google.gson.annotations.SerializedName;

/**
 * The UK guide's answer to registering a device: the user id the server keeps for it.
 */
public class UkUserIdModel {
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
        private int user_id;

        public int getUser_id() {
            return user_id;
        }
    }
}
