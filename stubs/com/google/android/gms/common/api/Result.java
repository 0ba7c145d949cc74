package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Result (play-services-base, not served). */
public interface Result {
    Status getStatus();
}
