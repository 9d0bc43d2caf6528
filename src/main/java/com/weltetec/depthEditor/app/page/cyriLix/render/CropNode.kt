/*
 * Processing node that crops its input texture with a CropRenderer and copies the cropped result
 * into a cached output texture named after the node. submitCropModel queues a model update through
 * requestAsync with a condition and a runnable that both hold the new model. process lazily
 * creates its three GL helpers; onRelease releases and nulls them, so the next process call
 * rebuilds them. mediaSource must be set before process runs, since it is dereferenced with !!.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import android.opengl.GLES20
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import crop.CropRenderer
import app.dispatch6.RenderParams
import app.dispatch6.TaskRunnable4
import app.gl.filter.TransformDrawer
import gl2.Texture
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor
import app.media5.MediaInfo
import pool.Supplier2
import process.BaseProcessNode
import process.RenderNodeState
import app.selneTro.CachedTargetNode
import gl.pool.TexPool
import app.gl.filter5.PassthroughProgram

class CropNode(context: TaskExecutor, nodeId: String) :
    BaseProcessNode<RenderNodeState>(context, nodeId) {
    /**
     * The pool is read through a supplier lambda that looks up context.contextHolder.context when
     * invoked, rather than being captured once at construction.
     */
    private val state = CropNodeState(Supplier2<TexPool> { context.contextHolder.context })
    private var cropFilter: TransformDrawer? = null
    private var process: CropRenderer? = null
    private var renderer: PassthroughProgram? = null
    var inputTexture: Texture? = null
    var mediaSource: MediaInfo? = null
    val cropModel: CropModel = CropModel()

    override fun createOutput(): RenderNodeState {
        return state
    }

    override fun onRelease() {
        cropFilter?.release()
        cropFilter = null
        process?.release()
        process = null
        renderer?.release()
        renderer = null
    }

    fun submitCropModel(newCropModel: CropModel) {
        requestAsync("submitData", CropModelCondition(0, newCropModel, this), TaskRunnable4(
            16, this, newCropModel))
    }

    override fun process(params: RenderParams): PipelineResult {
        if (cropFilter == null) {
            cropFilter = TransformDrawer()
        }
        if (process == null) {
            process = CropRenderer()
        }
        if (renderer == null) {
            renderer = PassthroughProgram()
        }

        // prepare runs on every pass, not only right after a helper is created.
        cropFilter!!.prepare()
        process!!.prepare()
        // Crop parameters come from the source media's pixel width and height plus the current
        // cropModel; a null mediaSource throws here.
        process!!.setCropParams(mediaSource!!.width.toFloat(), mediaSource!!.height.toFloat(), cropModel)

        val texPool: TexPool = context.contextHolder.context
        // cropFbo is borrowed from texPool and goes back through recycleRes in the finally block,
        // even if a draw step throws.
        val cropFbo = process!!.cropAndRender(inputTexture, texPool)
        try {
            val nodeState: CropNodeState = getOutput() as CropNodeState
            // The output takes the cropped size, so a 400 x 300 crop gives a 400 x 300 target
            // keyed "<nodeId>_out".
            val out = nodeState.obtainTexture2(
                cropFbo.width,
                cropFbo.height,
                nodeId + "_out"
            )
            out.bind2()
            GLES20.glViewport(0, 0, out.width, out.height)
            GLES20.glClear(0)
            // Copies the cropped colour attachment into the bound output through the passthrough
            // program, with the viewport matching the output size.
            renderer!!.drawTexture(cropFbo.attachedTexture.id())
            out.unbind()
        } finally {
            texPool.recycleRes(cropFbo)
        }
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * Output state type that only binds CachedTargetNode to the pool supplier.
     */
    class CropNodeState(supplier: Supplier2<TexPool>) : CachedTargetNode(
        supplier
    )
}
