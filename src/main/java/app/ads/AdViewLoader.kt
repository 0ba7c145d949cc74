/*
 * Wraps container.k in a new vh2 built from its context and container.j(), then returns both as an
 * xi_2 inside d_2. Off the main thread the vh2 is built within the coroutine context read from the
 * service locator; on it, no context switch happens.
 */
package app.ads

import ads_mobile_sdk.a61
import ads_mobile_sdk.b80
import ads_mobile_sdk.vh2
import ads_mobile_sdk.xi_2
import ads_mobile_sdk.zo0
import android.os.Looper
import kotlinx.coroutines.withContext
import qa.d_2
import kotlin.coroutines.CoroutineContext

class AdViewLoader {

    suspend fun loadAd(container: a61): d_2 {

        val loadContext = (zo0.c.value as ServiceLocator as b80).s.get() as CoroutineContext
        val view = if (Looper.getMainLooper() == Looper.myLooper()) {
            vh2(container.k.context, container.j()).apply {
                addView(container.k)
            }
        } else {
            withContext(loadContext) {
                vh2(container.k.context, container.j()).apply {
                    addView(container.k)
                }
            }
        }

        return d_2(xi_2(container, view))
    }
}
