package com.ixsavo.control.universal.forall.tv.TVGuide.common;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixsavo.control.universal.forall.tv.AppController;
import com.ixsavo.control.universal.forall.tv.R;

import util.NetworkUtils;

/**
 * The guide screens' gate before a call to the guide server: while the device is offline the call
 * is held back and the screen shows the "check your internet" dialog instead.
 */
public class AdHelper {

    public static boolean isNetworkUnavailable() {
        return !NetworkUtils.isOnline(AppController.getContext());
    }

    public static boolean shouldShow() {
        return isNetworkUnavailable();
    }

    public static boolean isReady() {
        return isNetworkUnavailable();
    }

    public static boolean shouldShowAd() {
        return isNetworkUnavailable();
    }

    public static boolean isAdDue() {
        return isNetworkUnavailable();
    }

    public static boolean shouldBlockRequest() {
        return isNetworkUnavailable();
    }

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(activity.getString(R.string.check_ur_internet))
                .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public static void showAd(Activity activity) {
        show(activity);
    }

    public static void showDialog(Activity activity) {
        show(activity);
    }
}
