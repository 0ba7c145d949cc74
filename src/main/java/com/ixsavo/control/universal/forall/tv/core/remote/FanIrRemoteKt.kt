/*
 * Sends a fan remote's stored key codes as infrared signals. sendFanCodeForView looks up the code
 * saved under the clicked view's tag. A value with a 0x prefix becomes an integer key code, which
 * transmitByProtocol encodes as RC5, RC6 or NEC. Any other value goes through sendHexRemoteCode,
 * which turns the hex into space-separated four-digit binary groups for transmitIrString. Each
 * send builds a fresh InfraRed manager, converts the pattern with PatternType.Cycles, and logs the
 * frame through AppState before transmitting.
 */
package com.ixsavo.control.universal.forall.tv.core.remote

import com.obd.infrared.InfraRed
import com.github.timnew.androidinfrared.IrCommand
import com.obd.infrared.patterns.PatternAdapter
import com.obd.infrared.patterns.PatternConverter
import android.app.Activity
import android.content.Context
import android.os.Vibrator
import android.util.Log
import android.view.View
import com.obd.infrared.patterns.PatternType
import app.util.AppState
import org.json.JSONException
import org.json.JSONObject
import java.math.BigInteger

/**
 * Throws JSONException when the tag key is missing. hexToBinary drops leading zeros, so the result
 * is padded before grouping. For example, 1F gives 11111, which is padded to 00011111 and becomes
 * 0000 0001 1111 after the prefix and grouping.
 */
@Throws(JSONException::class)
fun Context.sendHexRemoteCode(currentRemote: JSONObject, tag: String) {
    var StringBuilder = hexToBinary(currentRemote.getString(tag).toString())
    // Left-pad the binary string to whole 4-bit groups
    while (StringBuilder!!.length % 4 != 0) {
        StringBuilder = "0$StringBuilder"
    }
    android.util.Log.e("FanREMOTE", "onClick:   StringBuilder: $StringBuilder")
    // The leading 0000 group makes transmitIrString send this string through toCsvPattern, because
    // it checks for that prefix.
    val s1 = "0000$StringBuilder"
    val pattern = "...."
    var rex = s1.replace(pattern.toRegex(), "$0 ")
    rex = rex.trim()
    val hexToBin = rex

    android.util.Log.e("FanREMOTE", "onClick:  hexToBin(type): $hexToBin")
    transmitIrString(hexToBin)
}

/**
 * Builds a comma list from space-separated hex tokens. Token 1 becomes the frequency through
 * AppState.hexToDecimalRate, tokens 2 and 3 are skipped, and each token from index 4 on is parsed
 * base 16. For example, a tail of 0156 00AB adds 342,171,. The result ends with a comma, and fewer
 * than two tokens throws.
 */
fun toCsvPattern(input: String): String {
    val parts = input.split(" ").toTypedArray()
    val sb = StringBuilder()

    val frequency = AppState.hexToDecimalRate(parts[1]).toString()
    sb.append("$frequency,")  // Add the frequency first

    for (i in 4 until parts.size) {
        val patternValue = parts[i].toInt(16).toString() // convert hex to decimal
        sb.append("$patternValue,")
    }

    return sb.toString()
}


fun Context.createIrManager(): InfraRed {
    val irManager = InfraRed(this)
    irManager.createTransmitter(irManager.detect())
    return irManager
}
fun InfraRed.createIrTransmitter(): PatternAdapter {
    return PatternAdapter(detect())
}


/**
 * Throws on null or non-hex input, and leading zero bits are lost, so 0F yields 1111.
 */
fun hexToBinary(hexString: String?): String? {
    val bigInteger = BigInteger(hexString, 16)  // Parse as hexadecimal
    return bigInteger.toString(2) // Convert to binary
}
fun View.sendFanCodeForView(currentRemote: JSONObject) {
    val context = this.context
    val tag = this.tag.toString()
    val type = if (currentRemote.has("type")) currentRemote.getString("type") else ""

    Log.d("sendFanCode", tag)

    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // Needs the view's context to be an Activity, and this cast sits outside the try below.
    AppState.trackKeyPress(this.context as Activity)

    try {
        // A missing or empty code does nothing. A non-empty code vibrates first, and any later
        // parse or transmit error is only logged.
        if (currentRemote.has(tag) && !currentRemote.getString(tag).equals("", ignoreCase = true)) {
            vibrator.vibrate(100)
            val value = currentRemote.getString(tag)
            // The hex is read as a long and narrowed to Int, so only its low 32 bits reach the
            // encoder; for example, 0x1F gives 31.
            if (value.startsWith("0x")) {
                // Hex format
                context.transmitByProtocol(value.substring(2).toLong(16).toInt(), currentRemote)
            }
            else{
                android.util.Log.e("FANREMOTE", "onClick: currentRemote " +currentRemote)
                android.util.Log.e("FANREMOTE", "onClick: has(type) " +currentRemote?.has("type"))
                context.sendHexRemoteCode(currentRemote, tag)
            }

        }
    } catch (e: Exception) {
        Log.e("sendFanCode", e.toString())
    }
}

fun Context.transmitIrString(irCode: String) {
    val irManager = createIrManager()

    try {
        // Accepts either a 0000-prefixed group string, which toCsvPattern converts, or a ready
        // comma list of frequency then cycle counts. The trailing empty field is dropped, and any
        // failure ends silently without sending.
        val csv = if (irCode.startsWith("0000 ")) toCsvPattern(irCode) else irCode
        val parts = csv.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

        val frequency = parts[0].toInt()
        val pattern = parts.drop(1).map { it.toInt() }.toIntArray()

        val irSignal = PatternConverter(PatternType.Cycles, frequency, *pattern).let {
            irManager.createIrTransmitter().createTransmitInfo(it)
        }

        AppState.logIrFrame(this, irSignal.toString())
        irManager.transmit(irSignal)
    } catch (e: Exception) {
    }
}


/**
 * The protocol comes from the type field, matched case-insensitively, and a missing or other type
 * falls to NEC. RC5 and RC6 read freq, so a missing freq throws and nothing is sent.
 */
fun Context.transmitByProtocol(keyCode: Int, currentRemote: JSONObject) {
    val irManager = createIrManager()

    try {
        when {
            currentRemote.optString("type").equals("rc5", ignoreCase = true) -> {
                val irSignal = IrCommand.RC5.buildRC5(currentRemote.getInt("freq"), keyCode)
                val patternData = PatternConverter(
                    PatternType.Cycles,
                    irSignal!!.frequency,
                    *irSignal.pattern
                )
                val encoded =
                    irManager.createIrTransmitter().createTransmitInfo(patternData)

                AppState.logIrFrame(this, encoded.toString())
                irManager.transmit(encoded)
            }

            currentRemote.optString("type").equals("rc6", ignoreCase = true) -> {
                val irSignal = IrCommand.RC6.buildRC6(currentRemote.getInt("freq"), keyCode)
                val patternData = PatternConverter(
                    PatternType.Cycles,
                    irSignal!!.frequency,
                    *irSignal.pattern
                )
                val encoded =
                    irManager.createIrTransmitter().createTransmitInfo(patternData)

                AppState.logIrFrame(this, encoded.toString())
                irManager.transmit(encoded)
            }

            else -> {
                val irSignal = IrCommand.NEC.buildNEC(32, keyCode)
                val patternData = PatternConverter(
                    PatternType.Cycles,
                    irSignal!!.frequency,
                    *irSignal.pattern
                )
                val encoded =
                    irManager.createIrTransmitter().createTransmitInfo(patternData)

                AppState.logIrFrame(this, encoded.toString())
                irManager.transmit(encoded)
            }
        }
    } catch (e: Exception) {
    }
}
