/*
 * Holds the settings for a native ad request, adding an ad size, a size list, optional video
 * options and a responsive flag to the common fields handed to f_2. Instances come only from
 * Builder.build. It gathers the values collected through the inherited i_2 builder and refuses a
 * missing ad unit ID.
 */
package ads.core

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.f_2
import com.google.android.libraries.ads.mobile.sdk.common.i_2
import com.google.android.libraries.ads.mobile.sdk.common.u_2

class NativeAdConfig private constructor(
    adUnitId: String,
    keywords: Set<@JvmSuppressWildcards String>,
    contentUrl: String,
    customTargeting: Map<@JvmSuppressWildcards String, @JvmSuppressWildcards Array<String>>,
    extras: Bundle,
    excludedIds: Set<@JvmSuppressWildcards String>,
    blockedIds: Set<@JvmSuppressWildcards String>,
    options: Map<@JvmSuppressWildcards String, @JvmSuppressWildcards Any>,
    requestAgent: String,
    mediationTag: String,
    timeoutMillis: Long,
    override val adSize: AdSize,
    override val adSizes: List<AdSize>,
    override val videoOptions: u_2?,
    override val isResponsive: Boolean,
    enabled: Boolean
) : f_2(
    adUnitId, keywords, contentUrl, customTargeting, extras, excludedIds, blockedIds, options, requestAgent, mediationTag, timeoutMillis, enabled
), AdConfig {
    /**
     * The private primary constructor keeps the size list tied to the size, because the public
     * constructor wraps the single size in a one-item list.
     */
    class Builder private constructor(
        adUnitId: String,
        private val adSize: AdSize,
        private val adSizes: List<AdSize>
    ) : i_2(adUnitId) {
        /**
         * Stays null unless setVideoOptions is called; responsive starts false and goes to the
         * config as it is.
         */
        private var videoOptions: u_2? = null
        private var responsive = false
        constructor(adUnitId: String, adSize: AdSize) : this(adUnitId, adSize, listOf(adSize))

        /**
         * Returns this typed as Builder, so setVideoOptions can hand back the Builder for chained
         * calls that end in build.
         */
        override fun p(): Builder {
            return this
        }

        fun setVideoOptions(videoOptions: u_2): Builder {
            this.videoOptions = videoOptions
            return p()
        }

        fun build(): NativeAdConfig {
            // A null from d() stops the build with IllegalArgumentException carrying this message;
            // any other value goes on unchecked.
            val adUnitId = requireNotNull(d()) { "Ad unit ID cannot be null." }

            // These arguments are positional, so their order must follow the private constructor's
            // parameter list; swapping two accessors of the same type would still compile but fill
            // the wrong fields.
            return NativeAdConfig(
                adUnitId,
                e(),
                f(),
                g(),
                h(),
                i(),
                j(),
                a(),
                l(),
                m(),
                k(),
                adSize,
                adSizes,
                videoOptions,
                responsive,
                n()
            )
        }
    }
}
