package app.ads

import ads_mobile_sdk.AdOverlayImpl
import ads_mobile_sdk.CloseReason
import ads_mobile_sdk.GmaWebView
import ads_mobile_sdk.GmsgType

// Handles the close gmsg by marking the web view's ad overlay as closed for a
// custom reason and finishing its Activity.
class CloseActivityHandler : AdEventHandler {

    /**
     * Only close gmsgs are routed to this handler.
     */
    override fun getEventType(): GmsgType = GmsgType.GMSG_CLOSE

    override suspend fun handleEvent(webView: GmaWebView, params: Map<String, String>) {
        // Without an overlay nothing happens. The cast assumes every overlay is an AdOverlayImpl.
        webView.adOverlay?.let { overlay ->
            val adOverlay = overlay as AdOverlayImpl
            // The reason is set before finish so that it is already in place when the Activity
            // closes.
            adOverlay.closeReason = CloseReason.CUSTOM
            adOverlay.activity?.let { activity ->
                activity.finish()
            }
        }
    }
}
