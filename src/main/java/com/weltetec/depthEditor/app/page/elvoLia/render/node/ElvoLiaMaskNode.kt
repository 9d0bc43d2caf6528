/*
 * Produces two GPU textures from a project's mask bitmap. process fetches the bitmap on a single
 * background thread and blocks until that work returns. It uploads the bitmap once, then runs
 * AdjustRenderer over it twice, once for the plain variant and once for the mask variant, into
 * framebuffer textures stored in ElvoLiaMaskState. Both cacheKey and sourceBitmap must be set
 * first. framebufferManager and adjustRenderer are created lazily in process and dropped in
 * onRelease.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import android.graphics.Bitmap
import android.opengl.GLES20
import androidx.media3.exoplayer.PayloadTaskRunnable
import app.dispatch6.RenderParams
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.gl6.TextureCache
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor
import filter.AdjustRenderer
import gl2.Texture2D
import process.BaseProcessNode
import process.RenderNodeState
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

class ElvoLiaMaskNode(context: TaskExecutor) : BaseProcessNode<RenderNodeState>(context, "ElvoLiaMaskNode") {
    val nodeName = "ElvoLiaMaskNode"
    /**
     * There is one worker thread, so bitmap fetch tasks from successive process calls run one at a
     * time.
     */
    val executor = Executors.newSingleThreadExecutor(NamedThreadFactory(0))
    val outputState = ElvoLiaMaskState()
    var sourceBitmap: Bitmap? = null
    var cacheKey: String? = null
    var framebufferManager: FramebufferManager? = null
    var adjustRenderer: AdjustRenderer? = null
    override fun createOutput() = outputState

    /** Points the node at a project's mask; it reloads only when the id changed (ProjectIdChangeChecker). */
    fun submitProjectId(prjId: String) {
        requestAsync("submitData", ProjectIdChangeChecker(this, prjId), Runnable { cacheKey = prjId })
    }
    /**
     * Nulling the helpers lets a later process call rebuild them.
     */
    override fun onRelease() {
        framebufferManager?.releaseFramebuffer()
        framebufferManager = null
        adjustRenderer?.release()
        adjustRenderer = null
    }

    override fun process(controlKey: RenderParams): PipelineResult {
        // Without a project id or a source bitmap there is nothing to load, so the node reports an
        // error instead of drawing.
        if (cacheKey == null || sourceBitmap == null) {
            return PipelineResult.PipelineResultFactory.createResultErrorAndTryExceptionProcess()
        }
        val latch = CountDownLatch(1)
        val framebufferManager = framebufferManager ?: FramebufferManager()
        this.framebufferManager = framebufferManager
        adjustRenderer = adjustRenderer ?: AdjustRenderer(0)
        val cacheBitmap = Ref.ObjectRef<Bitmap?>()
        try {
            // The task receives cacheBitmap and latch; process blocks in await and reads the
            // bitmap from cacheBitmap.element afterwards.
            executor.execute(PayloadTaskRunnable(this, 12, cacheBitmap, latch))
            try {
                latch.await()
            } catch (e: InterruptedException) {
                // The outer handler catches the wrapped interrupt, so an interrupt also ends in an
                // error result.
                throw RuntimeException(e)
            }
        } catch (e: Exception) {
            cacheBitmap.element?.recycle()
            return PipelineResult.PipelineResultFactory.createResultErrorAndTryExceptionProcess()
        }

        // A task that finished without a bitmap gives an error result.
        val bitmap = cacheBitmap.element ?: return PipelineResult.PipelineResultFactory.createResultErrorAndTryExceptionProcess()
        val elvoLiaMaskTexture = Texture2D.fromBitmap(bitmap)
        // After the upload the bitmap is not used again here, so it is recycled at once.
        bitmap.recycle()
        // This wrapper and the one below share elvoLiaMaskTexture's id, so both draws must
        // finish before that texture is destroyed.
        val rawInputTexture = GlTexture.createPersistent(elvoLiaMaskTexture.textureId[0],elvoLiaMaskTexture.textureSize.width,elvoLiaMaskTexture.textureSize.height)
        val rawInputCached = renderMask(rawInputTexture,false)
        outputState.inputTexture = rawInputCached

        val maskTexture = GlTexture.createPersistent(elvoLiaMaskTexture.textureId[0],elvoLiaMaskTexture.textureSize.width,elvoLiaMaskTexture.textureSize.height)
        val maskCached = renderMask(maskTexture, true)
        outputState.maskTexture = maskCached
        elvoLiaMaskTexture.destroy()
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * Draws source into a texture of the same size taken from framebufferManager. It needs
     * framebufferManager and adjustRenderer, which only process assigns, so calling it before
     * process throws at the !! checks.
     */
    fun renderMask(source: GlTexture, isMask: Boolean): TextureCache.CachedTexture {
        val currentFbm = framebufferManager!!
        val w = source.width
        val h = source.height
        val obtainTexture = currentFbm.obtainTexture(w,h)
        currentFbm.attachTexture(obtainTexture)
        GLES20.glViewport(0, 0, w, h)
        val currentAdjustRenderer = adjustRenderer!!
        currentAdjustRenderer.render(source, isMask)
        currentFbm.bindFramebuffer()
        return obtainTexture
    }
    /**
     * Holds the node's output; release frees both textures and clears the references.
     */
    class ElvoLiaMaskState: RenderNodeState() {
        var inputTexture: GlTexture? = null
        var maskTexture: GlTexture? = null
        override fun release() {
            inputTexture?.release()
            inputTexture = null
            maskTexture?.release()
            maskTexture = null
        }
    }
}
