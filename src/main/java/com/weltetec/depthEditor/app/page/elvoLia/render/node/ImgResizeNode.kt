/*
 * Scales sourceBitmap to the size MathUtil.sizeForArea gives for its aspect ratio and maxSize,
 * then uploads the result to a GL texture. submitSize queues a change check and a RunDispatcher
 * task. process stores the scaled bitmap and a texture copy in ImgResizeNodeCache, and that
 * cache's release frees both.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import android.graphics.Bitmap
import android.opengl.GLES20
import app.bitmap.BitmapUtil
import app.depth.mibetro.RunDispatcher
import app.dispatch6.RenderParams
import util.MathUtil
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor
import gl.util.GlUtil
import gl2.Texture
import gl2.Texture2D
import process.BaseProcessNode
import process.RenderNodeState

class ImgResizeNode(context: TaskExecutor) : BaseProcessNode<RenderNodeState>(context,
    "ImgResizeNode"
) {
    var maxSize: Int = 0
    var sourceBitmap: Bitmap? = null
    @JvmField val output = ImgResizeNodeCache()

    override fun createOutput(): RenderNodeState {
        return output
    }

    override fun onRelease() {
    }

    fun submitSize(size: Int) {
        requestAsync("submitData",
            ResizeChangedSupplier(this@ImgResizeNode, size),
            RunDispatcher(size, 2, this@ImgResizeNode))
    }

    override fun process(params: RenderParams): PipelineResult {
        val sourceBitmap1 = sourceBitmap
        // sourceBitmap must be set before process, or the !! throws. Each side is clamped to at
        // least 1 pixel; a computed height of 0.4 becomes 0 after toInt and is then raised to 1.
        val sizeF = MathUtil.sizeForArea((sourceBitmap1!!.width * 1.0f) / sourceBitmap1.height, maxSize.toFloat())
        val resizeBitmap = BitmapUtil.resizeBitmap(sourceBitmap1,
            sizeF.x.toInt().coerceAtLeast(1),
            sizeF.y.toInt().coerceAtLeast(1))
        output.bitmap = resizeBitmap

        // A scratch texture receives the upload, and the cached texture is a copy made from it.
        // The scratch is destroyed in finally even when the upload or copy throws. If allocation
        // fails, output.texture is left unchanged.
        val texture2D = Texture2D()
        with(texture2D) {
            val allocate = allocate(output.bitmap!!.width, output.bitmap!!.height,
                null,
                GLES20.GL_RGBA,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE)
            if (allocate) {
                try {
                    uploadBitmap(output.bitmap!!)
                    output.texture = copyTexture(true)
                } finally {
                    texture2D.destroy()
                }
            }
        }
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    class ImgResizeNodeCache : RenderNodeState() {
        var texture: Texture? = null
        var bitmap: Bitmap? = null
        override fun release() {
            if (texture != null) {
                GlUtil.deleteTexture(texture!!.id())
                texture = null
            }
            if (bitmap != null) {
                bitmap!!.recycle()
                bitmap = null
            }
        }
    }
}
