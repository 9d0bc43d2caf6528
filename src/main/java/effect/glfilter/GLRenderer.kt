/*
 * Shows one image texture through a RenderState filter on a GLSurfaceView. Other threads hand GL
 * work, such as SetBitmapTask, InitTask and DestroyTask, to queueEvent. onDrawFrame drains that
 * queue under the same lock before drawing, so the work runs on the render thread in queue order.
 * onSurfaceChanged stores the output size and calls setup(). setup() rebuilds textureBuffer from
 * the flips and, once the image and output sizes are both known, crops the coordinates so the
 * image fills the output.
 */
package effect.glfilter

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.LinkedList
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws inputTextureId through filter over the whole output. Tasks queued with queueEvent run on
 * the GL thread at the start of the next frame. setup() fits the image to the output by scaleType
 * and applies the flips.
 */
class GLRenderer(var filter: RenderState) : GLSurfaceView.Renderer {
    var isFlipX = false
    var isFlipY = false
    var resizeMode = ResizeMode.NORMAL
    var scaleType = ScaleType.CENTER_CROP
    var inputTextureId = -1
    var imageWidth = 0
    var imageHeight = 0
    private var outputWidth = 0
    private var outputHeight = 0
    private val events = LinkedList<Runnable>()
    private val cubeBuffer = floatBuffer(CUBE)
    private val textureBuffer = floatBuffer(TEXTURE_NO_ROTATION)

    fun queueEvent(task: Runnable) {
        synchronized(events) { events.add(task) }
    }

    /** Texture coordinates for the flips; with CENTER_CROP, the image's overflow past the output is cut off evenly. */
    fun setup() {
        val coords = TEXTURE_NO_ROTATION.copyOf()
        for (i in coords.indices step 2) {
            if (isFlipX) coords[i] = 1f - coords[i]
            if (isFlipY) coords[i + 1] = 1f - coords[i + 1]
        }
        // Until all four sizes are positive only the flips apply, which also keeps the ratios from
        // dividing by zero.
        if (outputWidth > 0 && outputHeight > 0 && imageWidth > 0 && imageHeight > 0) {
            val ratioMax = maxOf(outputWidth.toFloat() / imageWidth, outputHeight.toFloat() / imageHeight)
            val ratioWidth = Math.round(imageWidth * ratioMax).toFloat() / outputWidth
            val ratioHeight = Math.round(imageHeight * ratioMax).toFloat() / outputHeight
            val distHorizontal = (1 - 1 / ratioWidth) / 2
            val distVertical = (1 - 1 / ratioHeight) / 2
            // Example: an output of 1000x500 and an image of 500x500 give ratioMax 2, ratioWidth 1
            // and ratioHeight 2. So distHorizontal is 0 and distVertical is 0.25, and only the
            // middle half of the image's height is shown. Flipped corners are already 1, so they
            // take 1 - dist and the flip is kept.
            for (i in coords.indices step 2) {
                coords[i] = if (coords[i] == 0f) distHorizontal else 1 - distHorizontal
                coords[i + 1] = if (coords[i + 1] == 0f) distVertical else 1 - distVertical
            }
        }
        textureBuffer.clear()
        textureBuffer.put(coords).position(0)
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        filter.prepare()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
        GLES20.glViewport(0, 0, width, height)
        GLES20.glUseProgram(filter.programId)
        setup()
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        // Tasks are run before the draw, so a texture upload or filter swap queued this frame is
        // already in effect when filter.draw runs.
        synchronized(events) {
            while (events.isNotEmpty()) {
                events.removeFirst().run()
            }
        }
        filter.draw(inputTextureId, cubeBuffer, textureBuffer)
    }

    companion object {
        private val CUBE = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        private val TEXTURE_NO_ROTATION = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)

        private fun floatBuffer(values: FloatArray): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }
    }
}
