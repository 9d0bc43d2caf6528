/*
 * Applies the editor's adjustment pipeline to inputTexture and draws the result into the pooled
 * output texture. The pipeline runs a main adjustment pass, then optional subject and background
 * passes that are blended back through their masks, then an optional LUT pass scaled by strength.
 * Callers pass new settings to submitAdjustArgs, which queues a change check (ArgsChangedSupplier)
 * and a copy task (ArgsCopyTask). The copy task writes mainArgs, strength, lutType, subjectArgs
 * and bgArgs, and process reads those fields. inputTexture must be set before process runs; the GL
 * helpers are built there on first use and dropped in onRelease.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import android.graphics.Bitmap
import app.selneTro.CachedTargetNode
import app.filter3.AdjustRenderer
import app.gl.filter5.PassthroughProgram
import app.gl.filter5.LutProgram
import app.gl6.GlContext
import app.gl6.GlTexture
import app.render.graph.PipelineResult
import app.render.graph.NodeOutput
import app.render.shader.ImageFilterProgram
import app.dispatch6.RenderParams
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.utils.EncryptShaderUtil
import gl2.Texture
import egl.GlResources
import pool.Supplier2
import gl.pool.TexPool
import process.BaseProcessNode
import process.RenderNodeState

/**
 * 根据 data node数据获取结果
 */
class AdjustNode(context: ElvoLiaRenderHolder.ElvoLiaProcessContext) :
    BaseProcessNode<RenderNodeState>(context, "AdjustNode") {



    /**
     * Both renderers are created on the first process call. filterChain always runs mainArgs,
     * while subjectFilterChain serves both the subject and the background pass, and its adjustArgs
     * is switched before each.
     */
    private var filterChain: AdjustRenderer? = null
    private var subjectFilterChain: AdjustRenderer? = null
    private var lutBinder: LutProgram? = null

    /**
     * Masked blend program, called with the unadjusted texture, the adjusted texture and a mask
     * texture.
     */
    private var blender: ImageFilterProgram? = null
    /**
     * Plain draw program. It copies the input into the first temp texture, copies the LUT result
     * back and writes the final output.
     */
    private var textureBinder: PassthroughProgram? = null

    /**
     * Looked up by lutType in process. When an entry is missing or recycled, process loads the LUT
     * image from assets instead.
     */
    val lutBitmapCache = HashMap<Int, Bitmap>()

    /**
     * Lazy, so the pooled output target is built on first use; createOutput and process share this
     * one instance.
     */
    private val argsPool by lazy {
        AdjustNodeResources(Supplier2<TexPool> { context.environment.context })
    }
    /**
     * Never written, so it serves as the baseline: a subject or background pass runs only when its
     * args differ from these.
     */
    private val defaultArgs = AdjustRenderArgs()
    val mainArgs = AdjustRenderArgs()
    /**
     * The LUT pass runs only when strength is above 0, and strength is also its blend amount.
     */
    var strength = 0f
    var lutType = ElvoLiaModel.NOLUT
    val subjectArgs = AdjustRenderArgs()
    val bgArgs = AdjustRenderArgs()

    /**
     * Set before process. A null inputTexture fails the run, while a null mask just skips that
     * mask's pass.
     */
    var inputTexture: Texture? = null
    var subjectMask: GlTexture? = null
    var bgMask: GlTexture? = null

    override fun createOutput(): RenderNodeState {
        return argsPool
    }

    /**
     * Frees the GL helpers and resets lutType but keeps the args and the bitmap cache; the next
     * process call rebuilds the helpers.
     */
    override fun onRelease() {
        filterChain?.release()
        subjectFilterChain?.release()
        filterChain = null
        subjectFilterChain = null
        blender?.release()
        blender = null
        lutBinder?.release()
        lutBinder = null
        textureBinder?.release()
        textureBinder = null
        lutType = ElvoLiaModel.NOLUT
    }


    /**
     * The change check receives args itself, and the copy task receives argsCopy built from it
     * here. subjectArgs and bgArgs go to both as given and reach the node's fields only when the
     * task runs.
     */
    fun submitAdjustArgs(
        args: AdjustRenderArgs,
        strength: Float,
        lutType: Int,
        subjectArgs: AdjustRenderArgs,
        bgArgs: AdjustRenderArgs,
    ) {
        val argsCopy = AdjustRenderArgs(args)
        requestAsync("submitData",
            ArgsChangedSupplier(this, args, strength, lutType, subjectArgs, bgArgs),
            ArgsCopyTask(this, argsCopy, strength, lutType, subjectArgs, bgArgs))
    }

    /**
     * Stage order is main, subject, background, then LUT. Each stage replaces prevTexture, so each
     * one works on the previous stage's result.
     */
    override fun process(params: RenderParams): PipelineResult {
        if (filterChain == null) {
            filterChain = AdjustRenderer()
        }
        if (subjectFilterChain == null) {
            subjectFilterChain = AdjustRenderer()
        }
        if (blender == null) {
            blender = ImageFilterProgram(1)
        }

        if (lutBinder == null) {
            lutBinder = LutProgram()
        }
        if (textureBinder == null) {
            textureBinder = PassthroughProgram()
        }

        val inputTexture = this.inputTexture
        if (inputTexture == null) {
            return PipelineResult.PipelineResultFactory.createResultFailAndTerminate(RuntimeException("intex ==null?"))
        }
        val output = argsPool
        // Sized to the input; the last draw in this method writes into it.
        val boundTexture = output.obtainTexture2(inputTexture.width, inputTexture.height, "AdjustNode_output")

        val renderChain = GlContext.currentManager().apply {
            clearUsedIds()
        }
        // Copies the input into a manager-owned temp texture of the same size, which the main
        // adjustment pass then takes.
        val tempTexture = renderChain.obtainTexture(inputTexture.width, inputTexture.height)
        renderChain.attachTexture(tempTexture)
        textureBinder?.drawTexture(inputTexture.id())
        renderChain.bindFramebuffer()

        filterChain!!.adjustArgs = mainArgs
        var prevTexture = filterChain!!.applyAdjustments(tempTexture)

        // Runs only with a subject mask and subjectArgs that differ from defaultArgs. prevTexture
        // is retained before the adjust pass and released after the blend, because the blend still
        // reads it as the unadjusted side. The blended texture then becomes prevTexture.
        subjectMask?.run {
            if (!subjectArgs.isTheSameAsAno(defaultArgs)) {
                val blenderRenderChain = GlContext.currentManager()
                prevTexture.retain()
                subjectFilterChain!!.adjustArgs = subjectArgs
                val appliedTex = subjectFilterChain!!.applyAdjustments(prevTexture)
                val blendedTex = blenderRenderChain.obtainTexture(appliedTex.width, appliedTex.height)
                blenderRenderChain.attachTexture(blendedTex)
                blender!!.renderMasked(prevTexture, appliedTex, this)
                blenderRenderChain.bindFramebuffer()
                blenderRenderChain.releaseTexture(prevTexture)
                blenderRenderChain.releaseTexture(appliedTex)

                prevTexture = blendedTex
            }
        }
        // Same steps as the subject block, using bgMask and bgArgs, and it works on the subject
        // block's result if that block ran.
        bgMask?.run {
            if (!bgArgs.isTheSameAsAno(defaultArgs)) {
                val blenderRenderChain = GlContext.currentManager()
                prevTexture.retain()
                subjectFilterChain!!.adjustArgs = bgArgs
                val appliedTex = subjectFilterChain!!.applyAdjustments(prevTexture)
                val blendedTex = blenderRenderChain.obtainTexture(appliedTex.width, appliedTex.height)
                blenderRenderChain.attachTexture(blendedTex)
                blender!!.renderMasked(prevTexture, appliedTex, this)
                blenderRenderChain.bindFramebuffer()
                blenderRenderChain.releaseTexture(prevTexture)
                blenderRenderChain.releaseTexture(appliedTex)

                prevTexture = blendedTex
            }
        }

        // For example, strength 0 skips the LUT pass even when lutType names a preset.
        if (strength > 0f) {
            var lutImage = lutBitmapCache[lutType]
            if (lutImage == null || lutImage.isRecycled) {
                // Maps each preset id to an asset path. NOLUT and any other id give null, so no
                // LUT is applied.
                val filePath = when (lutType) {
                    ElvoLiaModel.Cube01 -> {
                        "camera_res/render_res/lut/one_click_preset/cube_01.png"
                    }
                    ElvoLiaModel.Cube02 -> {
                        "camera_res/render_res/lut/one_click_preset/cube_02.png"
                    }
                    ElvoLiaModel.Gentle -> {
                        "camera_res/render_res/lut/one_click_preset/gentle.png"
                    }
                    ElvoLiaModel.Scenic -> {
                        "camera_res/render_res/lut/one_click_preset/scenic_01.jpg"
                    }
                    ElvoLiaModel.Dark -> {
                        "camera_res/render_res/lut/one_click_preset/pns.jpg"
                    }
                    ElvoLiaModel.Humanity -> {
                        "camera_res/render_res/lut/one_click_preset/street05.PNG"
                    }
                    ElvoLiaModel.Clean -> {
                        "camera_res/render_res/lut/one_click_preset/clean.png"
                    }
                    ElvoLiaModel.Nature -> {
                        "camera_res/render_res/lut/one_click_preset/nature.png"
                    }
                    else -> {
                        null
                    }
                }
                if (filePath != null) {
                    lutImage = EncryptShaderUtil.instance.getImageFromAsset(filePath)
                }
            }
            // Renders the LUT result into blendedTex and then draws it back into prevTexture, so
            // prevTexture stays the current result. The LUT's GL texture and its bitmap are freed
            // afterwards.
            if (lutImage != null) {
                val blenderRenderChain = renderChain
                val blendedTex = blenderRenderChain.obtainTexture(inputTexture.width, inputTexture.height)
                blenderRenderChain.attachTexture(blendedTex)
                val lutImageTex = GlResources.loadBitmapTexture(lutImage)
                lutBinder!!.applyLut(strength, prevTexture.textureId, lutImageTex)
                blenderRenderChain.bindFramebuffer()

                blenderRenderChain.attachTexture(prevTexture)
                textureBinder!!.drawTexture(blendedTex.textureId)
                blenderRenderChain.bindFramebuffer()
                blenderRenderChain.releaseTexture(blendedTex)
                GlResources.deleteTexture(lutImageTex)
                lutImage.recycle()
            }
        }

        // Copies the final result into the output texture, then returns prevTexture to the
        // manager.
        boundTexture.bind2()
        textureBinder!!.drawTexture(prevTexture.textureId)
        boundTexture.unbind()
        renderChain.releaseTexture(prevTexture)
        renderChain.trimCache()

        return PipelineResult.PipelineResultFactory.createResultOk()
    }



    /**
     * Pooled output target whose texture pool comes from the process context's environment.
     */
    class AdjustNodeResources(supplier: Supplier2<TexPool>) : CachedTargetNode(supplier)
}
