/*
 * Builds one ShaderProgram at construction from two shader assets loaded by EncryptedAssetLoader,
 * the vertex shader first and then the fragment shader. VertexBuffers groups optional vertex,
 * texture-coordinate and index buffers, and all three default to null.
 */
package app.fennotix

import app.gl5.ShaderProgram
import app.shader.asset.EncryptedAssetLoader
import java.nio.FloatBuffer
import java.nio.IntBuffer

class ProgramHolder {
    class VertexBuffers(
        val vertices:
        FloatBuffer? = null,
        val texCoords:
        FloatBuffer? = null,
        val indices:
        IntBuffer? = null
    )
    val program: ShaderProgram

    init {
        val vertexShader = EncryptedAssetLoader.loadShaderAsset(
            "aa12c71970c1e5516ffecf9b98f28947"
        )
        val fragmentShader = EncryptedAssetLoader.loadShaderAsset(
            "0593a6ed5380bae90ef11e08e52de635"
        )
        program = ShaderProgram(vertexShader, fragmentShader)
    }
}
