/*
 * At process start, creates the shared static AppOpenManager and immediately starts loading its
 * first app-open ad.
 */
package com.ixsavo.control.universal.forall.tv.openAd;

import com.ixsavo.control.universal.forall.tv.AppController;

public class AppOpenApplication extends AppController {
    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
        appOpenManager.fetchAd();
    }
}
