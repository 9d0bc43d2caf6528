/*
 * Adds a second texture input to a RenderState filter. initProgram, which prepare runs once, looks
 * up the inputTextureCoordinate2 attribute and the inputImageTexture2 sampler. Each draw then
 * calls onDrawArraysPre after the first texture is bound on unit 0 and before the quad is drawn.
 * That hook binds texture2Id on unit 3 and feeds texture2CoordBuffer to the attribute. release
 * deletes the second texture and clears uploaded, while recycle frees the bitmap on its own.
 */
package effect.glfilter

import android.graphics.Bitmap
import android.opengl.GLES20
import java.nio.FloatBuffer

/**
 * A filter with a second input: bitmap, uploaded to texture2Id on texture unit 3, sampled as
 * inputImageTexture2 at the inputTextureCoordinate2 coordinates.
 */
open class BitmapTexture(vertexShader: String, fragmentShader: String) : RenderState(vertexShader, fragmentShader) {
    var texture2Id = -1
    var texture2CoordBuffer: FloatBuffer? = null
    var bitmap: Bitmap? = null
    var uploaded = false
    private var texture2CoordinateAttribute = 0
    private var texture2Uniform = 0

    override fun initProgram() {
        super.initProgram()
        texture2CoordinateAttribute = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate2")
        texture2Uniform = GLES20.glGetUniformLocation(programId, "inputImageTexture2")
        GLES20.glEnableVertexAttribArray(texture2CoordinateAttribute)
    }

    override fun release() {
        GLES20.glDeleteTextures(1, intArrayOf(texture2Id), 0)
        texture2Id = -1
        uploaded = false
    }

    /** Recycles the second input's bitmap. */
    fun recycle() {
        val current = bitmap
        if (current != null && !current.isRecycled) {
            current.recycle()
        }
        bitmap = null
    }

    override fun onDrawArraysPre() {
        GLES20.glEnableVertexAttribArray(texture2CoordinateAttribute)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2Id)
        GLES20.glUniform1i(texture2Uniform, 3)
        // With a null texture2CoordBuffer no pointer is set, so the attribute keeps whatever
        // pointer it last had.
        texture2CoordBuffer?.let {
            it.position(0)
            GLES20.glVertexAttribPointer(texture2CoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, it)
        }
    }
}
