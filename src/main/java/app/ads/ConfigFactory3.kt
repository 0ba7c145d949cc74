/*
 * Wraps a ConfigBuilder in a BuiltConfig, passing the builder unchanged.
 */
package app.ads

import ads_mobile_sdk.BuiltConfig
import ads_mobile_sdk.ConfigBuilder

fun build(builder: ConfigBuilder) = BuiltConfig(builder)
