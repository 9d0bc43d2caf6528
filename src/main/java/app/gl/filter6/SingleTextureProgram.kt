package app.gl.filter6

import android.opengl.GLES20
import app.gl.filter2.ShaderProgram

/**
 * A shader program that binds a 2D texture to the "inputImageTexture" uniform on texture unit 0.
 */
class SingleTextureProgram(vertexShader: String, fragmentShader: String) : ShaderProgram(vertexShader, fragmentShader) {

    override fun bindTexture(textureId: Int, extra: Int, name: String) {
        // glUniform1i only affects the current program, so this must come first.
        GLES20.glUseProgram(programId)
        val textureLoc = GLES20.glGetUniformLocation(programId, "inputImageTexture")
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // Zero must match the GL_TEXTURE0 unit activated above.
        GLES20.glUniform1i(textureLoc, 0)
    }
}
