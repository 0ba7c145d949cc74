/*
 * Describes a shader made of one Color4f and an optional list of color-space floats, and converts
 * it to a ShaderProto. Equality, hashing and text form are all based on those two values.
 */
package shader

import color.Color4f
import com.microsoft.clarity.models.display.paints.shaders.ShaderType
import proto.ColorSpaceProto
import proto.ShaderProto

internal class Color4Shader(private val color4f: Color4f, private val colorSpaceData: List<Float>? = null) :
    Shader() {

    override val shaderType = ShaderType.Color4Shader

    override fun toProto(): ShaderProto {
        return ShaderProto.newBuilder()
            .setType(shaderType.toProtobufType())
            .setColor4f(color4f.toColorProto()).apply {
                // The color-space message is set only when the list is non-null. An empty list
                // still sets an empty ColorSpaceProto, so null and empty lists serialize
                // differently.
                this@Color4Shader.colorSpaceData?.let {
                    setColorSpaceData(ColorSpaceProto.newBuilder().addAllValues(it).build())
                }
            }
            .build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Color4Shader) return false

        if (color4f != other.color4f) return false
        if (colorSpaceData != other.colorSpaceData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color4f.hashCode()
        result = 31 * result + (colorSpaceData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Color4Shader(color4f=$color4f, colorSpaceData=$colorSpaceData)"
    }
}
