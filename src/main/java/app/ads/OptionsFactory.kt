package app.ads

import ads_mobile_sdk.Options
import ads_mobile_sdk.OptionsBuilder

/**
 * Creates an [Options] instance from the given builder.
 */
fun buildOptions(builder: OptionsBuilder): Options {
  // Builds an Options value straight from the builder's settings.
  return Options(builder)
}
