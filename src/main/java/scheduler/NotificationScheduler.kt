package scheduler

import android.content.Context
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.example.app.ads.helper.notification.NotificationWorker
import java.util.concurrent.TimeUnit

/** Shows the saved free-trial-ending notification (NotificationWorker) after a delay. */
object NotificationScheduler {

    private const val WORK_NAME = "free_trial_ending_notification"

    /** A later schedule replaces the earlier one. */
    fun schedule(context: Context, delayMillis: Long) {
        val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .build()
        workManager(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    /** The app's manifest starts no WorkManager, so the first schedule starts it. */
    private fun workManager(context: Context): WorkManager = try {
        WorkManager.getInstance(context)
    } catch (e: IllegalStateException) {
        WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
        WorkManager.getInstance(context)
    }
}
