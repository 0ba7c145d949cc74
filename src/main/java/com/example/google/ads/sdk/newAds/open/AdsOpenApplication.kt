/*
 * Base Application that wires up the ads SDK and shows an app-open ad when the process comes back
 * to the foreground. In onCreate it sets up ad settings, the activity tracker and network
 * monitoring, then registers itself with ProcessLifecycleOwner. That process-wide lifecycle drives
 * a shared foreground flag: onStart sets it and onStop clears it. onResume reads that flag, the
 * ad-clicked and ad-open flags, and the tracked current activity before asking the subclass
 * whether to show an ad. SDK initialization runs separately on an IO coroutine and reports back
 * through a callback.
 */
package com.example.google.ads.sdk.newAds.open

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import app.startup.ActivityTracker as ActivityLifecycleManager
import com.example.app.ads.helper.utils.AdLogger
import com.example.app.ads.helper.utils.registerConnectionCallback
import app.flags.AdOpenState
import util.NetworkUtil

import com.example.app.ads.helper.utils.AppForegroundChecker as AppForegroundState
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.common.AdActivity
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import consent.AdSettings
import app.adsconfig.AdsConfigManager

/**
 * Base application that initializes the Mobile Ads SDK and shows an open ad
 * when the app comes back to the foreground.
 */
abstract class AdsOpenApplication : MultiDexApplication(), DefaultLifecycleObserver {
    private val logTag = "AdsOpenApplication"

    /**
     * Asked only after every other onResume check has passed, so the subclass has the final say
     * for the given activity.
     */
    abstract fun isNeedToShowOpenAd(currentActivity: Activity): Boolean

    /**
     * Read again on each onResume that shows an ad and passed to AdsOpenAdShower as its placement
     * key.
     */
    abstract fun getPlacementKey(): String

    /**
     * Read once in onCreate and handed to AdSettings.initialize.
     */
    abstract fun isOpenAdEnabled(): Boolean
    /**
     * Built on first read with this application; onCreate reads it so tracking starts before any
     * activity resumes.
     */
    private val lazyActivityLifecycleManager = lazy {
        ActivityLifecycleManager(this)
    }
    val activityLifecycleManager: ActivityLifecycleManager
        get() = lazyActivityLifecycleManager.value
    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
    // Initializes the mobile ads SDK with the given app id and test device ids
    open fun setMobileAds(appId: String, fDeviceId: Array<String>, initComplete: () -> Unit) {
        // initComplete runs from the SDK's initialization callback, not when this method returns.
        initMobileAdsInternal(appId = appId, fDeviceId = fDeviceId) {
            initComplete()
        }
    }
    /**
     * "EMULATOR" always comes first, then the caller's ids in order; setTestDeviceIds("A1") yields
     * ["EMULATOR", "A1"] as the global request configuration.
     */
    fun setTestDeviceIds(vararg deviceIds: String) {
        val testDeviceIds = arrayListOf<String>()
        testDeviceIds.add("EMULATOR")
        testDeviceIds.addAll(deviceIds)

        val requestConfiguration =
            RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }
    /**
     * Called from the initialization callback, so the test ids are applied only after the SDK
     * reports it is ready.
     */
    private fun setDeviceIds(vararg deviceIds: String) {
        AdLogger.log(logTag, "setDeviceIds: MobileAds Initialization Complete")
        setTestDeviceIds(*deviceIds)
    }
    private fun initMobileAdsInternal(
        appId: String,
        fDeviceId: Array<String>,
        initComplete: () -> Unit
    ) {
        // A new IO scope is made on each call and is neither stored nor cancelled, so
        // initialization runs off the main thread, detached from any lifecycle.
        val scope = CoroutineScope(Dispatchers.IO)

        scope.launch {
            // Android does not allow processes to share a WebView data directory. Each non-main
            // process, for example "com.app:remote", gets its own suffix, and the main process,
            // whose name equals packageName, keeps the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = getCurrentProcessName(this@AdsOpenApplication)
                if (processName != null && processName != packageName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
            val configuration = InitializationConfig.Builder(appId).build()
            with(MobileAds) {
                // The status argument is ignored; test ids are set before initComplete is invoked.
                initialize(this@AdsOpenApplication, configuration) { it ->
                    setDeviceIds(*fDeviceId)
                    initComplete()
                }
            }
        }
    }

    /**
     * Matches this pid against the running processes, returning null for a null context, a missing
     * ActivityManager, a null list or no match.
     */
    private fun getCurrentProcessName(context: Context?): String? {
        context ?: return null
        val activityManager = context.getSystemService(ActivityManager::class.java) ?: return null
        for (appProcess in activityManager.runningAppProcesses ?: return null) {
            if (appProcess.pid == Process.myPid()) {
                return appProcess.processName
            }
        }
        return null
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        AdLogger.log(
            logTag,
            "onResume: called isAdsAppForeground ${AppForegroundState.isAppForeground()} AdsManager(this).isNeedToShowAds "

        )
        // Coming back from an ad click skips the open ad once; clearing the flag lets the next
        // resume show one again.
        if (AdOpenState.isAnyAdClicked()) {
            AdLogger.log(logTag, "onResume: any ad clicked")
            AdOpenState.setAnyAdClicked(false)
            return
        }
        // ProcessLifecycleOwner delivers ON_START before ON_RESUME, so onStart has already set
        // this flag.
        if (AppForegroundState.isAppForeground()) {
            AdLogger.log(
                logTag,
                "onResume: mAdsActivityLifecycleManager.mCurrentActivity ${activityLifecycleManager.currentActivity}"
            )
            activityLifecycleManager.currentActivity?.let { currentActivity ->
                if (currentActivity !is AdActivity) {
                    AdLogger.log(logTag, "onResume: Current Activity Is Not Ad Activity, isAnyAdOpen::${AdOpenState.isAnyAdOpen()}")
                    if (!AdOpenState.isAnyAdOpen()) {
                        AdLogger.log(logTag, "onResume: Need To Show Open Ad needToBlockOpenAdInternally")

                        val yourResumeFlag =
                            isNeedToShowOpenAd(currentActivity)
                        AdLogger.log(logTag, "onResume: Need To Show Open Ad yourResumeFlag::$yourResumeFlag")
                        if (yourResumeFlag) {
                            // The ad type is read from the config at each show, so config changes
                            // apply on the next resume.
                            val openAdType= AdsConfigManager.getConfig().open_ad_type
                            AdsOpenAdShower(
                                currentActivity,
                                appOpenCurrentPosition = "open_ad",
                                openAdType=openAdType,
                                isWholeScreenVisible = false,
                                placementKey =  getPlacementKey(),
                                ).showAd(
                                currentActivity
                            ) {}

                        }
                    }
                }
            }
        }
    }

    /**
     * ProcessLifecycleOwner fires this when the app's first activity starts.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AdLogger.log(logTag, "onStart: Before Change isAppForeground::${AppForegroundState.isAppForeground()}")
        AppForegroundState.setAppForeground(true)
        AdLogger.log(logTag, "onStart: After Change isAppForeground::${true}")
    }

    /**
     * ProcessLifecycleOwner fires this after the last activity stops, so an open ad is only
     * offered again after a real trip to the background.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        AdLogger.log(logTag, "onStop: Before Change isAppForeground::${AppForegroundState.isAppForeground()}")
        AppForegroundState.setAppForeground(false)
        AdLogger.log(logTag, "onStop: After Change isAppForeground::${false}")
    }

    override fun onCreate() {
        super<MultiDexApplication>.onCreate()
        AdSettings.initialize(this, isOpenAdEnabled())
        // Creates the lazy activity lifecycle manager
        activityLifecycleManager

        NetworkUtil.initialize(this)
        registerConnectionCallback()



        // Registered last, so the lifecycle callbacks it triggers arrive after the settings,
        // tracker and network setup above are in place.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
