package events

/**
 * Represents the metadata associated with an event.
 *
 * @property sessionId The ID of the session associated with the event.
 * @property timestamp The timestamp of the event.
 * @property additionalCustomKeys A map of metadata that adds additional context to this Event
 */
data class EventMetadata @JvmOverloads constructor(
    internal val sessionId: String,
    internal val timestamp: Long,
    internal val additionalCustomKeys: Map<String, String> = emptyMap(),
)
