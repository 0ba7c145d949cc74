/*
 * Looks up an AdFormat in AdFormat.byName by the lowercased name, returning null when absent.
 */
package app.ads

import ads_mobile_sdk.AdFormat

object AdFormatLookup {

  fun findByName(format: String): AdFormat? = AdFormat.byName[format.lowercase()]

}
