/*
 * Runs as a suspend function object that sets up the ad stack for the current app process. On
 * Android P and later, a process other than the main one gets its own WebView data directory
 * suffix. Analytics and revenue tracking are then initialized, and any exception they throw is
 * swallowed. Next it branches on the ad mode from impl.vsAdConfig: mode 0 initializes MobileAds
 * and registers test devices, while modes 1 and 3 mark a fallback and throw. markConfigured and
 * the revenue config step run only when no exception was thrown.
 */
package com.ads.admob.admob

import android.app.Application
import android.os.Build
import android.util.Log
import android.webkit.WebView
import c3.AdAnalytics
import c3.RevenueTracker
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import kotlinx.coroutines.CoroutineScope
import y2.AdConfig

/**
 * Khởi tạo (init)
 */
internal class AdmobFactoryImplInitAdmobClosure(
    private val app: Application,
    private val config: AdConfig,
    private val impl: AdmobFactoryImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both Application.getProcessName and WebView.setDataDirectorySuffix need API 28. Android
        // does not allow several processes to share one WebView data directory, so only non-main
        // processes get a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (app.packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // A failing analytics init is ignored so that ad initialization still goes ahead.
        try {
            AdAnalytics.init(app)
        } catch (e: Exception) {}
        try {
            val tracker = RevenueTracker
            tracker.init(app)
            // The tracker config is applied only when trackerConfig() returns non-null. Any
            // exception here is swallowed like the one above.
            val rtConfig = config.trackerConfig()
            rtConfig?.let { tracker.get().setConfig(it) }
        } catch (e: Exception) {}
        val vsAdConfig = impl.vsAdConfig
        // ---- Initialization ----
        // Modes 1 and 3 end initialization by throwing
        when (vsAdConfig.adMode()) {
            // Normal path. The status callback runs once the SDK finishes, after this block has
            // already set the request configuration.
            0 -> {
                MobileAds.initialize(app) { initStatus ->
                    logAdapterStatusFirst(impl, initStatus)
                }
                val testDeviceIds = config.testDeviceIds()
                val requestConfiguration = RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds)
                    .build()
                MobileAds.setRequestConfiguration(requestConfiguration)
            }
            // MobileAds is never initialized in this mode. The throw also means markConfigured
            // below is skipped.
            1 -> {
                config.markFallback()
                throw Exception("Applovin config not null ")
            }
            // Unlike mode 1, MobileAds is initialized and test devices are set before the fallback
            // is marked and the exception is thrown.
            3 -> {
                MobileAds.initialize(app) { initStatus ->
                    logAdapterStatusSecond(impl, initStatus)
                }
                val testDeviceIds = config.testDeviceIds()
                val requestConfiguration = RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds)
                    .build()
                MobileAds.setRequestConfiguration(requestConfiguration)
                config.markFallback()
                throw Exception("Applovin config not null ")
            }
        }

        // Reached for mode 0 and for any mode value other than 1 or 3. Those other values skip
        // MobileAds setup but are still marked configured.
        config.markConfigured()
            // revenueConfig() is read twice, once for the null check and once for the argument.
            if (config.revenueConfig() != null) {
                impl.applyRevenueConfig(app, config.revenueConfig())
            }

    }
    /**
     * Logs one line per mediation adapter with its description and latency. The %d format fits
     * latency because it is a long. Exceptions are swallowed so that logging cannot break the init
     * callback.
     */
    private fun logAdapterStatusFirst(impl: AdmobFactoryImpl, status: InitializationStatus) {
        try {
            val statusMap = status.adapterStatusMap
            for (adapter in statusMap.keys) {
                val adapterStatus = statusMap[adapter]
                Log.d(
                    impl.logTag, String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapter,
                        adapterStatus?.description,
                        adapterStatus?.latency
                    )
                )
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Uses the same format as the mode 0 logger and is wired only to the mode 3 initialization.
     */
    private fun logAdapterStatusSecond(impl: AdmobFactoryImpl, status: InitializationStatus) {
        try {
            val statusMap = status.adapterStatusMap
            for (adapter in statusMap.keys) {
                val adapterStatus = statusMap[adapter]
                Log.d(
                    impl.logTag, String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapter,
                        adapterStatus?.description,
                        adapterStatus?.latency
                    )
                )
            }
        } catch (e: Exception) {
        }
    }
}
