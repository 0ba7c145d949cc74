package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel;

/**
 * The answer to clearing a user's US reminders or favourites: data.status "1" when done.
 */
public class UsRemoveModel {
    private String status;
    private String message;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
