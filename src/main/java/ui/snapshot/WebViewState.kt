/*
 * Holds a weak reference to a web view with its id, capture time and visibility; only the focused
 * flag can change after construction.
 */
package ui.snapshot

import java.lang.ref.WeakReference

class WebViewState(
    private val webView: WeakReference<*>,
    private val viewId: Int,
    private val timestamp: Long,
    private val visible: Boolean,
    private var focused: Boolean = false,
) {
    fun getWebView() = webView
    fun getViewId() = viewId
    fun getTimestamp() = timestamp
    fun isVisible() = visible
    fun isFocused() = focused
    fun setFocused(value: Boolean) {
        focused = value
    }
}
