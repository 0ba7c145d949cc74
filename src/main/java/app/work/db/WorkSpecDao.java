/*
 * Declares the persistence operations on work specifications keyed by a string id: single and list
 * lookups, filtered lists, counts, field setters, insert and delete.
 */
package app.work.db;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface WorkSpecDao {
    /**
     * A Flow is collected from a coroutine and delivers values over time instead of one list at
     * once.
     */
    Flow observeAll();

    List getWorkSpecsLimit(int limit);

    List getEnqueued();

    List getRunning();

    List getAllWorkSpecIds();

    List getScheduledWork(long startTime);

    List getUnfinishedByName(String name);

    WorkSpec getWorkSpec(String id);

    List getLimitedWorkSpecs(int maxCount);

    int updateStateById(WorkInfo.State state, String id);

    void setOutput(String id, Data output);

    void setStopReason(String id, int stopReason);

    void setPeriodStart(String id, long periodStartTime);

    void setRunAttemptCount(String id, int runAttemptCount);

    void markCompleted(String id);

    int updateNextRun(String id, long nextRunTime);

    int countByUuid(String uuid);

    int countEnqueued(String name);

    int countRunning();

    int countAll();

    List getTagsForWork(String id);

    List getNamesForWork(String id);

    List getInputs(String id);

    WorkInfo.State getState(String id);

    int getGeneration(String id);

    void insertWorkSpec(WorkSpec workSpec);

    void delete(String id);
}
