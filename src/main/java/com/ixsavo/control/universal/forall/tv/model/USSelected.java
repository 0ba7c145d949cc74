package com.ixsavo.control.universal.forall.tv.model;

/**
 * The US guide's answer to saving the channels picked for a location: status "1" when stored.
 */
public class USSelected {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
