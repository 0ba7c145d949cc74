/*
 * Network helpers: a strict check that needs a validated internet network and ignores VPN-only
 * links, a looser isOnline based on NetworkInfo, and intents for the store and for sharing.
 * InternetChecker is a singleton that registers one default-network callback while it has
 * listeners and passes connection changes on to them. NetworkUtil keeps an application context set
 * by initialize and posts the state at that moment to networkState.
 */
package util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData

object NetworkUtils {

    @JvmStatic
    fun Context.isInternetAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)

        // Example: validated Wi-Fi passes, a validated network whose only transport is VPN fails,
        // and a network that is not validated fails whatever its transport.
        val hasRealTransport =
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

        // ignore VPN-only networks
        return hasInternet && isValidated && (hasRealTransport || !isVpn)
    }

    /** Whether the device has a connected network (any transport). */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        // Looser than isInternetAvailable: a connected but unvalidated network counts as online.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Opens the app's store page. */
    @JvmStatic
    fun openPlayStore(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Falls back to the web page when no app handles the market URI. An exception from
            // this second start reaches the caller.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /** Shares the text through the chooser. */
    @JvmStatic
    fun share(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null))
    }
}

/**
 * Watches the default network and tells its listeners when the connection changes; the watch
 * starts with the first listener that is a Context.
 */
class InternetChecker private constructor() {
    /**
     * Keeps notifications in insertion order and ignores a listener added twice.
     */
    private val listeners = LinkedHashSet<ConnectivityListener>()
    private var manager: ConnectivityManager? = null
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = notifyListeners(true)
        override fun onLost(network: Network) = notifyListeners(false)
    }

    fun addListener(listener: ConnectivityListener) {
        listeners.add(listener)
        // Only the first Context listener added while nothing is registered sets up the callback,
        // through its application context. If no listener is a Context, no callback is registered
        // and nothing is notified.
        if (manager == null && listener is Context) {
            manager = listener.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            manager?.registerDefaultNetworkCallback(callback)
        }
    }

    fun removeListener(listener: ConnectivityListener) {
        listeners.remove(listener)
        // Removing the last listener unregisters the callback and clears the manager, so the next
        // Context listener registers again.
        if (listeners.isEmpty()) {
            manager?.unregisterNetworkCallback(callback)
            manager = null
        }
    }

    private fun notifyListeners(connected: Boolean) {
        // Iterates over a copy, so a listener may remove itself during the notification.
        for (listener in listeners.toList()) {
            listener.onInternetConnectivityChanged(connected)
        }
    }

    companion object {
        private val instance = InternetChecker()

        @JvmStatic
        fun getInstance(): InternetChecker = instance
    }
}

/** The connection as the ad code reads it: initialize once, then isOnline or networkState. */
class NetworkUtil private constructor(private val context: Context?) {
    fun isOnline(): Boolean = context != null && NetworkUtils.isOnline(context)

    companion object {
        // Starts with a null context, so isOnline on the instance returns false until initialize
        // runs.
        private var instance = NetworkUtil(null)

        @JvmStatic
        val networkState = MutableLiveData<Boolean>()

        @JvmStatic
        fun initialize(context: Context) {
            instance = NetworkUtil(context.applicationContext)
            // postValue delivers on the main thread later, so observers do not see the value
            // during this call.
            networkState.postValue(NetworkUtils.isOnline(context))
        }

        @JvmStatic
        fun getInstance(): NetworkUtil = instance

        @JvmStatic
        fun isOnline(context: Context): Boolean = NetworkUtils.isOnline(context)
    }
}
