/*
 * Applies focus blur and lens effects to a source frame. process lazily creates the focus renderer
 * and the lens drawer. It then fills one reused FocusParams from the aperture and lens models plus
 * this node's own fields, and writes into a texture taken from paramCache, which is also the
 * node's output. When blurStrength comes out zero, the source is copied at full size. Otherwise
 * the focus renderer draws with the mask at a size fitted from the pending dimensions. New
 * settings arrive through submitParams, which queues them with requestAsync.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import app.selneTro.CachedTargetNode
import android.util.Log
import app.bokeh4.FocusRendererImpl
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder.ElvoLiaProcessContext
import app.dispatch7.CallbackAdapter
import app.gl.filter.ColorOverrideDrawer
import params.FocusParams
import app.aperture.ApertureParamsUtil
import gl2.Texture
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import util.MathUtil
import app.dispatch6.RenderParams
import pool.Supplier2
import gl.pool.TexPool
import process.BaseProcessNode
import process.RenderNodeState
import app.lens.LensParamsUtil
import util.ActionWrapper

class ElvoLiaFocusAndLensRenderNode(context: ElvoLiaProcessContext) : BaseProcessNode<RenderNodeState>(context, "ElvoLiaFocusAndLensRenderNode") {
    /**
     * Both are fitted to the source aspect ratio in process; a pendingWidth that fits to zero
     * width is logged as an error.
     */
    var pendingWidth: Int = 0
    var pendingHeight: Int = 0
    var focusRenderer: FocusRendererImpl? = null
    var lensProcessor: ColorOverrideDrawer? = null
    var focusStrength: Float = 0f
    var lensType: Int = 0
    var blurLevel: Int = 0
    var enabled4: Boolean = false

    /**
     * sourceFrame must be set before process, which dereferences it with !!. maskFrame is read
     * only on the blur path.
     */
    var sourceFrame: Texture? = null
    var maskFrame: Texture? = null

    /**
     * Output cache for this node; both render paths ask it for a framebuffer under the same fixed
     * key.
     */
    val paramCache = FocusCalvaVoCache(Supplier2<TexPool> { context.environment.context })

    override fun createOutput(): RenderNodeState {
        return paramCache
    }

    override fun process(s: RenderParams?): PipelineResult {
        if (this.focusRenderer == null) {
            this.focusRenderer = FocusRendererImpl()
            this.focusRenderer!!.init((this.context as ElvoLiaProcessContext).environment.context)
        }
        if (this.lensProcessor == null) {
            this.lensProcessor = ColorOverrideDrawer()
            this.lensProcessor!!.prepare()
        }
        // scaledSize, fitted from pendingWidth, goes to the focus renderer as its last argument,
        // while scaledSize2, fitted from pendingHeight, sizes the output texture.
        var scaledSize = MathUtil.fitSize(this.sourceFrame!!.aspectRatio, this.pendingWidth)
        var scaledSize2 = MathUtil.fitSize(this.sourceFrame!!.aspectRatio, this.pendingHeight)
        if (scaledSize.width == 0) {
            Log.e("FocusAndLensRenderNode", "runProcessInProcessThread: " + this.pendingWidth + " " + this.sourceFrame!!.aspectRatio)
        }

        // The same FocusParams object is overwritten on each call. Fields not set below keep
        // whatever bindAperture and readLensParams wrote.
        val params = focusParams
        ApertureParamsUtil.bindAperture(params, apertureModel)
        LensParamsUtil.readLensParams(params, calvaVoModel)
        params.frontBlurLevel = blurLevel
        // Front and back blur always take the same level.
        params.backBlurLevel = params.frontBlurLevel
        params.blurMode = 0
        params.focusStrength = focusStrength
        params.lensType = lensType
        // Without blur strength the source frame is only copied to the output.
        if (params.blurStrength == 0.0f) {
            this.lensProcessor!!.renderToFrame(
                this.paramCache!!.obtainTexture2(
                    this.sourceFrame!!.width,
                    this.sourceFrame!!.height,
                    "ElvoLiaFocusAndLensRenderNode_out"
                ),
                this.sourceFrame
            )
        } else {
            this.focusRenderer!!.setParams(params)
            // The output is sized by scaledSize2, not by the source frame as on the copy path.
            this.focusRenderer!!.render(
                this.paramCache!!.obtainTexture2(
                    scaledSize2.width,
                    scaledSize2.height,
                    "ElvoLiaFocusAndLensRenderNode_out"
                ),
                this.sourceFrame,
                this.maskFrame,
                ActionWrapper(
                    4,
                    this,
                    s
                ),
                CallbackAdapter<Any?>(this.context, 6),
                scaledSize
            )
        }
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * Both are nulled so that the next process call creates and initialises fresh instances.
     */
    override fun onRelease() {
        if (this.focusRenderer != null) {
            this.focusRenderer!!.release()
            this.focusRenderer = null
        }
        if (this.lensProcessor != null) {
            this.lensProcessor!!.release()
            this.lensProcessor = null
        }
    }

    fun submitParams(
        focusStrength: Float,
        intensity: Int,
        blurLevel: Int,
        width: Int,
        height: Int,
        apertureModel: ApertureModel,
        calvaVoModel: LensCustomParamModel,
        enabled: Boolean
    ) {
        requestAsync(
            "submitData",
            com.weltetec.depthEditor.app.page.elvoLia.render.node.FocusParamsSupplier(
                focusStrength, intensity, blurLevel, width, height,
                apertureModel, calvaVoModel, this, enabled
            ),
            com.weltetec.depthEditor.app.page.elvoLia.render.node.FocusParamsTask(
                focusStrength,
                intensity,
                width,
                blurLevel,
                height,
                apertureModel,
                calvaVoModel,
                this,
                enabled
            )
        )
    }

    inner class FocusCalvaVoCache(supplier: Supplier2<TexPool>) : CachedTargetNode(supplier)

    val focusParams = FocusParams()

    /**
     * This model and calvaVoModel are read into focusParams on every process call, so they must
     * hold the current settings before a render.
     */
    val apertureModel =  ApertureModel()

    val calvaVoModel: LensCustomParamModel = LensCustomParamModel()
    override fun getGeneration() = 100
}
