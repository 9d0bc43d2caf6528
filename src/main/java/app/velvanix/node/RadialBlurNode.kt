/*
 * Renders a radial blur around a center taken from blurModel into an output texture the size of
 * the input frame, or copies the frame unchanged when lensName is not "Radial Blur". The blur is
 * drawn into a temporary texture from renderTargets by one of two paths, picked by a stored
 * boolean keyed on modelId: a hand-built shader program or RotateBlurFilter. That result is then
 * copied to the output with the passthrough program, after which the temporary texture is released
 * and the cache trimmed. Programs and the framebuffer manager are created on first use and freed
 * in onRelease.
 */
package app.velvanix.node

import android.graphics.PointF
import android.opengl.GLES20
import android.text.TextUtils
import app.selneTro.CachedTargetNode
import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.dispatch6.RenderParams
import app.effect2.BlurShaderProgram
import app.effect2.RotateBlurFilter
import app.gl6.FramebufferManager
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.prilaren.utils.EncryptShaderUtil
import egl.GlResources
import gl.util.GlUtil
import gl2.Texture
import pool.Supplier2
import app.gl.filter5.PassthroughProgram
import util.CollectionUtil
import util.StringConcatHelper
import util.ValvoVelHelper

class RadialBlurNode(
    context: ReLensAppProcessContext
) : ImportNodeBase<NodeOutput<*>>(context, "RadialBlurNode") {

    var copyRenderer: PassthroughProgram? = null
    /**
     * Output source returned by createOutput; process takes each output texture from it.
     */
    val executor = LazyProcessorHolder(ContextSupplier(this, 1))

    var blurProgram: BlurShaderProgram? = null
    var rotateBlurProgram: RotateBlurFilter? = null
    var renderTargets: FramebufferManager? = null

    /**
     * Must be set before process runs, because the !! reads there throw when it is null.
     */
    var inputFrame: Texture? = null
    val blurModel = RadiusBlurModel()
    /**
     * Starts as "None", so until a caller sets "Radial Blur", process only copies the input.
     */
    var lensName: String = "None"
    /**
     * Suffix of the preference key that picks the blur path in process.
     */
    var modelId: String = ""


    inner class LazyProcessorHolder(lazyLoader: Supplier2<gl.pool.TexPool>) :
        CachedTargetNode(lazyLoader)

    override fun createOutput(): NodeOutput<*> = executor

    override fun process(params: RenderParams): PipelineResult {
        // 获取输入纹理尺寸
        val inputW = inputFrame!!.width
        val inputH = inputFrame!!.height
        // Width over height, so 1920x1080 gives about 1.778; the shader path uses its inverse as
        // the height uniform.
        val aspectRatio = inputW * 1.0f / inputH

        if (copyRenderer == null) {
            copyRenderer = PassthroughProgram()
        }

        val outW = inputFrame!!.width
        val outH = inputFrame!!.height
        val outputTexture = executor.obtainTexture2(outW, outH, "RadialBlurNode_out")

        // Any other lens copies the input through and returns before renderTargets is created or
        // used.
        if (!TextUtils.equals(lensName, "Radial Blur")) {
            outputTexture.bind2()
            CollectionUtil.setViewport(outputTexture, 0, 0, outputTexture.width, 0)
            copyRenderer!!.drawTexture(inputFrame!!.id())
            outputTexture.unbind()
            return PipelineResult.PipelineResultFactory.createResultOk()
        }

        if (renderTargets == null) {
            renderTargets = FramebufferManager()
        }

        val fbManager = renderTargets!!
        // Resets the manager's used ids at the start of each blurred frame; this pairs with
        // releaseTexture and trimCache at the end of the method.
        fbManager.clearUsedIds()

        val targetId = inputFrame!!.width
        val tempTexture = ValvoVelHelper.resolveEntry(
            inputFrame!!,
            fbManager,
            targetId
        )
        // Both blur paths draw while tempTexture is attached, and the copy below reads their
        // result from it.
        fbManager.attachTexture(tempTexture)

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)

        val spKey = StringConcatHelper.concatStrings(
            "useNewRotateBlur-",
            modelId
        )
        // A missing key reads as false, so the BlurShaderProgram path is the default.
        val useNewRotateBlur = SpHelper.spStore
            .getBoolean(spKey, false)

        if (!useNewRotateBlur) {
            val currentBlurProgram = blurProgram ?: BlurShaderProgram().also {
                // -1 marks that no GL program exists; onRelease deletes the program only when the
                // value differs from -1.
                it.program = -1
                val fragmentShaderCode = EncryptShaderUtil.instance
                    .getShaderStringFromRaw(R.raw.a_po_24)
                // Passes positions and texture coordinates through their matrices; both matrices
                // are set to identity below, so coordinates reach the fragment shader unchanged.
                val vertexShaderCode =
                    "\n" +
                            "precision highp float;\n" +
                            "attribute vec4 position;\n" +
                            "attribute vec2 textureCoordinate;\n" +
                            "varying vec2 vTextureCoordinate;\n" +
                            "uniform mat4 vertexMatrix;\n" +
                            "uniform mat4 textureMatrix;\n" +
                            "void main()\n" +
                            "{\n" +
                            "    gl_Position = vertexMatrix * position;\n" +
                            "    vTextureCoordinate = (textureMatrix * vec4(textureCoordinate, 0.0, 1.0)).xy;\n" +
                            "}"

                it.program = GlResources.createProgram(vertexShaderCode, fragmentShaderCode)
                it.positionLoc = GLES20.glGetAttribLocation(it.program, "position")
                it.textureCoordLoc =
                    GLES20.glGetAttribLocation(it.program, "textureCoordinate")
                it.inputTextureLoc =
                    GLES20.glGetUniformLocation(it.program, "inputImageTexture")
                it.textureMatrixLoc =
                    GLES20.glGetUniformLocation(it.program, "textureMatrix")
                it.vertexMatrixLoc =
                    GLES20.glGetUniformLocation(it.program, "vertexMatrix")
                it.centerLoc = GLES20.glGetUniformLocation(it.program, "center")
                it.radiusLoc = GLES20.glGetUniformLocation(it.program, "radius")
                it.widthLoc = GLES20.glGetUniformLocation(it.program, "width")
                it.heightLoc = GLES20.glGetUniformLocation(it.program, "height")
                // Initial radius only; every draw overwrites it from blurModel.intensity before
                // uploading it.
                it.radius = 5
                // Cached so that later frames skip compiling the program and looking up its
                // locations again.
                blurProgram = it
            }

            currentBlurProgram.width = 1.0f
            // Width is fixed at 1 and height is scaled by the inverse aspect ratio, so 1920x1080
            // gives 0.5625.
            currentBlurProgram.height = 1.0f / aspectRatio

            val normalizedCenter = PointF(
                blurModel.centerX,
                blurModel.centerY
            )
            currentBlurProgram.centerX = normalizedCenter.x
            currentBlurProgram.centerY = normalizedCenter.y
            // The value is truncated toward zero, so intensity 50 gives radius 20 and anything
            // below 2.5 gives 0.
            currentBlurProgram.radius =
                (blurModel.intensity * 0.4).toInt()

            val textureId = inputFrame!!.id()
            val vertexBuffer =
                GlUtil.vertexBuffer ?: GlResources.defaultVertexBuffer
            val textureCoordBuffer =
                GlUtil.textureCoordBuffer ?: GlResources.defaultTextureCoordBuffer

            GLES20.glUseProgram(currentBlurProgram.program)
            // Blending is on only for this draw and switched off again after it.
            GLES20.glEnable(GLES20.GL_BLEND)

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)

            GLES20.glUniform1i(currentBlurProgram.inputTextureLoc, 0)
            GLES20.glUniform1i(currentBlurProgram.radiusLoc, currentBlurProgram.radius)
            GLES20.glUniform1f(currentBlurProgram.widthLoc, currentBlurProgram.width)
            GLES20.glUniform1f(currentBlurProgram.heightLoc, currentBlurProgram.height)
            GLES20.glUniform2f(
                currentBlurProgram.centerLoc,
                currentBlurProgram.centerX,
                currentBlurProgram.centerY
            )

            // The same identity matrix serves as both the texture and vertex matrix, leaving
            // positions and coordinates untouched.
            val tm = GlResources.identityMatrix
            GLES20.glUniformMatrix4fv(
                currentBlurProgram.textureMatrixLoc,
                1,
                false,
                tm,
                0
            )
            GLES20.glUniformMatrix4fv(
                currentBlurProgram.vertexMatrixLoc,
                1,
                false,
                tm,
                0
            )

            vertexBuffer.position(0)
            // Two floats per vertex with an 8-byte stride, meaning tightly packed 4-byte floats.
            GLES20.glVertexAttribPointer(
                currentBlurProgram.positionLoc,
                2,
                GLES20.GL_FLOAT,
                false,
                8,
                vertexBuffer
            )
            GLES20.glEnableVertexAttribArray(currentBlurProgram.positionLoc)

            textureCoordBuffer.position(0)
            GLES20.glVertexAttribPointer(
                currentBlurProgram.textureCoordLoc,
                2,
                GLES20.GL_FLOAT,
                false,
                8,
                textureCoordBuffer
            )
            GLES20.glEnableVertexAttribArray(currentBlurProgram.textureCoordLoc)

            // Four vertices drawn as a triangle strip form the full quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

            // Undoes each state change made for this draw (blending, attribute arrays, texture
            // binding and program), in that order.
            GLES20.glDisable(GLES20.GL_BLEND)
            GLES20.glDisableVertexAttribArray(currentBlurProgram.positionLoc)
            GLES20.glDisableVertexAttribArray(currentBlurProgram.textureCoordLoc)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            GLES20.glUseProgram(0)
        } else {
            val currentRotateBlurProgram =
                rotateBlurProgram ?: RotateBlurFilter().also {
                    rotateBlurProgram = it
                }

            // Protect is passed as a fraction, so 40 becomes 0.4, and strength is intensity times
            // 0.6 truncated, so 50 becomes 30.
            currentRotateBlurProgram?.applyRotateBlur(
                inputW.toFloat(),
                inputH.toFloat(),
                blurModel.centerX,
                blurModel.centerY,
                blurModel.protect / 100.0f,
                inputFrame!!.id(),
                (blurModel.intensity * 0.6f).toInt()
            )
        }

        renderTargets!!.bindFramebuffer()

        outputTexture.bind2()
        CollectionUtil.setViewport(outputTexture, 0, 0, outputTexture.width, 0)
        // Copies the blurred temporary texture into the output texture.
        copyRenderer!!.drawTexture(tempTexture.textureId)
        outputTexture.unbind()

        // The temporary texture goes back to renderTargets only after the copy has read it; the
        // manager's cache is trimmed right after.
        renderTargets!!.releaseTexture(tempTexture)
        renderTargets!!.trimCache()

        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * Deleting the program and resetting it to -1 keeps a second release from deleting it again;
     * blurProgram is then nulled so the next blurred frame rebuilds it, and copyRenderer and the
     * framebuffer manager are released the same way.
     */
    override fun onRelease() {
        val currentBlur = blurProgram
        if (currentBlur != null && currentBlur.program != -1) {
            GLES20.glDeleteProgram(currentBlur.program)
            currentBlur.program = -1
        }
        blurProgram = null

        copyRenderer?.release()
        copyRenderer = null

        renderTargets?.releaseFramebuffer()
    }
}
