package com.example.app.ads.helper.notification

/** The free-trial-ending notification saved after a trial purchase, shown later by NotificationWorker. */
data class NotificationDataModel(
    val intentClass: String,
    val notificationIcon: Int,
    val notificationId: Int,
    val notificationChannelId: String,
    val notificationChannelName: String,
    val notificationText: String,
    val actualFreeTrialPeriod: String = "",
)
