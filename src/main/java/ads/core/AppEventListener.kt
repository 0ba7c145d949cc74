/*
 * Gives b a default body that does nothing, so implementers may leave it out.
 */
package ads.core

import com.google.android.libraries.ads.mobile.sdk.common.d_2
import com.google.android.libraries.ads.mobile.sdk.common.q_2

interface AppEventListener : d_2, q_2 {
    override fun b(name: String, value: String?) {}
}
