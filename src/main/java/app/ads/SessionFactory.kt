/*
 * Starts a TraceSession for a name and tags with a random UUID, empty attribute, event, counter
 * and timer components, two zeros, a null and the enabled flag.
 */
package app.ads

import ads_mobile_sdk.CuiName
import ads_mobile_sdk.TraceAttributes
import ads_mobile_sdk.TraceComponents
import ads_mobile_sdk.TraceCounters
import ads_mobile_sdk.TraceEvents
import ads_mobile_sdk.TraceSession
import ads_mobile_sdk.TraceTimers

import java.util.UUID

fun createTraceSession(cuiName: CuiName, tags: List<Any>, enabled: Boolean): TraceSession = TraceSession(
  cuiName,
  tags,
  UUID.randomUUID(),
  TraceComponents(
    TraceAttributes(),
    TraceEvents(),
    TraceCounters(),
    TraceTimers(),
  ),
  0,
  0,
  null,
  enabled,
)
