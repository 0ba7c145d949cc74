/*
 * Describes a linear gradient from a start point to an end point, with its tile mode, flags,
 * colors, and optional stops and local matrix, and converts it to a ShaderProto. Equality comes
 * from the data class over all seven constructor fields.
 */
package shader

import color.Color4f
import com.microsoft.clarity.models.display.paints.shaders.ShaderType
import geometry.Point2
import proto.ShaderProto

data class LinearGradientShader(
    private val start: Point2,
    private val end: Point2,
    private val tileMode: Long,
    private val gradFlags: Long,
    private val colors: List<Color4f>,
    private val pos: List<Float>?,
    private val localMatrix: List<Float>?
) : Shader() {
    override val shaderType = ShaderType.LinearGradientShader

    override fun toProto(): ShaderProto {
        return ShaderProto.newBuilder()
            .setType(shaderType.toProtobufType())
            .setStart(start.toPointProto())
            .setEnd(end.toPointProto())
            .setTileMode(tileMode)
            .setGradFlags(gradFlags)
            .addAllColors(colors.map { it.toColorProto() }.toList())
            .apply {
                // A null list adds nothing, so a null pos or localMatrix produces the same proto
                // as an empty one.
                this@LinearGradientShader.pos?.let { addAllPos(it) }
                this@LinearGradientShader.localMatrix?.let { addAllLocalMatrix(it) }
            }
            .build()
    }
}
