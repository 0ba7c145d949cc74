/*
 * Holds a server reply's response code and message, both as strings. It is the body type of the
 * remote_issues call.
 */
package com.ixsavo.control.universal.forall.tv.model;

public class RemoteIssuseModel {
    String ResponseCode;
    String ResponseMessage;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }
}
