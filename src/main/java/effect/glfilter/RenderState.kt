package effect.glfilter

import android.opengl.GLES20
import gl.util.GlUtil
import java.nio.FloatBuffer
import java.util.LinkedList

/**
 * A GL filter program: it links its two shaders on the GL thread the first time prepare() runs,
 * then draws one input texture per draw() call. Tasks put on drawQueue run on the GL thread
 * before the next draw, in order.
 */
open class RenderState(
    private val vertexShader: String = NO_FILTER_VERTEX_SHADER,
    private val fragmentShader: String = NO_FILTER_FRAGMENT_SHADER
) {
    val drawQueue = LinkedList<Runnable>()
    var programId = 0
    var initialized = false
    private var positionAttribute = 0
    private var textureCoordinateAttribute = 0
    private var inputTextureUniform = 0

    /** Links the program once; onProgramReady runs right after the first link. */
    fun prepare() {
        if (initialized) return
        initProgram()
        initialized = true
        onProgramReady()
    }

    open fun initProgram() {
        programId = GlUtil.createProgram(vertexShader, fragmentShader)
        positionAttribute = GLES20.glGetAttribLocation(programId, "position")
        textureCoordinateAttribute = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate")
        inputTextureUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture")
    }

    open fun onProgramReady() {
    }

    /** Frees what a subclass holds besides the program; the program itself is deleted by the caller. */
    open fun release() {
    }

    /** Draws textureId over the quad; a filter not prepared yet draws nothing. */
    fun draw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        GLES20.glUseProgram(programId)
        synchronized(drawQueue) {
            while (drawQueue.isNotEmpty()) {
                drawQueue.removeFirst().run()
            }
        }
        if (!initialized) return
        cubeBuffer.position(0)
        GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer)
        GLES20.glEnableVertexAttribArray(positionAttribute)
        textureBuffer.position(0)
        GLES20.glVertexAttribPointer(textureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, textureBuffer)
        GLES20.glEnableVertexAttribArray(textureCoordinateAttribute)
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glUniform1i(inputTextureUniform, 0)
        }
        onDrawArraysPre()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionAttribute)
        GLES20.glDisableVertexAttribArray(textureCoordinateAttribute)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    protected open fun onDrawArraysPre() {
    }

    companion object {
        const val NO_FILTER_VERTEX_SHADER =
            "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n\nvarying vec2 textureCoordinate;\n\nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}"
        const val NO_FILTER_FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nvoid main()\n{\n    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}"
    }
}
