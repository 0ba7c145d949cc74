/*
 * Creates a new Stats by passing the given StatsBuilder to its constructor.
 */
package app.ads

import ads_mobile_sdk.Stats
import ads_mobile_sdk.StatsBuilder

fun buildStats(builder: StatsBuilder): Stats {
  return Stats(builder)
}
