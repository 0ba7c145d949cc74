package scheduler

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.example.app.ads.helper.notification.NotificationWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules the free-trial-ending notification (NotificationWorker) after a trial purchase. One
 * such notification is pending at a time: a new trial replaces the one scheduled before.
 */
object NotificationScheduler {
    const val WORK_NAME = "free_trial_ending_notification"

    fun schedule(context: Context, delayMillis: Long) {
        val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }
}
