package effect.glfilter

import android.opengl.GLES20

/** Uploads one float uniform when the filter's queued tasks run on the GL thread. */
class FloatUniformTask(private val location: Int, private val value: Float) : Runnable {
    override fun run() {
        GLES20.glUniform1f(location, value)
    }
}
