package clickhandler

import android.view.View
import com.ixsavo.control.universal.forall.tv.core.remote.sendFanCodeForView
import org.json.JSONObject
import sender.IrSender

/**
 * A key of a saved remote's page (remotesupdate/updatefragments): the view's tag names the key in
 * the remote's JSON, and its code goes out through IrSender. Fan and WiFi-device keys go the way
 * their keypads send them (sendFanCodeForView).
 */
object ClickHandler {

    @JvmStatic
    fun handleClick(view: View, remote: JSONObject) = sendCommand(view, remote)

    @JvmStatic
    fun handleTvClick(view: View, remote: JSONObject) = sendCommand(view, remote)

    @JvmStatic
    fun sendProjectorCommand(view: View, remote: JSONObject) = sendCommand(view, remote)

    @JvmStatic
    fun sendCommand(view: View, remote: JSONObject) {
        val key = view.tag?.toString() ?: return
        IrSender.sendCommand(view.context, remote, key)
    }

    @JvmStatic
    fun sendFanCommand(view: View, remote: JSONObject) {
        if (view.tag == null) return
        view.sendFanCodeForView(remote)
    }

    @JvmStatic
    fun handleWifiClick(view: View, remote: JSONObject) = sendFanCommand(view, remote)
}
