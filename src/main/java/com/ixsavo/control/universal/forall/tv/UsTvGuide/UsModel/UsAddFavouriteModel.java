package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel;

/**
 * The answer to a US favourite toggle: data.message is "Added" or "Removed".
 */
public class UsAddFavouriteModel {
    private String status;
    private Data data;

    public String getStatus() {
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
