/*
 * Turns the current source texture into a mask texture for the render graph. process copies
 * sourceImage to a Bitmap, hands it to a single-thread executor and blocks on a latch until the
 * worker fills a result holder. It uploads the returned Bitmap, draws it through the passthrough
 * program into a pooled texture, then renders that with the adjust renderer into a second texture,
 * which becomes output.texture. The framebuffer manager, program and renderer are created lazily
 * and dropped by onRelease, and process must run on the thread that owns the GL context.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import android.graphics.Bitmap
import android.opengl.GLES20
import album.DispatchRunnable
import app.dispatch6.RenderParams
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor
import app.threads.NamedThreadFactory
import filter.AdjustRenderer
import gl2.Texture
import gl2.Texture2D
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import process.BaseProcessNode
import process.RenderNodeState

@Suppress("LocalVariableName")
class CyriLixMaskNode(
    context: TaskExecutor,
) : BaseProcessNode<RenderNodeState>(context, "CyriLixMaskNode") {

    val nodeId = "CyriLixMaskNode"
    @JvmField val output = MaskOutput()

    /**
     * Four corners of the full clip-space square, -1 to 1 on both axes, ordered bottom-left,
     * bottom-right, top-left, top-right.
     */
    val quadVertices = floatArrayOf(
        -1f, -1f,
        1f, -1f,
        -1f, 1f,
        1f, 1f
    )

    var maskPipeline: FramebufferManager? = null
    var maskFilter: PassthroughProgram? = null
    var maskRenderer: AdjustRenderer? = null

    var sourceImage: Texture? = null

    /**
     * One worker thread, so mask jobs queued by successive process calls run one at a time.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory(2))

    override fun process(state: RenderParams): PipelineResult {
        val source = sourceImage ?: run {
            return PipelineResult.PipelineResultFactory.createResultErrorAndTryExceptionProcess()
        }
        val countDownLatch = CountDownLatch(1)

        // Each GL helper is built once and reused across calls until onRelease nulls it.
        if (maskPipeline == null) {
            maskPipeline = FramebufferManager()
        }
        if (maskRenderer == null) {
            maskRenderer = AdjustRenderer(0)
        }
        if (maskFilter == null) {
            maskFilter = PassthroughProgram().apply {
                setVertexCoords(quadVertices)
            }
        }

        // Filled in on the worker thread, which counts the latch down when done.
        val isolatedMask = Ref.ObjectRef<Bitmap>()
        // Any exception from the copy or the dispatch is swallowed here; a holder left empty
        // becomes the error result below.
        try {
            val bitmap = source.toBitmap()
            executor.execute(DispatchRunnable(3, isolatedMask, bitmap, this, countDownLatch))
            try {
                countDownLatch.await()
            } catch (e: InterruptedException) {
                throw RuntimeException(e)
            }
        } catch (e: Exception) {
        }
        val mask = isolatedMask.element
            ?: return PipelineResult.PipelineResultFactory.createResultErrorAndTryExceptionProcess()
        // The pixels are on the GPU once uploaded, so the Bitmap is recycled straight away.
        val maskTexture = Texture2D.fromBitmap(mask).also {
            mask.recycle()
        }


        val pipeline = this.maskPipeline!!
        val texture = pipeline.obtainTexture(maskTexture.textureSize.width, maskTexture.textureSize.height)
        pipeline.attachTexture(texture)
        val maskFilter = this.maskFilter!!
        maskFilter.drawTexture(maskTexture.textureId[0])

        pipeline.bindFramebuffer()
        val attachTexture = pipeline.obtainTexture(texture.width, texture.height)
        pipeline.attachTexture(attachTexture)

        GLES20.glViewport(0, 0, texture.width, texture.height)

        this.maskRenderer!!.render(texture, false)
        pipeline.bindFramebuffer()
        // The previous output texture is freed before it is replaced, so the node keeps one result
        // between calls.
        output.texture?.release()
        output.texture = attachTexture


        // Only attachTexture outlives the call; the uploaded mask and the intermediate texture are
        // freed here.
        maskTexture.destroy()
        texture.release()
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    override fun onRelease() {
        maskPipeline?.releaseFramebuffer()
        maskPipeline = null
        maskRenderer?.release()
        maskRenderer = null
        maskFilter?.release()
        maskFilter = null
    }

    override fun createOutput(): RenderNodeState = output

    class MaskOutput : RenderNodeState() {
        var texture: GlTexture? = null

        override fun release() {
            texture?.release()
            texture = null
        }
    }
}
