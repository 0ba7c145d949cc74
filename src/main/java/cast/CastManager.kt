package cast

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import app.fileserver.FileServer
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.ImageTyps
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.URLEncoder

/**
 * The app's casting state and engine: the connected device, the media session on it and its
 * control, and the phone's file server that hands a local file to the device. The screens of the
 * cast hub read and set these; the callbacks tell the open screen about the connection.
 */
class CastManager {
    companion object {
        private const val TAG = "CastManager"

        /** Set by the cast hub's first screen; the state itself lives here. */
        @JvmField
        var instance: CastManager? = null

        @JvmField
        var device: ConnectableDevice? = null

        @JvmField
        var server: FileServer? = null

        @JvmField
        var launchSession: LaunchSession? = null

        @JvmField
        var mediaControl: MediaControl? = null

        /** The item last sent to the device. */
        @JvmField
        var currentItem: MediaItem? = null

        /** The device volume last read, from 0 to 100; null until the device told it. */
        @JvmField
        var currentVolume: Int? = null

        @JvmField
        var lastValue: Int = 0

        /** Closes the pairing dialogs or resets the screens' state before a session is dropped. */
        @JvmField
        var pendingCallback: (() -> Unit)? = null

        /** Shows the pairing dialog the device asks for. */
        @JvmField
        var pairingCallback: ((DeviceService.PairingType) -> Unit)? = null

        /** Tells the open screen whether a device is connected. */
        @JvmField
        var connectCallback: ((Boolean) -> Unit)? = null

        /** Follows the connected device: ready, lost, pairing, failure. */
        @JvmField
        val listener: ConnectableDeviceListener = object : ConnectableDeviceListener {
            override fun onDeviceReady(device: ConnectableDevice) {
                Log.d(TAG, "device ready: ${device.friendlyName}")
                setConnected(true)
            }

            override fun onDeviceDisconnected(device: ConnectableDevice) {
                Log.d(TAG, "device disconnected: ${device.friendlyName}")
                if (Companion.device === device) {
                    Companion.device = null
                    launchSession = null
                    mediaControl = null
                }
                setConnected(false)
            }

            override fun onPairingRequired(
                device: ConnectableDevice,
                service: DeviceService,
                pairingType: DeviceService.PairingType
            ) {
                pairingCallback?.invoke(pairingType)
            }

            override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>) {
            }

            override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
                Log.e(TAG, "connection failed: ${error.message}")
                setConnected(false)
            }
        }

        @JvmField
        val deviceListener: ConnectableDeviceListener = listener

        fun setConnected(connected: Boolean) {
            connectCallback?.invoke(connected)
        }

        /** Tells the open screen whether the kept device is still connected. */
        fun updateConnectionState() {
            setConnected(device?.isConnected == true)
        }

        /**
         * Sends the item to the connected device. A local file is served by the phone's file
         * server on port 8086 and the device is given its address; an item whose path is already
         * a URL (IPTV, YouTube) goes to the device as it is. Photos are shown, anything else is
         * played; the session and its control are kept for the cast controls.
         */
        @JvmStatic
        fun castMediaItem(mediaItem: MediaItem, context: Context) {
            currentItem = mediaItem
            val player = device?.getCapability(MediaPlayer::class.java)
            if (player == null) {
                Log.e(TAG, "castMediaItem: no device that plays media")
                return
            }
            val path = mediaItem.path ?: return
            val mimeType = when (mediaItem.itemType) {
                ImageTyps.IMAGE -> "image/jpeg"
                ImageTyps.AUDIO -> "audio/mp3"
                else -> "video/mp4"
            }
            val url = if (path.startsWith("http://") || path.startsWith("https://")) {
                path
            } else {
                FileServer.mediaPath = path
                FileServer.mediaType = mediaItem.itemType
                if (server == null) {
                    server = FileServer().also { it.start() }
                }
                val name = URLEncoder.encode(path.substringAfterLast('/'), "UTF-8").replace("+", "%20")
                "http://" + localAddress(context) + ":" + server!!.listeningPort + "/" + name
            }
            val mediaInfo = MediaInfo.Builder(url, mimeType)
                .setTitle(mediaItem.name ?: "")
                .setDescription(mediaItem.castType ?: "")
                .setIcon(mediaItem.thumbnailPath ?: "")
                .build()
            val launchListener = object : MediaPlayer.LaunchListener {
                override fun onSuccess(result: MediaPlayer.MediaLaunchObject) {
                    launchSession = result.launchSession
                    mediaControl = result.mediaControl
                }

                override fun onError(error: ServiceCommandError) {
                    Log.e(TAG, "cast failed: ${error.message}")
                }
            }
            Log.d(TAG, "casting $url ($mimeType)")
            if (mediaItem.isPhoto) {
                player.displayImage(mediaInfo, launchListener)
            } else {
                player.playMedia(mediaInfo, false, launchListener)
            }
        }

        /** The same as castMediaItem, under the name the photo slides call. */
        @JvmStatic
        fun castItem(mediaItem: MediaItem, context: Context) = castMediaItem(mediaItem, context)

        /** The phone's address on the Wi-Fi, else on any other network it is on. */
        private fun localAddress(context: Context): String {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            @Suppress("DEPRECATION")
            val ip = wifi?.connectionInfo?.ipAddress ?: 0
            if (ip != 0) {
                return "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
            }
            try {
                for (networkInterface in NetworkInterface.getNetworkInterfaces()) {
                    for (address in networkInterface.inetAddresses) {
                        if (address is Inet4Address && !address.isLoopbackAddress) {
                            return address.hostAddress ?: continue
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "no network address: ${e.message}")
            }
            return InetAddress.getLoopbackAddress().hostAddress ?: "localhost"
        }
    }
}
