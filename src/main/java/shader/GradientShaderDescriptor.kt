/*
 * Groups the tile mode, flags, colors, optional stop positions and optional local matrix of a
 * gradient into a plain value holder with structural equality over all five fields.
 */
package shader

import color.Color4f

internal class GradientShaderDescriptor(
    val tileMode: Long,
    val gradFlags: Long,
    val colors: List<Color4f>,
    val pos: List<Float>?,
    val localMatrix: List<Float>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradientShaderDescriptor) return false

        if (tileMode != other.tileMode) return false
        if (gradFlags != other.gradFlags) return false
        if (colors != other.colors) return false
        if (pos != other.pos) return false
        if (localMatrix != other.localMatrix) return false

        return true
    }

    /**
     * Combines the five fields with the usual 31 multiplier. A null pos or localMatrix adds 0,
     * which matches equals treating two null lists as equal.
     */
    override fun hashCode(): Int {
        var result = tileMode.hashCode()
        result = 31 * result + gradFlags.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + (pos?.hashCode() ?: 0)
        result = 31 * result + (localMatrix?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GradientShaderDescriptor(tileMode=$tileMode, gradFlags=$gradFlags, colors=$colors, pos=$pos, localMatrix=$localMatrix)"
    }
}
