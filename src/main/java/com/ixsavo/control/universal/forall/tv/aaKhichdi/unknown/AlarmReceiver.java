/*
 * Posts one notification each time the broadcast arrives, alternating by a saved counter between
 * an entry from adList and a plain notification that opens SplashHomeActivity. onReceive reloads
 * the counter ("noti_count") and the list position ("m") from the "remote_control_shared_prefs"
 * store, so the values survive process restarts; the static fields only hold the latest copies. On
 * an even count with an entry at the current position, the notification launches that package if
 * it is installed or opens its store page otherwise, and the position advances with wraparound.
 * Every path creates the channel on API 26+ before notifying, then increments and saves the
 * counter.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.unknown;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.SplashHomeActivity;

import java.util.ArrayList;

import connection.AdModelList;

import notifications.ChannelSupport;

import channels.NotificationChannelFactory;

import resources.DrawableIds;
import resources.StringRes;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Reloaded from preferences and saved back on each receive; its parity picks the branch, and
     * it doubles as the notification id, so successive posts use distinct ids and don't replace
     * each other.
     */
    private static int notificationCount = 0;
    /**
     * Position in adList of the next entry to show; saved under key "m" and reset to 0 after the
     * last entry.
     */
    private static int adIndex = 0;
    /**
     * The ad branch runs only when this list holds an element at adIndex.
     */
    private static final ArrayList<AdModel> adList = new ArrayList<>();

    /**
     * A package counts as installed when getPackageInfo resolves it; NameNotFoundException yields
     * false.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("receive", "receive" + notificationCount + "mmm" + adIndex + "mmm" + adList.size());


        // With the defaults of 0, a first run takes the even branch at the first list entry.
        SharedPreferences preferences = context.getSharedPreferences("remote_control_shared_prefs", Context.MODE_PRIVATE);
        String halfNotiAdListJson = preferences.getString("noti_list", "");
        notificationCount = preferences.getInt("noti_count", 0);
        adIndex = preferences.getInt("m", 0);


        Log.i("json", "json" + halfNotiAdListJson);


        // An absent or empty "noti_list" value skips parsing; otherwise Gson reads the JSON into
        // AdModelList.
        if (!halfNotiAdListJson.equalsIgnoreCase(""))

        {
            AdModelList halfNotiAdList = new Gson().fromJson(halfNotiAdListJson, AdModelList.class);
            if(!halfNotiAdList.getCategory_list().isEmpty()){
                // the parsed list is not applied to adList
            }
        }


        long millis = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Target of the non-ad notifications; FLAG_ACTIVITY_CLEAR_TOP clears activities above an
        // existing SplashHomeActivity instead of stacking another one.
        Intent notificationIntent = new Intent(context, SplashHomeActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;
        // Even counts (0, 2, 4) show a list entry when one exists; odd counts always show the
        // app's own notification, e.g. count 3 gives 3 % 2 == 1 and the outer else branch.
        if (notificationCount % 2 == 0) {
            if (adList.size() > adIndex) {
                Intent intent1;
                if (isPackageInstalled(context, adList.get(adIndex).getPackage_name())) {
                    intent1 = context.getPackageManager().getLaunchIntentForPackage(adList.get(adIndex).getPackage_name());
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing
                    // PendingIntent and updates its extras.
                    pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    try {
                        intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adList.get(adIndex).getPackage_name()));
                    } catch (ActivityNotFoundException anfe) {
                        intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + adList.get(adIndex).getPackage_name()));
                    }
                    pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // The channel id "<app name> ChannelId" must match the channel created below, or
                // API 26+ will not display the notification.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getResources().getString(StringRes.app_name) + " ChannelId")
                        .setSmallIcon(DrawableIds.ic_notification)
                        .setContentTitle(adList.get(adIndex).getName())
                        .setContentText(context.getString(StringRes.clikc_here_to_open) + adList.get(adIndex).getName().toLowerCase())
                        .setSound(defaultSoundUri)
                        .setWhen(millis)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

                // Wraparound: with 3 entries, adIndex 2 gives 3 <= 3 and resets to 0, while
                // adIndex 1 moves to 2.
                if (adList.size() <= (adIndex + 1)) {
                    adIndex = 0;
                } else {
                    adIndex++;
                }

                // commit() writes synchronously, so the next broadcast reads the advanced
                // position.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("m", adIndex);
                editor.commit();

                // Check if the device is running Android Oreo (API 26) or higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists does not add a second one, so
                    // this runs on every post.
                    String channelId = context.getResources().getString(StringRes.app_name) + " ChannelId";
                    String channelName = context.getResources().getString(StringRes.app_name) + " Channel";

                    ChannelSupport.prepare();
                    NotificationChannel notificationChannel = NotificationChannelFactory.create(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                notificationManager.notify(notificationCount, builder.build());

            } else {
                // No entry at adIndex: falls back to the launcher icon and SplashHomeActivity;
                // this builder sets no sound, unlike the other two.
                pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getResources().getString(StringRes.app_name) + " ChannelId")
                        .setSmallIcon(DrawableIds.ic_launcher_round)
                        .setContentTitle(context.getText(StringRes.app_name))
                        .setContentText(context.getString(StringRes.clikc_here_to_open) + context.getText(StringRes.app_name).toString().toLowerCase())
                        .setWhen(millis)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = context.getResources().getString(StringRes.app_name) + " ChannelId";
                    String channelName = context.getResources().getString(StringRes.app_name) + " Channel";

                    ChannelSupport.prepare();
                    NotificationChannel notificationChannel = NotificationChannelFactory.create(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                notificationManager.notify(notificationCount, builder.build());
            }
        } else {
            // Odd counts: the same app notification as the fallback, with the default sound.
            pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getResources().getString(StringRes.app_name) + " ChannelId")
                    .setSmallIcon(DrawableIds.ic_launcher_round)
                    .setContentTitle(context.getText(StringRes.app_name))
                    .setContentText(context.getString(StringRes.clikc_here_to_open) + context.getText(StringRes.app_name).toString().toLowerCase())
                    .setSound(defaultSoundUri)
                    .setWhen(millis)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = context.getResources().getString(StringRes.app_name) + " ChannelId";
                String channelName = context.getResources().getString(StringRes.app_name) + " Channel";

                ChannelSupport.prepare();
                NotificationChannel notificationChannel = NotificationChannelFactory.create(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            notificationManager.notify(notificationCount, builder.build());
        }

        // Incremented on every receive whatever the branch, so the next call takes the other
        // parity.
        notificationCount++;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("noti_count", notificationCount);
        editor.commit();
    }
}
