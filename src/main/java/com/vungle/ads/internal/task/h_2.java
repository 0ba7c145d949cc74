/*
 * Turns a job request into an Android thread priority value.
 */
package com.vungle.ads.internal.task;

public interface h_2 {
    int makeAndroidThreadPriority(c_2 request);
}
