/*
 * Describes a radial gradient by center and radius, plus tile mode, flags, colors, and optional
 * stops and local matrix, and writes it into a ShaderProto. Data-class equality covers every
 * constructor field.
 */
package shader

import color.Color4f
import com.microsoft.clarity.models.display.paints.shaders.ShaderType
import geometry.Point2
import proto.ShaderProto

data class RadialGradientShader(
    private val center: Point2,
    private val radius: Float,
    private val tileMode: Long,
    private val gradFlags: Long,
    private val colors: List<Color4f>,
    private val pos: List<Float>?,
    private val localMatrix: List<Float>?
) :
    Shader() {
    override val shaderType = ShaderType.RadialGradientShader

    override fun toProto(): ShaderProto {
        return ShaderProto.newBuilder()
            .setType(shaderType.toProtobufType())
            .setCenter(center.toPointProto())
            .setRadius(radius)
            .setTileMode(tileMode)
            .setGradFlags(gradFlags)
            .addAllColors(colors.map { it.toColorProto() }.toList())
            .apply {
                // Each color is converted on its own and keeps its list order. The optional lists
                // are added only when non-null, so null and empty give the same output.
                this@RadialGradientShader.pos?.let { addAllPos(it) }
                this@RadialGradientShader.localMatrix?.let { addAllLocalMatrix(it) }
            }
            .build()
    }
}
