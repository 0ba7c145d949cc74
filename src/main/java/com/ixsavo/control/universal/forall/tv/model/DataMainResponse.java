package com.ixsavo.control.universal.forall.tv.model;

/** Answer of getRemote (MainApiInterface.get_help_data): a category's remotes, encoded. */
public class DataMainResponse {
    String ResponseCode;
    String ResponseMessage;
    RemoteData data;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public RemoteData getData() {
        return data;
    }

    public static class RemoteData {
        int id;
        String remote_data;

        public int getId() {
            return id;
        }

        public String getRemoteData() {
            return remote_data;
        }
    }
}
