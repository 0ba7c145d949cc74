package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (play-services-base, not served): the result
 * codes the TV guide's location code reads.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
