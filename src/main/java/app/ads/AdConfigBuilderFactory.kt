/*
 * Turns a filled AdConfigBuilder into an AdConfig by passing it to the AdConfig constructor.
 */
package app.ads

import ads_mobile_sdk.AdConfig
import ads_mobile_sdk.AdConfigBuilder

object AdConfigBuilderFactory {
  fun build(builder: AdConfigBuilder): AdConfig = AdConfig(builder)
}
