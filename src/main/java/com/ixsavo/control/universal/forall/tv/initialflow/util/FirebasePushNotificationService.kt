/*
 * Turns incoming Firebase Cloud Messaging pushes that carry a notification payload into a
 * high-importance system notification that opens IndiaHomeScreen when tapped. onMessageReceived
 * checks for that payload, hands off to showNotification, and logs any exception rather than
 * letting it escape the service. showNotification registers the channel on Android O and later,
 * builds the tap intent and posts under a fixed id. onNewToken only logs the refreshed token.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.util

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.resources.ColorResources
import com.ixsavo.control.universal.forall.tv.DrawableIds
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class FirebasePushNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data-only messages have no notification block, so they post nothing.
        if (remoteMessage.notification != null) {
            try {
                showNotification(remoteMessage)
            } catch (e: Exception) {
                Log.e(
                    "FirebasePushNotificationService",
                    "onMessageReceived: " + e.message
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        Log.d("FirebasePushNotificationService", "onNewToken: RefreshedToken: $token")
    }

    /**
     * Context.getColor(Int), used below, needs API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun showNotification(remoteMessage: RemoteMessage) {

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every push; registering an existing channel id again does not reset
            // settings the user has changed.
            val notificationChannel = NotificationChannel(
                "Screen_Share_Notification",
                "Promotions",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val intent = Intent(this@FirebasePushNotificationService, IndiaHomeScreen::class.java)
        // If IndiaHomeScreen is already in the task, the activities above it are closed instead of
        // being left on the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(
            this@FirebasePushNotificationService, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The channel id must match the one registered above, or the notification is not shown on
        // O and later.
        val builder = NotificationCompat.Builder(applicationContext, "Screen_Share_Notification")
            .setSmallIcon(DrawableIds.notification)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000L, 1000L, 1000L, 1000L))
            .setOnlyAlertOnce(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification?.body))
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
        builder.setContentIntent(pendingIntent)
        builder.setColor(getColor(ColorResources.colorPrimary))

        // The id is always 0, so a new push replaces any earlier notification still showing.
        notificationManager.notify(0, builder.build())
    }
}
