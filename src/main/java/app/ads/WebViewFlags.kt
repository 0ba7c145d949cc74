/*
 * Typed accessors for WebView flags; each property looks up its key through getFlag on every read,
 * passing a default and the expected value type.
 */
package app.ads

import ads_mobile_sdk.BaseFlags
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class WebViewFlags(flagValueProvider: FlagValueSource) : BaseFlags(flagValueProvider) {
  /**
   * The default is 60 seconds, held as a Duration.
   */
  val loadTimeoutMillis: Duration
    get() {
      val key = "gads:js_eng_full_load:timeout_millis"
      val defaultValue = 60.toDuration(DurationUnit.SECONDS)
      return getFlag(key, defaultValue, LONG)
    }

  /**
   * Handler paths listed here are the ones to ignore when their handler is missing; the default
   * names nine paths.
   */
  val missingGmsgHandlersToIgnore: List<String>
    get() {
      val key = "gads:missing_gmsg_handlers_to_ignore"
      val defaultValue =
          listOf(
              "/noop",
              "/updateActiveView",
              "/trackActiveViewUnit",
              "/jsLoaded",
              "/impressionRecorded",
              "/refresh",
              "/requestReload",
              "/navigation",
              "/closeStoreOverlay",
          )
      return getFlag(key, defaultValue, LIST)
    }

  /**
   * The default is an empty string.
   */
  val experimentId: String
    get() {
      val key = "gads:sdk_core_constants:experiment_id"
      val defaultValue = ""
      return getFlag(key, defaultValue, STRING)
    }
}
