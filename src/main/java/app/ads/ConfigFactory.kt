package app.ads

import ads_mobile_sdk.Config
import ads_mobile_sdk.ConfigBuilder

/**
 * Creates a [Config] from the given builder.
 */
fun buildConfig(builder: ConfigBuilder): Config {
  // Builds a Config straight from the builder's settings.
  return Config(builder)
}
