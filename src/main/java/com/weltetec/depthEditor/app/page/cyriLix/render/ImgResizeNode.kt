/*
 * Resizing node that redraws its input texture into a cached output whose size comes from
 * targetSize while keeping the input's aspect ratio. submitSize queues a change through
 * requestAsync with a paired condition and setter. process draws with a lazily created passthrough
 * program, and onRelease releases and nulls that program.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import android.opengl.GLES20
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles.ProcessContext
import app.dispatch6.RenderParams
import app.geometry2.PointF2
import gl2.Texture
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import pool.Supplier2
import gl.pool.TexPool
import process.BaseProcessNode
import process.RenderNodeState
import util.MathUtil
import app.render.ValueGetter
import app.selneTro.CachedTargetNode
import app.gl.filter5.PassthroughProgram

internal class ImgResizeNode(context: ProcessContext) :
    BaseProcessNode<RenderNodeState>(context, "CyriLixImgResizeNode") {
    private val outputFactory =
        ImgResizeNodeState(ValueGetter<TexPool>(this, 2) as Supplier2<TexPool>)
    var inputTexture: Texture? = null
    /**
     * Passed to MathUtil.sizeForArea as the area; it stays 0 until the setter queued by submitSize
     * runs.
     */
    var targetSize: Int = 0
    private var renderer: PassthroughProgram? = null

    override fun createOutput(): RenderNodeState {
        return outputFactory
    }

    override fun onRelease() {
        renderer?.release()
        renderer = null
    }

    fun submitSize(size: Int) {
        requestAsync("submitData", ImgResizeCondition(this, size),
            ImgResizeSetter(this, size)
        )
    }

    override fun process(params: RenderParams): PipelineResult {
        if (renderer == null) {
            renderer = PassthroughProgram()
        }
        // The 1f makes this float division, so 1920 x 1080 gives about 1.78 instead of a truncated
        // 1.
        val ratio = 1f * inputTexture!!.width / inputTexture!!.height
        val pxSize: PointF2 = MathUtil.sizeForArea(ratio, targetSize.toFloat())
        // Each side is clamped to at least 1 pixel, so a tiny or zero target still yields a valid
        // texture size.
        val w = Math.max(1, pxSize.x.toInt())
        val h = Math.max(1, pxSize.y.toInt())

        val out = outputFactory.obtainTexture2(w, h, "CyriLixImgResizeNode"+"output")
        out.bind2()
        GLES20.glViewport(0, 0, w, h)
        renderer!!.drawTexture(inputTexture!!.id())
        out.unbind()
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    private class ImgResizeNodeState(supplier: Supplier2<TexPool>) : CachedTargetNode(
        supplier
    )
}
