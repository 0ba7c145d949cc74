/*
 * Posts a "free trial ending" notification from a background WorkManager job. doWork hands off to
 * showFreeTrialNotification, which reads a stored notification model and creates its channel where
 * the platform needs one. It then builds a localized title and description and links a tap intent
 * to an activity class named in that model. Nothing is shown when no model is stored.
 */
package com.example.app.ads.helper.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.example.app.ads.helper.purchase.language
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import localization.getLocalizedFormattedString
import localization.getLocalizedString
import app.resources2.StringResources

class NotificationWorker(
    fContext: Context,
    fWorkerParams: WorkerParameters
) : Worker(fContext, fWorkerParams) {

    private val context: Context = fContext

    private val logTag = "Admob_${NotificationWorker::class.java.simpleName}"

    /**
     * Always reports success, even when nothing was posted because data or the manager was
     * missing; an exception thrown below propagates out instead.
     */
    override fun doWork(): Result {
        showFreeTrialNotification(context)
        return Result.success()
    }

    private fun showFreeTrialNotification(context: Context) {
        val notificationDataModel =
            NotificationDataStore(context).getNotificationData()
                ?: return

        val notificationManager =
            context.getSystemService(NotificationManager::class.java)
                ?: return

        val channelId = notificationDataModel.notificationChannelId

        // Channels exist only from Android 8.0; calling this again with the same id does not
        // create a duplicate channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    channelId,
                    notificationDataModel.notificationChannelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            notificationManager.createNotificationChannel(channel)
        }

        val notificationImage =
            notificationDataModel.notificationIcon
        val title =
            context.getLocalizedString(StringResources.free_trial_ending_soon)

        // Writes the shared top-level language from the purchase package; the title above is
        // resolved before this assignment.
        language = "en"
        val description = context.getLocalizedFormattedString(
            StringResources.you_will_be_charged_after_period,
            ProductPurchaseHelper.formatPeriod(
                notificationDataModel.actualFreeTrialPeriod,
                context
            )
        )

        // The target activity is looked up by its stored class name at run time, so a name that
        // does not resolve throws ClassNotFoundException and nothing is posted.
        val intent = Intent(context, Class.forName(notificationDataModel.intentClass)).apply {
            putExtra("key_subscription_notification_intent", "from_subscription_free_trial_expire_notification")
        }
        // Request code 10 is fixed, so every run targets the same PendingIntent slot; an explicit
        // mutability flag is required when targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(
            context,
            10,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // The vibrate pattern alternates wait and vibrate times in milliseconds, starting with a
        // 100 ms wait; auto-cancel dismisses the notification once it is tapped.
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(notificationImage)
            .setContentTitle(title)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(description)
            )
            .setContentIntent(pendingIntent)
            .setVibrate(longArrayOf(100L, 100L, 100L, 100L))
            .setAutoCancel(true)

        // Reusing the stored id replaces an earlier notification with that id rather than adding a
        // second one.
        notificationManager.notify(
            notificationDataModel.notificationId,
            notificationBuilder.build()
        )
    }
}
