/*
 * Turns a filled RequestConfigBuilder into a RequestConfig by passing it to its constructor.
 */
package app.ads

import ads_mobile_sdk.RequestConfig
import ads_mobile_sdk.RequestConfigBuilder

object RequestBuilderFactory {
  fun build(builder: RequestConfigBuilder): RequestConfig = RequestConfig(builder)
}
