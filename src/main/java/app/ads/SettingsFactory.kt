/*
 * Creates a new Settings by passing the given SettingsBuilder to its constructor.
 */
package app.ads

import ads_mobile_sdk.Settings
import ads_mobile_sdk.SettingsBuilder

fun buildSettings(builder: SettingsBuilder): Settings {
  return Settings(builder)
}
