/*
 * Handles a broadcast by building a subscription-offer notification that opens SplashActivity. It
 * posts the notification only when the device is online and the active network is validated. After
 * posting, it schedules the next reminder one week later. If either check fails, nothing is posted
 * and no further reminder is scheduled here.
 */
package com.ixsavo.control.universal.forall.tv.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.ixsavo.control.universal.forall.tv.inapp.NetworkChecker
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils

class NotificationReceiver: BroadcastReceiver() {
    private fun showSubscriptionNotification(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "SubscriptionOffer"
        val channelName = "Without Search RC"

        // Channels exist only from API 26; recreating an existing channel id does nothing, so
        // running this on every broadcast adds no duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        val snoozeIntent = Intent(context, SplashActivity::class.java).apply {
            putExtra("whereComing", "Notification")
        }
        // FLAG_IMMUTABLE is required for pending intents from Android 12. With request code 10 and
        // an equal intent, later calls return the same PendingIntent.
        val snoozePendingIntent: PendingIntent =
            PendingIntent.getActivity(context, 10, snoozeIntent, PendingIntent.FLAG_IMMUTABLE)

        val notification: Notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_remote_noti)
            .setContentTitle("Exclusive Premium Deals! Don't Miss!")
            .setStyle(NotificationCompat.BigTextStyle().bigText("🎉 Subscribe now for exclusive access! \n" +
                    "Unlock premium features and enjoy an ad-free experience! 💳💻📱 #SubscriptionOffer"))
            .setContentIntent(snoozePendingIntent)
            .setVibrate(longArrayOf(100, 100, 100, 100))
            .setAutoCancel(true)
            .build()

        // Two gates: NetworkChecker must report online, then the active network must carry
        // NET_CAPABILITY_VALIDATED.
        val networkChecker = NetworkChecker(context = context)
        if (networkChecker.isOnline()){
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            val nc = cm.getNetworkCapabilities(network)
            if (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                // The fixed id 275 makes a new post replace any offer still shown rather than
                // stack.
                notificationManager.notify(275, notification)
                // 1000*60*60*24*7 = 604,800,000 ms, which fits in Int before toLong.
                AppUtils.scheduleReminder(context, (1000 * 60 * 60 * 24 * 7).toLong()) //one week delay
            }
        }
    }

    /**
     * A null context makes the broadcast a no-op.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("TAG", "onReceive: Received")
        if (context != null) {
            showSubscriptionNotification(context)
        }
    }
}
