/*
 * checkFullyVisible uses f.d's width and height as the target size. It reports full visibility
 * only when both flags h and j are set and both f.g and f.i match that size exactly. For example,
 * with d at 300x250, g at 300x250 and i at 300x249, no event is sent. Each matching call launches
 * onMediaViewFullyVisible again for every entry of b.
 */
package app.ads

import ads_mobile_sdk.f93
import ads_mobile_sdk.ff1
import ads_mobile_sdk.q33
import ads_mobile_sdk.yg0

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaViewVisibilityObserver(uiScope: CoroutineScope, listeners: Map<String, Any?>) :
    yg0(uiScope, listeners), MediaViewVisibilityListener {
    override suspend fun checkFullyVisible(f: f93) {
        val width = f.d.width()
        val height = f.d.height()
        val primaryFullyVisible = f.h && f.g.height() == height && f.g.width() == width
        val secondaryFullyVisible = f.j && f.i.height() == height && f.i.width() == width
        if (primaryFullyVisible && secondaryFullyVisible) {
            for (entry in b.entries) {
                a.launch(EmptyCoroutineContext, block = q33(ff1("onMediaViewFullyVisible", entry.key, entry.value, null), null))
            }
        }
    }
}
