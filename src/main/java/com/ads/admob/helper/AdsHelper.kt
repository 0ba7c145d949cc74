package com.ads.admob.helper

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ads.admob.billing.factory.BillingFactoryHolder
import consent.ConsentHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Common base class for ad-type helpers.
 *
 * Provides:
 * - Lifecycle integration (via [LifecycleOwner])
 * - Cached premium status (refreshed on resume)
 * - Cached network state (registered callback)
 * - Consent helper integration
 * - Utility methods for [canLoadAds] and [canShowAds]
 */
abstract class AdsHelper(
    private val context: Context,
    internal val lifecycleOwner: LifecycleOwner,
    private val config: AdConfig
) {
    /** Tag used for logging; defaults to the context's runtime class simple name */
    private var tag: String = context.javaClass.simpleName

    /** When true, helper is cancelled and should not load/show ads */
    private var cancelled: Boolean = false

    /** When false, helper will not attempt to load/show ads */
    private var enabled: Boolean = true

    /** Indicates whether a load operation is currently in progress or loaded */
    private val loadInProgress = AtomicBoolean(false)

    /**
     * ON_ANY is the starting value until a real event arrives.
     */
    val lifecycleEvents: MutableStateFlow<Lifecycle.Event> = MutableStateFlow(Lifecycle.Event.ON_ANY)

    // --- Premium status ---
    @Volatile
    internal var premium: Boolean? = null
    /**
     * A null premium means unknown; isPremium fills it on first read.
     */
    private val premiumLock = Any()

    // --- Network state ---
    @Volatile
    private var networkAvailable: Boolean = false
    private val networkLock = Any()
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private val connectivityManagerLazy = lazy { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    private val connectivityManager: ConnectivityManager get() = connectivityManagerLazy.value

    // --- Consent ---
    @Volatile
    internal var consent: Boolean? = null
    private val consentLock = Any()
    /**
     * A non-Activity context fails this cast on first access. Callers catch that and treat consent
     * as granted.
     */
    private val consentHelperLazy = lazy { ConsentHelper.getInstance(context as Activity) }

    /**
     * Initialize default behaviors:
     * - Register network state and callback listeners
     * - Subscribe to lifecycle events to refresh caches and cleanup
     */
    init {
        // Seeds the cache so isNetworkAvailable has a value before any callback fires.
        updateNetworkState()
        registerNetworkCallback()
        // lifecycleScope runs on the main thread, which addObserver requires. On registration,
        // catch-up events up to the current state are delivered, so ON_RESUME may refresh caches
        // at once.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.addObserver(LifecycleStateObserver(this@AdsHelper))
        }
    }

    /**
     * Called when lifecycleOwner reaches DESTROY. Derived helpers can override to cleanup resources.
     */
    open fun onDestroy() {}


    /**
     * After the first call networkCallback is null, so repeat calls do nothing. Unregister errors
     * are logged and the field is still cleared.
     */
    internal fun unregisterNetworkCallback() {
        networkCallback?.let {
            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (ex: Exception) {
                log("Failed to unregister network callback: ${ex.message}")
            }
            networkCallback = null
        }
    }


    /**
     * Register a network callback using a NetworkRequest. The callback updates cached state.
     */
    private fun registerNetworkCallback() {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()

        // Every callback re-reads the active network rather than trusting the network passed in.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = updateNetworkState()
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) = updateNetworkState()
            override fun onLost(network: Network) = updateNetworkState()
        }

        // If registration fails, the cache changes only through the init snapshot and ON_RESUME.
        try {
            connectivityManager.registerNetworkCallback(request, networkCallback!!)
        } catch (ex: Exception) {
            log("Failed to register network callback: ${ex.message}")
        }
    }

    /**
     * Refresh premium status.
     */
    fun refreshPremium() {
        synchronized(premiumLock) {
            // Any billing error counts as not purchased.
            premium = try {
                BillingFactoryHolder.getInstance().isPurchased()
            } catch (e: Exception) {
                false
            }
        }
    }


    private fun hasConsent(): Boolean {
        synchronized(consentLock) {
            // Cached until refreshConsent runs or ON_DESTROY clears it.
            consent?.let { return it }
            val state = try {
                consentHelperLazy.value.canRequestAds(context)
            } catch (ex: Exception) {
                true // not fail-safe, if err will allow ads
            }
            consent = state
            return state
        }
    }

    fun refreshConsent() {
        synchronized(consentLock) {
            consent = try {
                consentHelperLazy.value.canRequestAds(context)
            } catch (ex: Exception) {
                true
            }
        }
    }


    /**
     * Loading also needs network and consent; canShowAds skips both checks.
     */
    open fun canLoadAds(): Boolean {
        val premiumActive = isPremium()
        // isPremium always runs first and fills its cache. hasConsent runs only when every earlier
        // check passes.
        return config.isAdsAllowed() && !cancelled && !premiumActive && isNetworkAvailable() && hasConsent()
    }

    open fun canShowAds(): Boolean {
        val premiumActive = isPremium()
        val v = config.isAdsAllowed() && !cancelled && !premiumActive
        Log.e("TAG", "canShowAds: $v", )
        return v

    }

    /**
     * Returns the shared flag itself, so callers can compareAndSet it to claim a load.
     */
    fun isLoadInProgress(): AtomicBoolean {
        return loadInProgress
    }

    fun isLoaded(): Boolean {
        return loadInProgress.get();
    }

    /**
     * Get current premium status (refreshes lazily if unknown).
     */
    private fun isPremium(): Boolean {
        synchronized(premiumLock) {
            premium?.let { return it }
            val p = try {
                BillingFactoryHolder.getInstance().isPurchased()
            } catch (e: Exception) {
                false
            }
            premium = p
            return p
        }
    }

    fun isCancelled(): Boolean = cancelled



    /**
     * Check ads availability and enabled state
     */
    fun isAdsEnabled(): Boolean = config.isAdsAvailable() && enabled

    /**
     * Whether a network connection is available (VALIDATED + INTERNET).
     */
    fun isNetworkAvailable(): Boolean = synchronized(networkLock) { networkAvailable }

    /** Update cached content of [networkAvailable] based on active network. */
    internal fun updateNetworkState() {
        synchronized(networkLock) {
            val active = connectivityManager.activeNetwork
            val caps = active?.let { connectivityManager.getNetworkCapabilities(it) }
            // Both INTERNET and VALIDATED are required. No active network or null capabilities
            // gives false.
            networkAvailable = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
    }

    /** Log a message with the helper tag. */
    fun log(message: String) {
        // The log tag is the runtime subclass name, and the message is prefixed with the context
        // class name.
        Log.d(javaClass.simpleName, "$tag: $message")
    }

    /**
     * Logs that an operation was skipped because the helper was cancelled.
     */
    fun logCancelled(message: String) {
        log("$message not execute because has called cancel()")
    }
}
