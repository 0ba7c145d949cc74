/*
 * Schedules job requests for execution and cancels a pending job by its tag.
 */
package com.vungle.ads.internal.task;

public interface e_2 {
    void execute(c_2 request);

    void cancelPendingJob(String tag);
}
