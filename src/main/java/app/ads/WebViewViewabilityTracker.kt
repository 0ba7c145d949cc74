/*
 * Viewability tracker bound to an ad WebView; it forwards its scope, emitter, display helper,
 * clock, flags and request type to BaseViewabilityTracker and passes it the WebView when
 * constructed.
 */
package app.ads

import ads_mobile_sdk.AdWebView
import ads_mobile_sdk.BaseViewabilityTracker
import ads_mobile_sdk.DisplayUtil
import ads_mobile_sdk.Flags
import ads_mobile_sdk.RequestType
import ads_mobile_sdk.WebViewViewabilityEventEmitter
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.optionals.getOrNull

class WebViewViewabilityTracker(
    uiScope: CoroutineScope,
    webViewViewabilityEventEmitter: WebViewViewabilityEventEmitter,
    displayUtil: DisplayUtil,
    optionalWebView: Optional<*>,
    clock: Clock,
    flags: Flags,
    requestType: RequestType,
) :
    BaseViewabilityTracker(
        uiScope,
        webViewViewabilityEventEmitter,
        displayUtil,
        clock,
        flags,
        requestType,
    ) {
  init {
    // An empty Optional gives null, and any content that is not an AdWebView throws
    // ClassCastException.
    val webView = optionalWebView.getOrNull() as AdWebView?
    setWebView(webView)
    // setWebView runs even for null, but startTracking is called only when a WebView was given.
    if (webView != null) {
      startTracking(webView)
    }
  }
}
