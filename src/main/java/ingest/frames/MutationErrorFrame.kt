/*
 * Builds a mutation-error record: an array of the formatted timestamp, the event type's custom
 * ordinal, and the reason passed through l_2.a.a and then quoted.
 */
package ingest.frames

import com.microsoft.clarity.models.ingest.EventType
import com.microsoft.clarity.utils.l_2

class MutationErrorFrame(
    timestamp: Long,
    private val reason: String
) : BaseFrame(timestamp) {
    override val eventType: EventType = EventType.MutationError
    override fun serialize(timestamp: Long): String {
        val escapedReason = l_2.a.a(reason)
        return "[${formatTimestamp(timestamp)},${eventType.customOrdinal},\"$escapedReason\"]"
    }
}
