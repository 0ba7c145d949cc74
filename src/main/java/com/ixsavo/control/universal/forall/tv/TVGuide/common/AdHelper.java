package com.ixsavo.control.universal.forall.tv.TVGuide.common;

import android.app.Activity;

import ads.AdManager;
import util.NetworkUtil;

/**
 * The guide screens' ad gate before a call to the guide server (the aaKhichdi copies of the same
 * screens call ads.AdManager here): while an interstitial is ready it is shown, along with the
 * call when a screen opens and, on most retries, instead of it. Also the connection check of the
 * provider screen's location lookup.
 */
public class AdHelper {

    public static boolean shouldShow() {
        return AdManager.shouldShow();
    }

    public static boolean isReady() {
        return shouldShow();
    }

    public static boolean shouldShowAd() {
        return shouldShow();
    }

    public static boolean isAdDue() {
        return shouldShow();
    }

    public static boolean shouldBlockRequest() {
        return shouldShow();
    }

    public static void show(Activity activity) {
        AdManager.show(activity);
    }

    public static void showAd(Activity activity) {
        show(activity);
    }

    public static void showDialog(Activity activity) {
        show(activity);
    }

    public static boolean isNetworkUnavailable() {
        return !NetworkUtil.getInstance().isOnline();
    }
}
