package effect.glfilter

import android.opengl.GLES20

/** On the GL thread: deletes the renderer's input texture. */
class DestroyTask(private val renderer: GLRenderer) : Runnable {
    override fun run() {
        GLES20.glDeleteTextures(1, intArrayOf(renderer.inputTextureId), 0)
        renderer.inputTextureId = -1
    }
}
