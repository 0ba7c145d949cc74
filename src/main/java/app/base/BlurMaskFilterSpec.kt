/*
 * Holds blur mask filter settings as a value object and builds a MaskFilterProto from them, with
 * the type field always taken from the fixed BlurMaskFilter type.
 */
package app.base

import app.drawing.MaskFilterProto

import com.microsoft.clarity.models.display.paints.maskfilters.MaskFilterType

class BlurMaskFilterSpec(
    private val sigma: Float,
    private val style: Int,
    private val respectCTM: Boolean,
) : AppBaseComponent() {
    val maskFilterType: MaskFilterType = MaskFilterType.BlurMaskFilter

    override fun toProto(): MaskFilterProto {
        return MaskFilterProto.newBuilder()
            .setType(maskFilterType.toProtobufType())
            .setSigma(sigma)
            .setStyle(style)
            .setRespectCTM(respectCTM)
            .build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlurMaskFilterSpec) return false

        if (!sigma.equals(other.sigma)) return false
        if (style != other.style) return false
        if (respectCTM != other.respectCTM) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sigma.hashCode()
        // For a sigma hash h, style 2 and respectCTM true, the result is 31 * (31 * h + 2) + 1.
        result = 31 * result + style
        result = 31 * result + (if (respectCTM) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Labels the output BlurMaskFilter rather than the class name.
        return "BlurMaskFilter(sigma=$sigma, style=$style, respectCTM=$respectCTM)"
    }
}
