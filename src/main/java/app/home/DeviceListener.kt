package app.home

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import cast.CastManager

/**
 * Follows the device picked from home: it is marked connected once it is ready (for an LG TV,
 * after its PIN pairing), and no longer once it is lost or fails.
 */
class DeviceListener(fragment: HomeFragment2) : ConnectableDeviceListener {
    override fun onDeviceReady(device: ConnectableDevice) {
        CastManager.setConnected(true)
    }

    override fun onDeviceDisconnected(device: ConnectableDevice) {
        CastManager.setConnected(false)
    }

    override fun onPairingRequired(
        device: ConnectableDevice,
        service: DeviceService,
        pairingType: DeviceService.PairingType
    ) {
    }

    override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>) {
    }

    override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
        CastManager.setConnected(false)
    }
}
