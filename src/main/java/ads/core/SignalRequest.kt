/*
 * Describes a signal request of a given type, pairing the shared fields passed to
 * SignalRequestBase with an optional ad size, a size list, video options and a responsive flag. A
 * Builder started with the signal type collects these values. Its build method then hands every
 * value, nulls included, to the private constructor.
 */
package ads.core

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.m_2
import com.google.android.libraries.ads.mobile.sdk.common.u_2
import signal.SignalRequestBase

class SignalRequest private constructor(
    signalType: String,
    adUnitId: String?,
    keywords: LinkedHashSet<@JvmSuppressWildcards String?>,
    contentUrl: String?,
    customTargeting: LinkedHashMap<@JvmSuppressWildcards String?, @JvmSuppressWildcards Array<String?>?>,
    extras: Bundle,
    excludedIds: HashSet<@JvmSuppressWildcards String?>,
    blockedIds: HashSet<@JvmSuppressWildcards String?>,
    options: LinkedHashMap<@JvmSuppressWildcards String?, @JvmSuppressWildcards Any?>,
    requestAgent: String?,
    mediationTag: String?,
    override val adSize: AdSize?,
    override val adSizes: List<AdSize>?,
    override val videoOptions: u_2?,
    override val isResponsive: Boolean
) : SignalRequestBase(
    signalType,
    adUnitId,
    keywords,
    contentUrl,
    customTargeting,
    extras,
    excludedIds,
    blockedIds,
    options,
    requestAgent,
    mediationTag
), AdConfig {
    /**
     * The fields start as null, an empty list and false, and build passes them on as they stand,
     * so a request can carry no ad size at all.
     */
    class Builder(signalType: String) : m_2(signalType) {
        private var adSize: AdSize? = null
        private var videoOptions: u_2? = null
        private var responsive = false
        private var adSizes: List<AdSize> = emptyList()
        override fun p(): Builder {
            return this
        }

        fun build(): SignalRequest {
            // Unlike NativeAdConfig.build, this does no null check, so the value passed as
            // adUnitId and the other nullable parameters may arrive as null. The order of these
            // positional calls must match the constructor's parameters.
            return SignalRequest(
                u(),
                d(),
                e(),
                f(),
                g(),
                h(),
                i(),
                j(),
                a(),
                l(),
                m(),
                adSize,
                adSizes,
                videoOptions,
                responsive
            )
        }
    }
}
