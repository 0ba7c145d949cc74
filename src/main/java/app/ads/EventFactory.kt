package app.ads

import ads_mobile_sdk.Event
import ads_mobile_sdk.EventBuilder

/**
 * Creates an [Event] from the given builder.
 */
public fun buildEvent(builder: EventBuilder): Event {
  // Builds an Event straight from the builder's settings.
  return Event(builder)
}
