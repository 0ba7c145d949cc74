/*
 * Describes a sweep gradient around a center between a start angle and an end angle, with tile
 * mode, flags, colors, and optional stops and local matrix, and writes it into a ShaderProto.
 * Data-class equality covers all eight constructor fields.
 */
package shader

import color.Color4f
import com.microsoft.clarity.models.display.paints.shaders.ShaderType
import geometry.Point2
import proto.ShaderProto

data class SweepGradientShader(
    private val center: Point2,
    private val startAngle: Float,
    private val endAngle: Float,
    private val tileMode: Long,
    private val gradFlags: Long,
    private val colors: List<Color4f>,
    private val pos: List<Float>?,
    private val localMatrix: List<Float>?
) :
    Shader() {
    override val shaderType = ShaderType.SweepGradientShader

    override fun toProto(): ShaderProto {
        return ShaderProto.newBuilder()
            .setType(shaderType.toProtobufType())
            .setCenter(center.toPointProto())
            .setStartAngle(startAngle)
            .setEndAngle(endAngle)
            .setTileMode(tileMode)
            .setGradFlags(gradFlags)
            .addAllColors(colors.map { it.toColorProto() }.toList())
            .apply {
                // The optional lists are appended only when non-null, so a null list and an empty
                // one give identical output.
                this@SweepGradientShader.pos?.let { addAllPos(it) }
                this@SweepGradientShader.localMatrix?.let { addAllLocalMatrix(it) }
            }
            .build()
    }
}
