package com.ixsavo.control.universal.forall.tv.model;

import java.util.List;

/** Answer of the favourite calls of MainApiInterface: the device's favourite remotes. */
public class FavDataResponse {
    String ResponseCode;
    String ResponseMessage;
    List<Object> data;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public List<Object> getData() {
        return data;
    }
}
