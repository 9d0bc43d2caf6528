/*
 * Draw step for a RenderPass that binds the source texture to unit 0 and the LUT texture to unit
 * 1, then sets intensity and exposure uniforms for the shader.
 */
package app.filter5

import android.opengl.GLES20
import app.gl5.ShaderProgram

class LutBindAction(
    private val textureId: Int,
    private val lutTexture: GLLutTexture
) : RenderPass.Drawer {

    /**
     * Fixed values, so each pass applies the LUT at full strength with no exposure shift.
     */
    private val intensity: Float = 1.0f
    private val exposure: Float = 0.0f

    override fun run(program: ShaderProgram) {
        // setup input texture
        val glLutTexture = lutTexture
        // Unit 0 is made active before binding so the source texture lands on the unit that the
        // sampler uniform, set to 0, reads from.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glUniform1i(program.getUniformLocation("inputImageTexture"), 0)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // Nearest filtering and edge clamping are stored on the source texture object itself, so
        // they stay in effect after this pass.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        program.bindTextureFromInput("inputImageTexture2", 1, glLutTexture.texture)
        program.setUniform1f("intensity", intensity)
        program.setUniform1f("exposure", exposure)
    }

}
