/*
 * Creates a new Adapter by passing the given AdapterBuilder to its constructor.
 */
package app.ads

import ads_mobile_sdk.Adapter
import ads_mobile_sdk.AdapterBuilder

fun buildAdapter(builder: AdapterBuilder): Adapter {
  return Adapter(builder)
}
