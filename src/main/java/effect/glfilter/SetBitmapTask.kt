package effect.glfilter

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import gl.util.GlUtil

/** On the GL thread: uploads bitmap as the renderer's input texture and fits it to the output. */
class SetBitmapTask(private val renderer: GLRenderer, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        if (renderer.inputTextureId == -1) {
            renderer.inputTextureId = GlUtil.createTexture(bitmap)
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.inputTextureId)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        }
        renderer.imageWidth = bitmap.width
        renderer.imageHeight = bitmap.height
        renderer.setup()
    }
}
