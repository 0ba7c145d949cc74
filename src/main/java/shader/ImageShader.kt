/*
 * Describes a shader that draws an image with a translation pair, an optional matrix and optional
 * sampling, and serializes it into a ShaderProto. The tile modes and color space are mutable
 * properties set after construction, and each is written only when it is non-null.
 */
package shader

import color.Color4f
import com.microsoft.clarity.models.display.paints.shaders.ShaderType
import image.Image
import image.SamplingOptions
import proto.ShaderProto

data class ImageShader(
    val tX: Long,
    val tY: Long,
    val matrix: List<Float>?,
    val raw: Boolean,

    @Transient
    val image: Image,

    val sampling: SamplingOptions?
) :
    Shader() {

    override val shaderType = ShaderType.ImageShader

    /**
     * These four vars are outside the constructor, so the custom equals, hashCode and toString
     * ignore them, and copy() does not carry them over. Two shaders that differ only here compare
     * equal.
     */
    var tileModeX : Int? = null
    var tileModeY : Int? = null
    var secondTileModeY : Int? = null

    var colorSpace: Color4f? = null

    /**
     * Type, tX, tY and raw are always written. Each optional value is skipped when it is null, so
     * a null tileModeX, for example, never reaches the builder.
     */
    override fun toProto(): ShaderProto {
        return ShaderProto.newBuilder()
            .setType(shaderType.toProtobufType())
            .setTX(tX)
            .setTY(tY)
            .setRaw(raw)
            .apply {
                this@ImageShader.matrix?.let { addAllMatrix(it) }
                this@ImageShader.sampling?.let { setSampling(it.toProto())}
                this@ImageShader.tileModeX?.let { setTileModeX(it) }
                this@ImageShader.tileModeY?.let { setTileModeY(this@ImageShader.tileModeY ?: 0) }
                this@ImageShader.secondTileModeY?.let { setSecondTileModeY(this@ImageShader.secondTileModeY ?: 0) }

                this@ImageShader.colorSpace?.let { setColorSpace(it.toColorProto()) }
            }
            .build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageShader) return false

        if (tX != other.tX) return false
        if (tY != other.tY) return false
        if (matrix != other.matrix) return false
        if (raw != other.raw) return false
        // The image is part of equality and hashing even though it is marked @Transient, which
        // only keeps it out of JVM serialization.
        if (image != other.image) return false
        if (sampling != other.sampling) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tX.hashCode()
        result = 31 * result + tY.hashCode()
        result = 31 * result + (matrix?.hashCode() ?: 0)
        result = 31 * result + (if (raw) 1 else 0)
        result = 31 * result + image.hashCode()
        result = 31 * result + (sampling?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageShader(tX=$tX, tY=$tY, matrix=$matrix, raw=$raw, image=$image, sampling=$sampling)"
    }
}
