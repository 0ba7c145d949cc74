package assets

import handler.ActionHandler
import proto.TimeRangeProto

/**
 * Represents a setting within a typeface asset.
 */
internal class TimeRange(
    private val start: Long,
    private val end: Long,
    private val interval: Long
): ActionHandler {
    /**
     * Converts this instance to its Protobuf equivalent.
     */
    override fun toProto(): TimeRangeProto {
        // Start, end and interval are copied as given; this class does not check that start
        // precedes end.
        return TimeRangeProto.newBuilder()
            .setInterval(interval)
            .setStart(start)
            .setEnd(end)
            .build()
    }
}
