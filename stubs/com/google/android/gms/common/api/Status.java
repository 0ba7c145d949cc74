package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Stand-in for Google Play services' Status (play-services-base, not served): a status code. There
 * is no resolution screen to start, so startResolutionForResult reports that it cannot be sent.
 */
public final class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no location settings resolution");
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
