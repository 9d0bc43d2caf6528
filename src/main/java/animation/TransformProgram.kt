/*
 * Shader filter that draws an input texture with a 3x3 transform matrix and the input's width and
 * height as uniforms. Texture wrapping is switched to mirrored repeat only for the duration of the
 * draw.
 */
package animation

import android.opengl.GLES20
import app.filter2.BaseFilter
import app.gl6.GlTexture
import com.weltetec.depthEditor.R
import com.prilaren.utils.EncryptShaderUtil

class TransformProgram : BaseFilter(EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.lsq_perspective_fs)) {

    /**
     * Defaults to identity: indices 0, 4 and 8 form the diagonal of the 3x3 layout.
     */
    var transformMatrix = FloatArray(9){
        if (it == 0 || it == 4 || it == 8) {
            1f
        } else {
            0f
        }
    }
    private var transformLocation = 0
    private var width = 1f
    private var widthLocation = 0
    private var height = 1f
    private var heightLocation = 0

    override fun onInitLocations(): Boolean {
        transformLocation = getUniformLocation("transformMatrix")
        widthLocation = getUniformLocation("width")
        heightLocation = getUniformLocation("height")
        return true
    }

    override fun onBeforeDraw() {
        setUniform1fvCount(transformLocation, transformMatrix)
        setUniform1f(width, widthLocation)
        setUniform1f(height, heightLocation)

        // These settings apply to the texture bound to GL_TEXTURE_2D at this point, and
        // onAfterDraw sets clamp to edge back afterwards.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_MIRRORED_REPEAT)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_MIRRORED_REPEAT)
    }

    override fun onAfterDraw() {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
    }

    override fun renderTo(input: GlTexture?, output: GlTexture?): Boolean {
        // Width and height come from each input, so onBeforeDraw uploads the size of the texture
        // last passed here; input must not be null.
        width = input!!.width.toFloat()
        height = input.height.toFloat()
        return super.renderTo(input, output)
    }

    override fun setParams(params: FloatArray) {
        // Replaces the array reference instead of copying values into the existing array.
        this.transformMatrix = params
    }
}
