/*
 * Passes context, profile name provider and flags unchanged to im_2 and adds nothing.
 */
package app.ads

import ads_mobile_sdk.cm0
import ads_mobile_sdk.im_2
import android.content.Context

public class ProfiledWebViewHost(
    context: Context,
    webViewProfileNameProvider: WebViewProfileNameProvider,
    flags: cm0
) : im_2(context, webViewProfileNameProvider, flags) {

}
