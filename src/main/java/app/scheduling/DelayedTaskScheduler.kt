/*
 * Runs a start for a StartStopToken after a fixed delay, 90 minutes unless another is given,
 * through a RunnableScheduler, and lets the caller cancel it before it fires. schedule records the
 * token's runnable in the map under lock before handing it to the scheduler. cancel removes that
 * entry under the same lock and cancels it outside the lock; a token with no entry cancels
 * nothing.
 */
package app.scheduling

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

/**
 * A helper class for scheduling and canceling delayed tasks with a configurable delay.
 */
class DelayedTaskScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    private val pendingRunnables = mutableMapOf<StartStopToken, Runnable>()

    fun cancel(token: StartStopToken) {
        val runnable = synchronized(lock) { pendingRunnables.remove(token) }
        runnable?.let(runnableScheduler::cancel)
    }

    fun schedule(token: StartStopToken) {
        val runnable = Runnable { startToken(token) }
        synchronized(lock) {
            pendingRunnables[token] = runnable
        }
        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }

    private fun startToken(token: StartStopToken) {
        launcher.d(token, 3)
    }
}
