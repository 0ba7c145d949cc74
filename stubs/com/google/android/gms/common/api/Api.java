package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api (play-services-base, not served): names one API a
 * GoogleApiClient is built with.
 */
public final class Api<O extends Api.ApiOptions> {

    /** The options an API is built with. */
    public interface ApiOptions {
    }

    public Api() {
    }
}
