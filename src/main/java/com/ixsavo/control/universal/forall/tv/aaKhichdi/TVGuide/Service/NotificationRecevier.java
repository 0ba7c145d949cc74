/*
 * Broadcast receiver that turns a due TV-guide reminder into a system notification. onReceive
 * takes the reminder id from the intent and reads the matching rows from ReminderDatabase. It
 * posts a notification for each row, carrying the channel number stored in column 7, then deletes
 * the reminder. showNotification builds the notification, and tapping it opens SplashActivity with
 * that channel number as an extra.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service;

import com.ixsavo.control.universal.forall.tv.R;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;

import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;


public class NotificationRecevier extends BroadcastReceiver {
    ReminderDatabase dbHelper;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A new helper is created from the supplied context on every broadcast.
        dbHelper = new ReminderDatabase(context);
        Log.e("onReceive", "onReceive: ::::::::::::::::::::::::: RECIEVE ::::::::::: " + intent.getStringExtra("programeName"));
        // The id extra is a long cast to int; a missing extra gives 0, so reminder 0 is queried
        // and later deleted.
        Cursor cursor = dbHelper.getReminder((int) intent.getLongExtra("id", 0));
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Log.e("CHANNELLLLL", "onReceive: " + cursor.getInt(0));
                Log.e("CHANNELLLLL", "onReceive: " + cursor.getInt(1));
                Log.e("CHANNELLLLL", "onReceive: ====>Channel number" + cursor.getInt(7));
                Log.e("CHANNELLLLL", "onReceive: " + cursor.getInt(3));
                Log.e("CHANNELLLLL", "onReceive: =====>REF_ID" + cursor.getInt(10));
                // By showNotification's parameter order, "Tv Guide" becomes the notification text
                // and the program name becomes the title.
                showNotification(context, "Tv Guide", intent.getStringExtra("programeName"), cursor.getInt(7));
            }

        }
        // Runs whether or not any row matched, so the reminder is removed after it fires once.
        dbHelper.deleteReminder(String.valueOf((int) intent.getLongExtra("id", 0)));
    }

    public void showNotification(Context context, String message, String title, int ChannelNUm) {

        PendingIntent pIntent;
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_notification", true);
        // The channel number travels as a String, e.g. 7 becomes "7", so the receiving screen must
        // read it with getStringExtra.
        intent.putExtra("channel_number", ChannelNUm + "");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Puts the manifest-declared parent chain of IndiaHomeScreen ahead of the splash intent,
        // so back navigation from it follows that chain.
        stackBuilder.addParentStack(IndiaHomeScreen.class);
        stackBuilder.addNextIntent(intent);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with request code 0.
        pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder1 = new NotificationCompat.Builder(context);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.drawable.ic_air_on);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_air_on));
        mBuilder.setContentTitle(title);
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.click_here_switch_channel)));
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(pIntent);
        mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

        // These chained setters run last, so their icons, blue accent colour, title and text are
        // what the built notification shows.
        mBuilder.setSmallIcon(R.drawable.ic_remote)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_alarm_select))
                .setColor(Color.BLUE).setContentTitle(title).setContentText(message);
        mBuilder.setAutoCancel(true);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0. Creating an already existing channel
        // id again is allowed, so it is done before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("Channel_01", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId("Channel_01");
        }
        // Fixed notification id 0: each reminder replaces the previous notification, so if several
        // rows match, only the last one stays visible.
        mNotificationManager.notify(0, mBuilder.build());
    }

}
