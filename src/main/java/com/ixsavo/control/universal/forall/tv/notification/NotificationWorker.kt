/*
 * A WorkManager worker that may post a subscription-offer notification and reports success to
 * WorkManager once the attempt returns. showSubscriptionNotification registers the channel on API
 * 26 and above. It then builds a notification that opens SplashActivity with a "whereComing"
 * extra. It posts that notification only when InAppPurchaseChecker reports a purchase and the
 * active network is validated. After posting, it passes Analytics a five-minute delay.
 */
package com.ixsavo.control.universal.forall.tv.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixsavo.control.universal.forall.tv.DrawableIds
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.ixsavo.control.universal.forall.tv.inapp.InAppPurchaseChecker
import com.ixsavo.control.universal.forall.tv.utilities.Analytics

/**
 * Keeps the context WorkManager passes in, so the notification can be built and posted without any
 * activity being open.
 */
class NotificationWorker(private val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {


    private fun showSubscriptionNotification(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create a notification channel if API level is 26 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the one given to NotificationCompat.Builder below, because on API
            // 26 and above a notification whose channel is not registered is not shown; creating a
            // channel that already exists does no harm, so each run can repeat this.
            val channelId = "SubscriptionOffer"
            val channelName = "Without Search RC"
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("whereComing", "Notification")
        // Request code 10 with FLAG_IMMUTABLE: another run with the same request code and an equal
        // intent gets back the existing PendingIntent, so runs do not pile up separate intents.
        val pendingIntent = PendingIntent.getActivity(context, 10, intent, PendingIntent.FLAG_IMMUTABLE)

        val notification = NotificationCompat.Builder(context, "SubscriptionOffer")
            .setSmallIcon(DrawableIds.ic_remote_noti) // Notification icon
            .setContentTitle("Exclusive Premium Deals! Don't Miss!") // Bold bigger text
            .setStyle(NotificationCompat.BigTextStyle().bigText("🎉 Subscribe now for exclusive access! \n" +
                    "Unlock premium features and enjoy an ad-free experience! 💳💻📱 #SubscriptionOffer")) // Detailed text
            .setContentIntent(pendingIntent) // Intent to open the app
            .setVibrate(longArrayOf(100, 100, 100, 100)) // Wait 100ms, vibrate 100ms, twice
            .setAutoCancel(true) // Dismiss the notification after it's clicked
            .build()
        // The notification is built before the checks, but it is posted only if both pass. A null
        // activeNetwork yields null capabilities, and the safe call turns that into false.
        if(InAppPurchaseChecker(context).isPurchased()){
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            val isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

            if (isConnected) {

                // The fixed id 275 makes a repeat post replace the earlier notification rather
                // than add a second one.
                notificationManager.notify(275, notification)
                // 5 * 60 * 1000L is 300,000 ms, five minutes; the L suffix keeps the product a
                // Long.
                Analytics.scheduleRetry(context, 5 * 60 * 1000L)
            }
        }

    }
    /**
     * Returns success whether or not the notification was posted, so WorkManager does not retry
     * this run when the checks fail.
     */
    override fun doWork(): Result {

        Log.e("TAG", "doWork: Called123" )
        showSubscriptionNotification(appContext)
        return Result.success()
    }
}
