package app.ads

import ads_mobile_sdk.AdSpamClient
import ads_mobile_sdk.BaseGmaWebViewClient
import ads_mobile_sdk.GmaUtil
import ads_mobile_sdk.GmaWebView
import ads_mobile_sdk.GmsgHandleBlock
import ads_mobile_sdk.ResourceLoadBlock
import ads_mobile_sdk.SdkFlags
import android.net.Uri
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * WebViewClient for a [GmaWebView]. gmsg URIs loaded as resources are
 * handled right away, other resource loads in the background.
 *
 * @param backgroundScope - Coroutine scope for async operations.
 */
class GmaWebViewClient(
    jsContext: JsBridgeContext,
    gmaWebView: GmaWebView,
    backgroundScope: CoroutineScope,
    gmaUtil: GmaUtil,
    adSpamClient: AdSpamClient,
    flags: SdkFlags
) : BaseGmaWebViewClient(
    jsContext,
    gmaWebView,
    backgroundScope,
    gmaUtil,
    adSpamClient,
    flags,
) {
  /**
   * Handles gmsg URIs on the calling thread; any other loaded resource
   * is passed to a task in the background scope.
   *
   * @param view - The WebView that loaded the resource.
   * @param url - The URL of the loaded resource.
   */
  override fun onLoadResource(view: WebView, url: String) {
    // Each resource URL is parsed once and then sent down one of two paths.
    val uri = Uri.parse(url)
    if (UriChecks.isGmsgUri(uri)) {
      // runBlocking blocks the WebView callback thread until the gmsg is handled, so gmsgs are
      // processed in load order.
      runBlocking(
        block = GmsgHandleBlock(this, uri, null)
      )
      // gmsg URIs never reach the background resource handling.
      return
    }

    // Other resources do not block the WebView thread; completion order is not guaranteed.
    backgroundScope.launch(
      block = ResourceLoadBlock(this, url, null),
    )
  }
}
