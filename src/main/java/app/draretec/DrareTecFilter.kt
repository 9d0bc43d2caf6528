/*
 * Draws through a two-texture GL program: a fixed vertex shader passes two coordinate sets, and
 * the fragment shader comes from an asset loaded through EncryptShaderUtil. The filter holds three
 * floats (focus, focusRange, focusCurve) and their uniform locations. initProgram fills in the
 * locations once the program exists. onProgramReady then appends work to drawQueue: first an
 * upload of the current bitmap, then one FloatUniformTask per uniform the program actually has.
 */
package app.draretec

import album.AlbumItemTask
import android.opengl.GLES20
import com.prilaren.utils.EncryptShaderUtil
import effect.glfilter.BitmapTexture
import effect.glfilter.BokehRenderer
import effect.glfilter.FloatUniformTask
import effect.glfilter.ResizeMode
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Depth correction filter (portrait_depth_correct shader) driven by the focus,
 * focus range and focus curve uniforms.
 */
class DrareTecFilter : BitmapTexture(
    "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n    textureCoordinate2 = inputTextureCoordinate2.xy;\n}",
    EncryptShaderUtil.instance.getShaderStringFromAsset("shader/ralriLio/portrait_depth_correct.glsl")
) {
    /**
     * Each value pairs with a location field. The locations stay 0 until initProgram runs, and
     * afterwards hold -1 for any uniform the linked program lacks.
     */
    var focus = 0f
    var focusLocation = 0
    var focusRange = 0f
    var focusRangeLocation = 0
    var focusCurve = 0f
    var focusCurveLocation = 0

    init {
        texture2Id = -1
        val fArr = BokehRenderer.rotationCoords(ResizeMode.NORMAL, false, false)
        // 32 bytes hold 8 floats, four (x, y) pairs in native byte order as GL expects. Calling
        // flip through Buffer sets the limit to the written count and rewinds to 0, and it binds
        // to the method every Java runtime has rather than the FloatBuffer override newer ones
        // add.
        texture2CoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer().also {
            it.put(fArr)
            (it as Buffer).flip()
        }
    }

    /**
     * super.initProgram must run first, because programId is only valid after it.
     */
    override fun initProgram() {
        super.initProgram()
        focusLocation = GLES20.glGetUniformLocation(programId, "focus")
        focusRangeLocation = GLES20.glGetUniformLocation(programId, "focusRange")
        focusCurveLocation = GLES20.glGetUniformLocation(programId, "focusCurve")
    }

    /**
     * The floats are copied into the tasks by value, so a later change to focus or the other
     * values does not reach tasks already queued; the new value needs another onProgramReady call.
     * Each append holds the drawQueue lock.
     */
    public override fun onProgramReady() {
        val current = bitmap
        // With no bitmap, or a recycled one, no texture upload is queued, but the uniform tasks
        // below are still queued.
        if (current != null && !current.isRecycled) {
            // re-queue the upload of the current bitmap as second texture
            val texture = bitmap
            if (texture == null || !texture.isRecycled) {
                bitmap = texture
                if (texture != null) {
                    synchronized(drawQueue) {
                        drawQueue.addLast(
                            AlbumItemTask(
                                this, 2, texture, false
                            )
                        )
                    }
                }
            }
        }
        var addLast = focus
        var i = focusLocation
        // glGetUniformLocation returns -1 for a uniform that is absent from the program, and such
        // a uniform is skipped.
        if (i > -1) {
            val finalI = i
            val finalFloat1 = addLast
            synchronized(drawQueue) {
                drawQueue.addLast(
                    FloatUniformTask(
                        finalI, finalFloat1
                    )
                )
            }
        }
        addLast = focusRange
        i = focusRangeLocation
        if (i > -1) {
            val finalI1 = i
            val finalFloat2 = addLast
            synchronized(drawQueue) {
                drawQueue.addLast(
                    FloatUniformTask(
                        finalI1, finalFloat2
                    )
                )
            }
        }
        addLast = focusCurve
        i = focusCurveLocation
        if (i > -1) {
            val finalI2 = i
            val finalFloat3 = addLast
            synchronized(drawQueue) {
                drawQueue.addLast(
                    FloatUniformTask(
                        finalI2, finalFloat3
                    )
                )
            }
        }
    }
}
