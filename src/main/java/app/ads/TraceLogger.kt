/*
 * Formats trace start, trace completion and labelled messages into text and passes each one to
 * fp0.b.
 */
package app.ads

import ads_mobile_sdk.e33
import ads_mobile_sdk.fp0
import ads_mobile_sdk.h32
import ads_mobile_sdk.iq0
import java.util.UUID

object TraceLogger {

    fun logTraceStarted(cuiName: iq0, rootTraceId: UUID) {
        val message = "Trace ${cuiName.name} started."
        fp0.b(message)
    }

    fun logTraceCompleted(perTraceMeta: h32, unused: e33) {
        // With m true and a duration of 120ms, the message ends "completed successfully in 120ms."
        val successMessage = if (perTraceMeta.m) "successfully" else "unsuccessfully"
        val traceName = perTraceMeta.c.name
        val duration = perTraceMeta.c().inWholeMilliseconds

        val message = "Trace $traceName completed $successMessage in ${duration}ms."
        fp0.b(message)
    }

    /**
     * Logs [label] prefixed with [processorLevel].
     */
    fun logMessage(label: String, processorLevel: Int) {
        // Level 2 with label "parse" gives "2: parse".
        val logMessage = "$processorLevel: $label"
        fp0.b(logMessage)
    }
}
