package com.ixsavo.control.universal.forall.tv.model;

/** Answer of getCategories (MainApiInterface.get_categories). */
public class main_response {
    String ResponseCode;
    String ResponseMessage;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }
}
