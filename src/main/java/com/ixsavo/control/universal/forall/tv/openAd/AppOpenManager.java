/*
 * Loads an app-open ad, keeps it for up to four hours, and shows it when the app returns to the
 * foreground. The constructor subscribes to activity callbacks, which keep currentActivity
 * pointing at the latest started or resumed activity. fetchAd fills appOpenAd and loadTime,
 * isAdAvailable reads them, and onResume walks a chain of static flags owned by other classes
 * before calling showAdIfAvailable. The full-screen callback clears a shown ad and starts loading
 * a replacement, so the cycle repeats.
 */
package com.ixsavo.control.universal.forall.tv.openAd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.appcenter.helpers.MoreAppsState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.SplashActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.GalleryState;
import com.ixsavo.control.universal.forall.tv.adshelper.AnimationState;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private Activity currentActivity;
    private final AppOpenApplication application;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private long loadTime = 0;
    /**
     * Static so other classes can read or set them: isShowingAd blocks a second show while it is
     * set, and isInternalCall suppresses the ad on resume.
     */
    public static boolean isShowingAd = false;
    public static boolean isInternalCall = false;

    public AppOpenManager(AppOpenApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().a(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Compares milliseconds since loadTime with numHours hours; for 4 the limit is 4 × 3,600,000 =
     * 14,400,000 ms, so an ad loaded 3 hours ago passes and one loaded 5 hours ago does not.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {
        // Returns early while a fresh ad is cached, so a usable ad is not reloaded.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // On failure nothing is stored, so appOpenAd stays as it was and the next fetchAd
                // call tries again.
                super.onAdFailedToLoad(adError);
                Log.d("AppOpenManager", "onAdFailedToLoad: " + adError.c());
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                // The ad and its load time are stored together, since isAdAvailable needs both.
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                Log.d("AppOpenManager", "onAdLoaded: ");
            }
        };
        AdRequest request = createAdRequest();
        AppOpenAd.load(this.application, this.application.getString(R.string.open_ad_id), request, 1, this.loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAdIfAvailable(Activity activity, AppOpenAdCallback callback) {
        Log.d("AppOpenManager", "isShowingAd: " + AppOpenManager.isShowingAd);
        Log.d("AppOpenManager", "isAdAvailable: " + isAdAvailable());
        // Shows only when isShowingAd is false and a cached ad is under four hours old; otherwise
        // a load is requested, which returns at once if a fresh ad is already held.
        if (!AppOpenManager.isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {

                        @Override
                        public void a() {
                            appOpenAd = null;
                            AppOpenManager.isShowingAd = false;
                            fetchAd();
                            if (callback != null) {
                                callback.onDismiss();
                            }
                        }

                        @Override
                        public void d() {
                            AppOpenManager.isShowingAd = true;
                        }

                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            if (appOpenAd != null) {
                appOpenAd.show(activity);
            }
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            fetchAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d("AppOpenManager", "ON_START");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Log.e("AppOpenManager", "onResume: currentActivity -=> " + currentActivity);
        Log.e("AppOpenManager", "onResume: currentActivity -=> " +GalleryState.isAnimationRunning );

        // Nothing happens unless app-open ads are enabled. Checks run in order and the first match
        // wins, so the ad shows only when isAppOpenAdShow is set, no interstitial is showing, the
        // current activity is not SplashActivity, no internal call, more-apps click or animation
        // is flagged, and GalleryState.canShowAd approves.
        if (GalleryState.isAppOpenEnabled) {
            AppUtils.onAppResumed(currentActivity);
            if (!GalleryState.isAppOpenAdShow) {
                Log.d("AppOpenManager", "isAppOpenAdShow");
            } else if (GalleryState.isInterstitialShow) {
                Log.d("AppOpenManager", "isInertialShow");
            } else {
                if (currentActivity instanceof SplashActivity) {
                    Log.d("AppOpenManager", "SplashActivity");
                } else if (AppOpenManager.isInternalCall) {
                    Log.d("AppOpenManager", "isInternalCall");
                } else if (MoreAppsState.isMoreAppsClick) {
                    Log.d("AppOpenManager", "isMoreAppsClick");
                } else if (AnimationState.isAnimationRunning) {
                    Log.d("AppOpenManager", "isAnimationRunning");
                }else if (GalleryState.isAnimationRunning) {
                    // Reset here, so this flag suppresses a single resume only.
                    GalleryState.isAnimationRunning = false;
                    Log.d("AppOpenManager", "isAnimationRunning");
                }
                else if (GalleryState.canShowAd(currentActivity)) {
                    Log.d("AppOpenManager", "Show");
                    showAdIfAvailable(currentActivity, null);
                }
            }
            // Runs whether or not an ad was shown, so a false isAppOpenAdShow or a set
            // isMoreAppsClick skips just this one resume.
            GalleryState.isAppOpenAdShow = true;
            MoreAppsState.isMoreAppsClick = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on both start and resume so onResume sees the activity now in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the tracked one, so a newer activity set by
        // a later start is kept.
        if (currentActivity == activity) currentActivity = null;
    }

}
