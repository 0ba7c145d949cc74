/*
 * Contract for a handler tied to one gmsg type; every member except getEventType and handleEvent
 * has a default.
 */
package app.ads

import ads_mobile_sdk.GmaWebView
import ads_mobile_sdk.GmsgHandlerException
import ads_mobile_sdk.GmsgType

interface AdEventHandler {
  val delegate: AdEventHandler get() = this

  fun getEventType(): GmsgType

  /**
   * Defaults to false, so an implementation is enabled only by overriding this.
   */
  val isEnabled: Boolean get() = false

  /**
   * Handles a gmsg sent by the ad's web view.
   */
  @Throws(GmsgHandlerException::class)
  suspend fun handleEvent(webView: GmaWebView, params: Map<String, String>)

  fun getErrorMessage(): String? = null

  fun onAdKeyChanged(adKey: String) {}
}
