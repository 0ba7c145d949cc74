/*
 * Fails if first is null, naming it by name, then builds an mz0 from second and flag only.
 */
package app.ads

import ads_mobile_sdk.mz0
import kotlin.jvm.internal.Intrinsics

fun createPair(first: PairElement?, name: String?, second: PairElement?, flag: Boolean): mz0 {
    Intrinsics.checkNotNullParameter(first, name)
    return mz0(second, flag)
}
