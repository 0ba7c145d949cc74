package app.ads

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

/**
 * A utility object for interacting with network information.
 *
 * This object provides methods to check network permissions and to retrieve details about the
 * current network connection, such as the transport type and connection state.
 */
internal object NetworkInfoUtils {

  /**
   * Checks if the application has the specified permission.
   */
  fun hasPermission(context: Context, permissionName: String): Boolean {
    return context.checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED
  }

  /**
   * Retrieves the network operator code.
   */
  fun getNetworkOperator2(context: Context): String {
    // Throws if the device offers no TelephonyManager service.
    return context.getSystemService(TelephonyManager::class.java)!!.networkOperator
  }

  /**
   * Retrieves the phone type.
   */
  fun getPhoneType2(context: Context): Int {
    // Throws if the device offers no TelephonyManager service.
    return context.getSystemService(TelephonyManager::class.java)!!.phoneType
  }



  /**
   * Retrieves the data network type.
   */
  fun getDataNetworkType2(context: Context): Int {
    // On Android 13+ the READ_BASIC_PHONE_STATE permission is accepted as well.
    val hasRequiredPermission = hasPermission(
      context,
      Manifest.permission.READ_PHONE_STATE
    ) || (
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        hasPermission(context, Manifest.permission.READ_BASIC_PHONE_STATE)
      )

    // Without either permission the type is reported as unknown instead of querying the service.
    return if (hasRequiredPermission) {
      context.getSystemService(TelephonyManager::class.java)!!.dataNetworkType
    } else {
      TelephonyManager.NETWORK_TYPE_UNKNOWN
    }
  }

  /**
   * Checks if the active network is metered.
   */
  fun isActiveNetworkMetered2(context: Context): Boolean {
    val hasNetworkState = hasPermission(
      context,
      Manifest.permission.ACCESS_NETWORK_STATE
    )
    // Without ACCESS_NETWORK_STATE the network is reported as not metered.
    return if (hasNetworkState) {
      context.getSystemService(ConnectivityManager::class.java)!!
        .isActiveNetworkMetered
    } else {
      false
    }
  }

  /**
   * Retrieves the detailed state of the network.
   */
  fun getDetailedState(context: Context): Int {
    val hasNetworkState = hasPermission(
      context = context,
      permissionName = Manifest.permission.ACCESS_NETWORK_STATE
    )
    return if (hasNetworkState) {
      // Returns the ordinal of the detailed state, or -1 when there is no active network.
      context.getSystemService(ConnectivityManager::class.java)!!
        .activeNetworkInfo
        ?.detailedState
        ?.ordinal ?: -1
    } else {
      -1
    }
  }

  /**
   * Retrieves the connectivity type of the network from its transport.
   */
  fun getTransportType(context: Context, networkCapabilities: NetworkCapabilities?): Int {
    val hasNetworkState = hasPermission(
      context = context,
      permissionName = Manifest.permission.ACCESS_NETWORK_STATE
    )
    return if (hasNetworkState) {
      // Null capabilities give -1, the same as a missing permission or an unrecognised transport.
      if (networkCapabilities == null) return -1
      // Order sets priority when several transports are present: ethernet, then Wi-Fi, then
      // cellular.
      when {
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectivityManager.TYPE_ETHERNET
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityManager.TYPE_WIFI
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityManager.TYPE_MOBILE
        else -> -1
      }
    } else {
      -1
    }
  }
}
