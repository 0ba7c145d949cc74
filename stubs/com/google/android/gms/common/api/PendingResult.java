package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' PendingResult (play-services-base, not served): the result is
 * known when it is made and goes to the callback as soon as one is set.
 */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
