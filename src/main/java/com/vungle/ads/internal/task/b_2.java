package com.vungle.ads.internal.task;

public interface b_2 {
    /**
     * Creates a job runner for the given tag.
     */
    a_2 create(String tag) throws UnknownTagException;
}
