/*
 * Runs a colour-adjustment pass on an upstream texture and draws the result into a pooled output
 * texture. process copies inputFrame and applies currentArgs to the whole frame. When
 * subjectTexture is set and pendingArgs differ from lastArgs, it applies a second adjustment and
 * blends it in through subjectTexture as a mask. When intensity is positive, it also applies a LUT
 * picked by lutMode. The GL programs are created on the first process call and released in
 * onRelease; submitData hands new arguments to requestAsync through condition and setter objects.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import app.selneTro.CachedTargetNode
import android.graphics.Bitmap
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.utils.EncryptShaderUtil
import app.dispatch6.RenderParams
import app.filter3.AdjustRenderer
import gl2.Texture
import gl.util.GlUtil
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import pool.Supplier2
import gl.pool.TexPool
import process.BaseProcessNode
import process.RenderNodeState
import app.gl.filter5.LutProgram
import app.gl.filter5.PassthroughProgram
import app.render.shader.ImageFilterProgram
import app.gl6.GlContext
import app.gl6.GlTexture

class ElvoLiaAdjustNode(context: CyriLixFiles.ProcessContext) :
    BaseProcessNode<RenderNodeState>(context, "CyriLixElvoLiaAdjustNode") {

    /**
     * A CachedTargetNode built from a TexPool supplier; the node's only instance is returned by
     * createOutput and provides the output texture.
     */
    class ElvoLiaPool(taskNotifier: Supplier2<TexPool>) : CachedTargetNode(taskNotifier)

    /**
     * 用于pipeline的上游输入texture
     */
    var inputFrame: Texture? = null
    /**
     * Mask for the second adjustment; while it is null, pendingArgs are never applied.
     */
    var subjectTexture: GlTexture? = null
    /**
     * process compares pendingArgs with lastArgs and runs the masked second pass only when they
     * differ; currentArgs always drives the first pass.
     */
    val lastArgs: AdjustRenderArgs = AdjustRenderArgs()
    val currentArgs: AdjustRenderArgs = AdjustRenderArgs()
    val pendingArgs: AdjustRenderArgs = AdjustRenderArgs()
    /**
     * LUT strength; zero or any negative value skips the LUT step.
     */
    var intensity: Float = 0f

    /**
     * These programs stay null until the first process call builds them; onRelease frees and nulls
     * them, so a later process call rebuilds them.
     */
    private var primaryLut: AdjustRenderer? = null
    private var secondaryLut: AdjustRenderer? = null
    private var blendFilter: ImageFilterProgram? = null
    private var adjustFilter: LutProgram? = null
    private var framebufferBinder: PassthroughProgram? = null

    /**
     * Built on first use, which is either createOutput or process; the supplier reads
     * context.environment.context when it is asked.
     */
    private val pool: ElvoLiaPool by lazy {
        ElvoLiaPool(Supplier2<TexPool> { context.environment.context })
    }


    fun submitData(
        args: AdjustRenderArgs,
        intensity: Float,
        lutMode: Int,
        subjectArgs: AdjustRenderArgs,
    ) {
        // This local shadows the lastArgs field. The setter gets this new AdjustRenderArgs built
        // from args, while the condition gets args itself.
        val lastArgs = AdjustRenderArgs(args)
        requestAsync("submitData",
            AdjustCondition(
                this,
                args,
                intensity,
                lutMode,
                subjectArgs,
            ),
            AdjustSetter(
                this,
                lastArgs,
                intensity,
                lutMode,
                subjectArgs
            )
        )
    }

    override fun process(renderParams: RenderParams): PipelineResult {
        if (primaryLut == null) {
            primaryLut = AdjustRenderer()
        }
        if (secondaryLut == null) {
            secondaryLut = AdjustRenderer()
        }
        if (blendFilter == null) {
            blendFilter = ImageFilterProgram(1)
        }
        if (adjustFilter == null) {
            adjustFilter = LutProgram()
        }
        if (framebufferBinder == null) {
            framebufferBinder = PassthroughProgram()
        }

        // Without an input frame the pipeline fails and terminates here, after the programs have
        // already been created.
        if (inputFrame == null) return PipelineResult.PipelineResultFactory.createResultFailAndTerminate(RuntimeException("intex ==null?"))

        val result = pool
            .obtainTexture2(
                inputFrame!!.width,
                inputFrame!!.height,
                "CyriLixElvoLiaAdjustNode_output"
            )


        //局部调整
        val tm = GlContext.currentManager()
        tm.clearUsedIds()
        // The input is drawn into a manager-owned texture, so every later step works on textures
        // that tm can release. The order attachTexture, draw, bindFramebuffer is used throughout
        // to render into a texture.
        val inputCopy = tm.obtainTexture(inputFrame!!.width, inputFrame!!.height)
        tm.attachTexture(inputCopy)
        framebufferBinder!!.drawTexture(inputFrame!!.id())
        tm.bindFramebuffer()


        primaryLut!!.adjustArgs = currentArgs
        // twinsOutput is the working texture: the masked blend replaces it, and the LUT step draws
        // back into it.
        var twinsOutput: GlTexture = primaryLut!!.applyAdjustments(inputCopy)


        if(subjectTexture != null){
            val subject = subjectTexture!!
            val prim = lastArgs
            val second = pendingArgs
            // If pendingArgs equal lastArgs, this whole branch is skipped and subjectTexture has
            // no effect.
            if (!second.isTheSameAsAno(prim)) {
                val blendManager = GlContext.currentManager()
                // twinsOutput is used twice, as the second adjustment's input and as the unmasked
                // blend source, so it is retained here and released only after blending.
                twinsOutput.retain()

                secondaryLut!!.adjustArgs = second

                val secondOutput =
                    secondaryLut!!.applyAdjustments(twinsOutput)
                val blended = blendManager.obtainTexture(secondOutput.width, secondOutput.height)
                blendManager.attachTexture(blended)
                blendFilter!!.renderMasked(
                    twinsOutput,
                    secondOutput,
                    subject
                )
                blendManager.bindFramebuffer()
                blendManager.releaseTexture(twinsOutput)
                blendManager.releaseTexture(secondOutput)
                // The blended texture becomes the working texture; both of its sources were
                // released just above.
                twinsOutput = blended
            }
        }

        //单独调整
        if(intensity > 0){

            // Looks up lutBitmaps by lutMode; a missing or recycled entry leads to a load from
            // assets.
            var bitmap = lutBitmaps[lutMode]
            if (bitmap == null || bitmap.isRecycled) {
                // Eight modes map to asset paths; any other lutMode gives null, so no LUT is drawn
                // even when intensity is positive.
                val path = when (lutMode) {
                    ElvoLiaModel.Cube01 -> {
                        "camera_res/render_res/lut/one_click_preset/" + "cube_01.png"
                    }
                    ElvoLiaModel.Cube02 -> {
                        "camera_res/render_res/lut/one_click_preset/" + "cube_02.png"
                    }
                    ElvoLiaModel.Gentle -> {
                        "camera_res/render_res/lut/one_click_preset/" + "gentle.png"
                    }
                    ElvoLiaModel.Scenic -> {
                        "camera_res/render_res/lut/one_click_preset/" + "scenic_01.jpg"
                    }
                    ElvoLiaModel.Dark -> {
                        "camera_res/render_res/lut/one_click_preset/" + "pns.jpg"
                    }
                    ElvoLiaModel.Humanity -> {
                        "camera_res/render_res/lut/one_click_preset/" + "street05.PNG"
                    }
                    ElvoLiaModel.Clean -> {
                        "camera_res/render_res/lut/one_click_preset/" + "clean.png"
                    }
                    ElvoLiaModel.Nature -> {
                        "camera_res/render_res/lut/one_click_preset/" + "nature.png"
                    }
                    else -> null
                }

                path?.let {
                    bitmap = EncryptShaderUtil.instance.getImageFromAsset(it)
                }
            }


            bitmap?.let {

                val lutTexture = tm.obtainTexture(inputFrame!!.width, inputFrame!!.height)

                tm.attachTexture(lutTexture)

                // The GL texture made from the bitmap lives only for this frame and is deleted
                // after the LUT draw.
                val addLutId = GlUtil.createTexture(it)

                adjustFilter!!.applyLut(
                    intensity,
                    twinsOutput.textureId,
                    addLutId
                )
                tm.bindFramebuffer()

                // The LUT result is drawn back into twinsOutput, so the working texture stays the
                // same object and lutTexture can be released.
                tm.attachTexture(twinsOutput)
                framebufferBinder!!.drawTexture(lutTexture.textureId)
                tm.bindFramebuffer()

                tm.releaseTexture(lutTexture)

                GlUtil.deleteTexture(addLutId)

                // After upload the bitmap is recycled, so a later lookup fails the isRecycled
                // check and loads it again.
                it.recycle()
            }

        }



        result.apply {
            bind2()
            framebufferBinder!!.drawTexture(twinsOutput.textureId)
            unbind()
        }
        // The working texture is released only after it has been drawn into the pool's output.
        tm.releaseTexture(twinsOutput)
        tm.trimCache()

        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    override fun onRelease() {
        primaryLut?.release()
        primaryLut = null

        secondaryLut?.release()
        secondaryLut = null

        blendFilter?.release()
        blendFilter = null

        adjustFilter?.release()
        adjustFilter = null

        framebufferBinder?.release()
        framebufferBinder = null



        // lutMode goes back to NOLUT, so the next frame draws no LUT until a mode is set again.
        lutMode = ElvoLiaModel.NOLUT
    }

    override fun createOutput(): RenderNodeState {
        return pool
    }


    var lutMode: Int = ElvoLiaModel.NOLUT
    private val lutBitmaps = HashMap<Int , Bitmap?>()


}
