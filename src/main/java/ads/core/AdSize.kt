/*
 * Describes an ad's size in dp, with optional adaptive flags, and converts it to pixels for a
 * given Context. Fixed sizes come from the companion constants or the public two-argument
 * constructor. The companion's adaptive factories first read the screen height in dp for a chosen
 * orientation, derive a height from it, and then call the private constructor. Every path ends in
 * the init checks, which reject negative sizes other than the fluid markers and any mix of
 * adaptive kinds. Equality and hashing go by label and dimensions, not by the adaptive flags.
 */
package ads.core

import ads_mobile_sdk.fp0
import android.content.Context
import android.util.TypedValue
import mathutil.MathUtils
import java.util.Objects

/**
 * Only the private constructor can set a custom label or the anchored, inline and largeAnchored
 * flags, and at most one of those three flags may be true.
 */
class AdSize private constructor(
    val width: Int,
    val height: Int,
    label: String?,
    val anchored: Boolean,
    val inline: Boolean,
    val largeAnchored: Boolean,
) {

    constructor(
        width: Int,
        height: Int,
    ) : this(width, height, null, false, false, false)

    /**
     * With no label given, one is built from the numbers, so 468 by 60 gives 468x60_as; BANNER and
     * FLUID pass their own label.
     */
    val label: String = label ?: "${width}x${height}_as"

    // A width of -3 and a height of -4 mark a fluid size.
    init {
        // Zero passes these two checks; only an inline size must also have a height of at least 1.
        require(!(width < 0 && width != -3)) { "Invalid width for AdSize: $width" }
        require(!(height < 0 && height != -4)) { "Invalid height for AdSize: $height" }
        require(!inline || !anchored) { "AdSize cannot be both inline and anchored adaptive" }
        require(!inline || !largeAnchored) { "AdSize cannot be both inline and large anchored adaptive" }
        require(!anchored || !largeAnchored) { "AdSize cannot be both anchored and large anchored adaptive" }
        require(!inline || height >= 1) { "An inline AdSize must have a positive height" }
    }

    fun getHeightInPixels(context: Context): Int {
        // A fluid height has no pixel size, so -1 is returned instead of a measured value.
        if (height != -4 && height != -3) {
            val dm = context.resources.displayMetrics
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the dp value is scaled by the display
            // density and toInt truncates it: 50 dp at density 2.75 gives 137.5, returned as 137.
            return TypedValue.applyDimension(1, height.toFloat(), dm).toInt()
        } else {
            return -1
        }
    }

    fun getWidthInPixels(context: Context): Int {
        if (width != -4 && width != -3) {
            val dm = context.resources.displayMetrics
            return TypedValue.applyDimension(1, width.toFloat(), dm).toInt()
        } else {
            return -1
        }
    }

    override fun equals(obj: Any?): Boolean {
        return if (obj is AdSize) {
            // The adaptive flags play no part here, so an anchored size and a plain size with the
            // same width, height and default label compare equal.
            this.width == obj.width && this.height == obj.height && label == obj.label
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Objects that are equal share label, width and height, and so also share isFluid, which
        // keeps their hashes equal.
        return Objects.hash(label, this.isFluid)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // The result always keeps a space after the label and adds fluid only for the fluid size,
        // so 468 by 60 prints as 468x60_as followed by a space.
        builder.append(this.label)
        builder.append(" ")
        if (this.isFluid) {
            builder.append("fluid")
        }
        return builder.toString()
    }

    val isFluid: Boolean
        get() = width == -3 && this.height == -4

    companion object {
        @JvmField
        val BANNER: AdSize
        @JvmField
        val FULL_BANNER: AdSize
        @JvmField
        val LARGE_BANNER: AdSize
        @JvmField
        val LEADERBOARD: AdSize
        @JvmField
        val MEDIUM_RECTANGLE: AdSize
        @JvmField
        val FLUID: AdSize

        init {
            BANNER = AdSize(320, 50, "320x50_mb", false, false, false)
            FULL_BANNER = AdSize(468, 60)
            LARGE_BANNER = AdSize(320, 100)
            LEADERBOARD = AdSize(728, 90)
            MEDIUM_RECTANGLE = AdSize(300, 250)
            // FLUID carries both fluid markers, which getWidthInPixels and getHeightInPixels turn
            // into -1.
            FLUID = AdSize(-3, -4, "320x50_mb", false, false, false)
        }

        private fun getScreenHeightDpForOrientation(
            context: Context,
            adSizeOrientation: Int,
        ): Int {
            val appContext = context.applicationContext
            val resources = appContext.resources
            val displayMetrics = resources.displayMetrics
            // Orientation 0 keeps the current orientation. A value other than the current
            // Configuration orientation (1 portrait, 2 landscape) means a rotated screen, so
            // today's width in dp stands in for the height. Example: a portrait screen of 1080 by
            // 2340 px at density 3 gives 360 dp when asked for 2, and 780 dp when asked for 1 or
            // 0.
            return if (adSizeOrientation != resources.configuration.orientation && adSizeOrientation != 0) {
                MathUtils.floatToInt(displayMetrics.widthPixels / displayMetrics.density)
            } else {
                MathUtils.floatToInt(displayMetrics.heightPixels / displayMetrics.density)
            }
        }

        private fun createAnchoredAdaptiveSize(
            context: Context,
            width: Int,
            orientation: Int,
        ): AdSize {
            // The cap is 15% of the screen height in dp, never above 90: 780 dp gives 117, which
            // is cut to 90, while 300 dp gives 45.
            val maxHeight =
                minOf(90, MathUtils.doubleToInt(getScreenHeightDpForOrientation(context, orientation).toDouble() * 0.15))
            // The wanted height scales the width by 90/728 above 655, is a flat 81 from 633 to
            // 655, scales by 60/468 from 527 to 632, is a flat 68 from 433 to 526, and scales by
            // 50/320 below that. It is then cut to maxHeight and raised to at least 50. Example:
            // width 640 on a 780 dp screen gives 81; width 320 on a 300 dp screen wants 50, is
            // capped to 45, then raised back to 50.
            return AdSize(
                width, maxOf(
                    minOf(
                        if (width > 655) MathUtils.floatToInt((width.toFloat() / 728.0f * 90.0f)) else if (width > 632) 81 else if (width > 526) MathUtils.floatToInt(
                            width.toFloat() / 468.0f * 60.0f
                        ) else if (width > 432) 68 else MathUtils.floatToInt(width.toFloat() / 320.0f * 50.0f),
                        maxHeight
                    ), 50
                ), null, true, false, false
            )
        }

        private fun createLargeAnchoredAdaptiveSize(
            context: Context,
            width: Int,
            orientation: Int,
        ): AdSize {
            // The cap is 20% of the screen height in dp, at most 150. The wanted height is the
            // width scaled by 100/320 but at least 100, and the result is floored at 50. Example:
            // width 480 on a 780 dp screen wants 150 and the cap of 150 keeps it; on a 400 dp
            // screen the cap of 80 gives 80.
            val maxHeight =
                minOf(150, MathUtils.doubleToInt(getScreenHeightDpForOrientation(context, orientation).toDouble() * 0.2))
            return AdSize(
                width, maxOf(
                    minOf(maxOf(100, MathUtils.floatToInt((width.toFloat() / 320.0f * 100.0f))), maxHeight), 50
                ), null, false, false, true
            )
        }

        /**
         * Orientation 0 sizes for the current orientation; the landscape and portrait variants
         * pass 2 and 1.
         */
        fun getAnchoredAdaptiveBannerSize(
            context: Context,
            width: Int,
        ): AdSize {
            return createAnchoredAdaptiveSize(context, width, 0)
        }

        fun getCurrentOrientationInlineAdaptiveBannerSize(
            context: Context,
            width: Int,
        ): AdSize {
            // The whole current screen height in dp becomes the inline maximum, for example 780 on
            // the portrait screen described above.
            return getInlineAdaptiveBannerSize(
                width, getScreenHeightDpForOrientation(context, 0)
            )
        }

        fun getInlineAdaptiveBannerSize(
            width: Int,
            maxHeight: Int,
        ): AdSize {
            if (maxHeight < 50) {
                // Heights from 1 to 49 are accepted but reported through fp0.c first; at 0 or
                // below the message is sent and then the require throws IllegalArgumentException.
                fp0.c("The maximum height set for the inline adaptive ad size was ${maxHeight} dp, which is below the minimum recommended value of 50 dp.")
            }
            require(maxHeight >= 1) { "Invalid maxHeight for inline adaptive banner: $maxHeight" }
            // The inline flag makes init demand a height of at least 1, which the require above
            // already guarantees.
            return AdSize(width, maxHeight, null, false, true, false)
        }

        fun getLandscapeAnchoredAdaptiveBannerSize(
            context: Context,
            width: Int,
        ): AdSize {
            return createAnchoredAdaptiveSize(context, width, 2)
        }

        fun getLandscapeInlineAdaptiveBannerSize(
            context: Context,
            width: Int,
        ): AdSize {
            return getInlineAdaptiveBannerSize(
                width, getScreenHeightDpForOrientation(context, 2)
            )
        }

        fun getLargeAnchoredAdaptiveBannerSize(
            context: Context,
            width: Int,
        ): AdSize {
            return createLargeAnchoredAdaptiveSize(context, width, 0)
        }

        fun getLandscapeLargeAnchoredAdaptiveBannerSize(
            context: Context,
            width: Int,
        ): AdSize {
            return createLargeAnchoredAdaptiveSize(context, width, 2)
        }

        fun getPortraitLargeAnchoredAdaptiveBannerSize(
            context: Context,
            width: Int,
        ): AdSize {
            return createLargeAnchoredAdaptiveSize(context, width, 1)
        }

        fun getPortraitAnchoredAdaptiveBannerSize(
            context: Context,
            width: Int,
        ): AdSize {
            return createAnchoredAdaptiveSize(context, width, 1)
        }

        fun getPortraitInlineAdaptiveBannerSize(
            context: Context,
            width: Int,
        ): AdSize {
            return getInlineAdaptiveBannerSize(
                width, getScreenHeightDpForOrientation(context, 1)
            )
        }
    }
}
