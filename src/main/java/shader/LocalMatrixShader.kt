/*
 * Wraps an optional inner shader with a matrix. toProto nests the inner shader's own proto
 * recursively, and a null inner shader leaves that field unset.
 */
package shader

import com.microsoft.clarity.models.display.paints.shaders.ShaderType
import proto.ShaderProto

data class LocalMatrixShader(
    val matrix: List<Float>,
    val shader: Shader?
) : Shader() {
    override val shaderType = ShaderType.LocalMatrixShader

    override fun toProto(): ShaderProto {
        return ShaderProto.newBuilder()
            .setType(shaderType.toProtobufType())
            .addAllMatrix(matrix)
            .apply {
                this@LocalMatrixShader.shader?.let { setShader(it.toProto()) }
            }
            .build()
    }
}
