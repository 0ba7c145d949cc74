package sender

import android.content.Context
import com.ixsavo.control.universal.forall.tv.core.remote.sendHexRemoteCode
import com.ixsavo.control.universal.forall.tv.core.remote.transmitByProtocol
import com.ixsavo.control.universal.forall.tv.core.remote.transmitIrString
import org.json.JSONObject

/**
 * Sends one key of a saved remote through the IR blaster (FanIrRemoteKt's senders). The remote's
 * JSON maps key names to codes in the forms the codes host gives: "freq,count,..." or Pronto
 * "0000 ..." text, a protocol number when the remote has a "type" (rc5, rc6, else NEC), or hex.
 */
object IrSender {

    /** Sends the code stored under [key]; a missing or empty key sends nothing. */
    @JvmStatic
    fun sendCommand(context: Context, remote: JSONObject, key: String) {
        val code = remote.optString(key, "")
        if (code.isEmpty()) return
        when {
            remote.has("type") && code.toIntOrNull() != null -> context.transmitByProtocol(code.toInt(), remote)
            code.startsWith("0000 ") || code.contains(",") -> context.transmitIrString(code)
            else -> context.sendHexRemoteCode(remote, key)
        }
    }

    /** Sends a code given as text ("freq,count,..." or Pronto). */
    @JvmStatic
    fun sendRaw(context: Context, code: String) {
        if (code.isNotEmpty()) context.transmitIrString(code)
    }
}
