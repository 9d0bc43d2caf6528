package effect.glfilter

import android.opengl.GLES20

/** On the GL thread: makes filter the renderer's filter, freeing the one it replaces, and links it. */
class InitTask(private val renderer: GLRenderer, private val filter: RenderState) : Runnable {
    override fun run() {
        val old = renderer.filter
        renderer.filter = filter
        if (old !== filter && old.initialized) {
            old.initialized = false
            GLES20.glDeleteProgram(old.programId)
            old.release()
        }
        filter.prepare()
        GLES20.glUseProgram(filter.programId)
    }
}
