package app.ads

import ads_mobile_sdk.Flags
import ads_mobile_sdk.GmaUtil
import ads_mobile_sdk.RootTraceCreator
import ads_mobile_sdk.TraceCollector

import kotlinx.coroutines.CoroutineScope

/**
 * A [TraceCollector] set up with the defaults from [TracingDefaults].
 *
 * @param rootTraceCreator creates the root traces.
 * @param backgroundScope the [CoroutineScope] for background work.
 * @param flags the [Flags] to read configurations from.
 */
public class TracingController(
  rootTraceCreator: RootTraceCreator,
  gmaUtil: GmaUtil,
  backgroundScope: CoroutineScope,
  flags: Flags,
): TraceCollector(
  rootTraceCreator,
  TracingDefaults.create(),
  gmaUtil,
  backgroundScope,
  flags,
)
