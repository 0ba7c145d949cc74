/*
 * Tracks internet connectivity in one shared ConnectionState. A ConnectivityManager callback,
 * registered through registerConnectionCallback, hears network events and posts each update to the
 * main thread, where it writes the state's value only when that value changes. Callers read that
 * same instance through getConnectionState or NetworkUtils.getConnectionState. isNetworkAvailable
 * is a separate one-off check that asks ConnectivityManager directly and does not touch the shared
 * state.
 */
package com.example.app.ads.helper.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper

private val connectionState = ConnectionState()

/**
 * Matches networks that offer internet over Wi-Fi or cellular; listing two transports means either
 * one qualifies.
 */
private val networkRequest: NetworkRequest = NetworkRequest.Builder()
    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
    .build()

private val networkCallback = ConnectionCallback()

private class ConnectionCallback() : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Network callbacks arrive off the main thread, so each state write is posted to the main
        // looper and all writes happen there in arrival order.
        runOnMainThread { markAvailable() }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        runOnMainThread { markLost() }
    }

    override fun onUnavailable() {
        super.onUnavailable()
        runOnMainThread { markUnavailable() }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        val isValidated =
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val hasInternet =
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        AdLogger.info(
            "Admob_InternetUtils",
            "onCapabilitiesChanged: isValidated::-> $isValidated, isInternet::-> $hasInternet"
        )

        // Connected means both validated and internet capabilities; for example, internet present
        // but not yet validated gives false.
        val newValue = isValidated && hasInternet

        runOnMainThread { updateConnected(newValue) }
    }

    private fun markAvailable() {
        val oldValue = getConnectionState().value
        AdLogger.warn("Admob_InternetUtils", "onAvailable: oldValue::-> $oldValue")

        // Only a value of exactly false is flipped to true; any other value is left for
        // onCapabilitiesChanged to set.
        if (oldValue == false) {
            getConnectionState().value = true
        }
    }

    private fun markLost() {
        val oldValue = getConnectionState().value
        AdLogger.warn("Admob_InternetUtils", "onLost: oldValue::-> $oldValue")

        if (oldValue == true) {
            getConnectionState().value = false
        }
    }

    private fun markUnavailable() {
        val oldValue = getConnectionState().value
        AdLogger.warn("Admob_InternetUtils", "onUnavailable: oldValue::-> $oldValue")

        if (oldValue == true) {
            getConnectionState().value = false
        }
    }

    private fun updateConnected(newValue: Boolean) {
        val oldValue = getConnectionState().value

        // Writes only on a change, so repeated capability events with the same result trigger no
        // update.
        if (oldValue != newValue) {
            AdLogger.info(
                "Admob_InternetUtils",
                "onCapabilitiesChanged: oldValue::-> $oldValue, newValue::-> $newValue"
            )
            getConnectionState().value = newValue
        }
    }
}

fun runOnMainThread(runOnUIThread: () -> Unit) {
    // Posts even when already on the main thread, so the block always runs later and never inline.
    Handler(Looper.getMainLooper()).post {
        runOnUIThread.invokeRunnable()
    }
}

private fun (() -> Unit).invokeRunnable() {
    invoke()
}

fun getConnectionState(): ConnectionState = connectionState

/** Starts the watch that keeps the connection state; the application calls it once at its start. */
fun Context.registerConnectionCallback() {
    getSystemService(ConnectivityManager::class.java).registerNetworkCallback(networkRequest, networkCallback)
}

/**
 * Returns `true` if the active network has validated internet access.
 */
fun Context.isNetworkAvailable(): Boolean {

    val connectivityManager = getSystemService(ConnectivityManager::class.java)

    val network = connectivityManager.activeNetwork
    val capabilities = connectivityManager.getNetworkCapabilities(network)

    // With no capabilities, as when there is no active network, the result is false.
    if (capabilities != null) {
        val isValidated =
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val isInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        if (isValidated && isInternet) {
            return true
        }
    }
    return false
}

/** The connection state under the name the screens call it by. */
object NetworkUtils {
    fun getConnectionState(): ConnectionState = connectionState
}
