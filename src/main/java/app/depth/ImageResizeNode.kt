/*
 * Scales a source bitmap and its mask to one common size, chosen from sizeLevel and the source
 * aspect ratio, and uploads both results as GL textures into a shared ResizeOutput. process reads
 * sourceBitmap, maskBitmap and sizeLevel, so all three must be set before it runs. submitSizeLevel
 * queues a new level through requestAsync, gated by SizeChangedCondition. The output holds the
 * resized bitmaps and textures until its release runs.
 */
package app.depth

import android.graphics.Bitmap
import android.opengl.GLES30
import app.bitmap.BitmapUtil
import util.MathUtil
import app.dispatch3.SwitchRunnable
import app.dispatch6.RenderParams
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor
import gl.util.GlUtil
import gl2.Texture
import gl2.Texture2D
import process.RenderNodeState

class ImageResizeNode(context: TaskExecutor) : ImportNodeBase<NodeOutput<*>>(context, "ImgResizeNode") {
    /**
     * Every createOutput call returns this same instance, so each process pass overwrites its
     * fields in place.
     */
    @JvmField val output = ResizeOutput()
    var sourceBitmap: Bitmap? = null
    var maskBitmap: Bitmap? = null
    var sizeLevel: Int = 0

    override fun createOutput(): NodeOutput<*> {
        return output
    }

    override fun onRelease() {
    }


    override fun process(params: RenderParams): PipelineResult {
        // Width over height of the source, e.g. 4000x3000 gives 1.333; both bitmaps must be
        // non-null, or the !! throws.
        val ratio = sourceBitmap!!.width * 1.0f / sourceBitmap!!.height
        val fitSize =
            MathUtil.sizeForArea(ratio, sizeLevel.toFloat())
        // Truncation can reach 0 for a tiny fit (0.7 becomes 0), so each side is kept at 1 or
        // more; the mask is forced to the source's size whatever its own aspect.
        val resizeWidth = fitSize.x.toInt().coerceAtLeast(1)
        val resizeHeight = fitSize.y.toInt().coerceAtLeast(1)
        output.resizedSource = BitmapUtil.resizeBitmap(
            sourceBitmap!!, resizeWidth, resizeHeight
        )
        output.resizedMask = BitmapUtil.resizeBitmap(
            maskBitmap!!, resizeWidth, resizeHeight
        )

        // Staging texture: the bitmap is uploaded here, a copy is kept in the output, and the
        // finally frees the staging texture even if the upload or copy throws. If allocate returns
        // false, sourceTexture is not assigned in this pass.
        var t = Texture2D()
        if (t.allocate(
                output.resizedSource!!.width,
                output.resizedSource!!.height,
                null,
                GLES30.GL_RGBA,
                GLES30.GL_RGBA,
                GLES30.GL_UNSIGNED_BYTE
            )
        ) {
            try {
                t.uploadBitmap(output.resizedSource!!)
                output.sourceTexture = t.copyTexture(true)
            } finally {
                t.destroy()
            }
        }

        t = Texture2D()
        if (t.allocate(
                output.resizedMask!!.width,
                output.resizedMask!!.height,
                null,
                GLES30.GL_RGBA,
                GLES30.GL_RGBA,
                GLES30.GL_UNSIGNED_BYTE
            )
        ) {
            try {
                t.uploadBitmap(output.resizedMask!!)
                output.resizedMaskTexture = t.copyTexture(true)
            } finally {
                t.destroy()
            }
        }
        return PipelineResult.createResultOk()
    }

    fun submitSizeLevel(selectedIndex: Int) {
        requestAsync("submitData", SizeChangedCondition(
            this,
            selectedIndex
        ),
            SwitchRunnable(selectedIndex, 1, this)
        )
    }

    class ResizeOutput : RenderNodeState() {
        var sourceTexture: Texture? = null
        var resizedSource: Bitmap? = null
        var resizedMask: Bitmap? = null
        var resizedMaskTexture: Texture? = null
        /**
         * Each resource is freed and nulled, so a second release does nothing; the texture deletes
         * are GL calls and need a current GL context.
         */
        override fun release() {
            if (sourceTexture != null) {
                GlUtil.deleteTexture(sourceTexture!!.id())
                sourceTexture = null
            }
            if (resizedSource != null) {
                resizedSource!!.recycle()
                resizedSource = null
            }
            if (resizedMaskTexture != null) {
                GlUtil.deleteTexture(resizedMaskTexture!!.id())
                resizedMaskTexture = null
            }
            if (resizedMask != null) {
                resizedMask!!.recycle()
                resizedMask = null
            }
        }
    }
}
