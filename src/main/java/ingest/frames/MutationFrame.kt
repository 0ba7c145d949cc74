/*
 * Builds a mutation record from FrameData: the payload for the given timestamp is turned into
 * bytes and passed to DataUtils.i, and that result is quoted in an array with the timestamp,
 * ordinal and sequence.
 */
package ingest.frames

import com.microsoft.clarity.models.ingest.EventType
import com.microsoft.clarity.utils.DataUtils
import model.FrameData

class MutationFrame(
    private val frame: FrameData
) : BaseFrame(frame.timestamp) {
    override val eventType: EventType = EventType.Mutation
    override fun serialize(timestamp: Long): String {
        val bytes = frame.payload(timestamp).toByteArray()
        val hash = DataUtils.i(bytes)
        return "[${formatTimestamp(timestamp)},${eventType.customOrdinal},${frame.sequence},\"$hash\",\"\",-2,${com.microsoft.clarity.a_2.g}]"
    }
}
