package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel;

/**
 * The US guide's answer to registering a device: status "1" and the user id the server keeps.
 */
public class UsUserModel {
    private String status;
    private Data data;

    public String getStatus() {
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
