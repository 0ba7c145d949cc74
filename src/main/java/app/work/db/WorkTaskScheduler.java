/*
 * Declares processing all work, cancelling one work spec by id, and registering a status listener.
 */
package app.work.db;

public interface WorkTaskScheduler {
    void processAll();

    void cancelWork(String workSpecId);

    void register(WorkStatusListener listener);
}
