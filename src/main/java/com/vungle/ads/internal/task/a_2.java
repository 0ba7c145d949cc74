/*
 * Job runner contract: runs a job from its Bundle and scheduler, returning an int.
 */
package com.vungle.ads.internal.task;

import android.os.Bundle;

public interface a_2 {
    int onRunJob(Bundle bundle, e_2 jobScheduler);
}
