/*
 * Turns one input texture into a retouched copy written into an output texture drawn from a pooled
 * renderer. process follows one of two paths. If the model has no effect, it copies the input.
 * Otherwise it chains an optional segmentation-driven skin, face and body pass, an optional scene
 * LUT, and an optional custom LUT with adjustments, then draws the last intermediate into the
 * output. retouchModel and intensity change only through submitRetouchData, and GL helpers are
 * created on first use and freed in onRelease.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render

import android.util.Log
import app.selneTro.CachedTargetNode
import app.dispatch6.RenderParams
import app.filter.ott.OttFilterPass
import app.filter3.AdjustRenderer
import app.gl.filter5.LutProgram
import app.gl.filter5.PassthroughProgram
import gl.util.GlUtil
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor
import app.shader.asset.EncryptedAssetLoader
import app.view.layout.BitmapUtils
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import gl2.Texture
import graph.DeviceType
import graph.SolvoVexEngine
import pool.Supplier2
import gl.pool.TexPool
import process.BaseProcessNode
import process.RenderNodeState
import segmentation.SegmentationModel
import mivetix.CustomMode
import mivetix.SceneMode
import util.CollectionUtil
import util.ValvoVelHelper

class ElvoLiaVelvaNixNode(context1: TaskExecutor) : BaseProcessNode<RenderNodeState>(context1, "ElvoLiaVelvaNixNode") {
    private val logTag = "ElvoLiaVelvaNixNod"

    /**
     * Lazy, so createOutput always returns one VelvaNixRenderer per node. Its supplier reads the
     * context's texture pool each time it is asked.
     */
    private val processorPool = lazy {
        VelvaNixRenderer(
            Supplier2<TexPool> { context1.contextHolder.context }
        )
    }

    /**
     * Set by the upstream link before process runs. process dereferences it with !!, so a null
     * here throws.
     */
    var inputFrame: Texture? = null
    private var processChain: FramebufferManager? = null
    private var outputEffect: PassthroughProgram? = null
    private var clearDetector: SegmentationModel? = null
    private var effectRenderer: OttFilterPass? = null
    private var adjustRenderer: AdjustRenderer? = null

    private var lutEffect: LutProgram? = null

    override fun createOutput(): RenderNodeState {
        return processorPool.value
    }

    /**
     * Frees each helper and resets it to null, so the next process call rebuilds whatever it
     * needs.
     */
    override fun onRelease() {
        Log.d("devlog", "releaseOtherInnerResInNode: auto tone node ")
        effectRenderer?.release()
        effectRenderer = null
        outputEffect?.release()
        outputEffect = null
        processChain?.releaseFramebuffer()
        processChain = null
        lutEffect?.release()
        lutEffect = null
        adjustRenderer?.release()
        adjustRenderer = null
    }

    val retouchModel = SolvoVexModel()
    /**
     * Default strength, replaced whenever SolvoVexApplyTask runs.
     */
    var intensity = 0.8f

    /**
     * Passes requestAsync a change check, which is true when the model or intensity differs from
     * the current values, and a task that copies them in.
     */
    fun submitRetouchData(model: SolvoVexModel, intensity: Float) {
        requestAsync(
            "submitData", SolvoVexChangeCheck(this, model, intensity),
            SolvoVexApplyTask(this, model, intensity)
        )
    }

    @Throws(CloneNotSupportedException::class)
    override fun process(frameId: RenderParams): PipelineResult {
        // The cast holds because createOutput() always returns an VelvaNixRenderer.
        val targetNode = output as VelvaNixRenderer
        // Sized to the input, so every path below renders at input resolution.
        val outTexture = targetNode.obtainTexture2(inputFrame!!.width, inputFrame!!.height, "ElvoLiaVelvaNixNode_out")
        val progress = intensity
        Log.d(logTag, "runProcessInProcessThread: $progress ${retouchModel.sceneModeParams?.lutIntensity}")

        // Created before the branch because the final draw uses it on both paths.
        if (outputEffect == null) {
            outputEffect = PassthroughProgram()
        }

        // No effect: the input is drawn straight into the output and no intermediate textures are
        // used.
        if (retouchModel.isNoneEffect()) {
            outTexture.bind2()
            CollectionUtil.setViewport(outTexture, 0, 0, outTexture.width, 0)
            outputEffect!!.drawTexture(inputFrame!!.id())
            outTexture.unbind()
        } else {
            if (processChain == null) {
                processChain = FramebufferManager()
            }
            var finalResultTex: GlTexture
            if (retouchModel.useSolvoVexEffect) {
                // The GPU input is read back into a bitmap and scaled with FIT_CENTER into 1000 by
                // 1000 bounds, so segmentation cost does not grow with image size.
                val origin = inputFrame!!.toBitmap()
                val scaleBitmap = BitmapUtils.scale(origin, 1000, 1000, BitmapUtils.ScaleType.FIT_CENTER)

                if (clearDetector == null) {
                    clearDetector = SegmentationModel(DeviceType.CPU)
                }
                val result = clearDetector!!.detectClearData(scaleBitmap)

                BitmapUtils.recycle(scaleBitmap)
                // The engine and renderer work on clones, so the arrays held in the detector's
                // result are never modified.
                val skinMask: FloatArray = (result.first as FloatArray).clone()
                val faceMask: FloatArray = (result.second as FloatArray).clone()
                val bodyMask: FloatArray = (result.third as FloatArray).clone()

                SolvoVexEngine.INS.process(skinMask, faceMask, bodyMask, intensity)

                if (effectRenderer == null) {
                    effectRenderer = OttFilterPass()
                }

                // Resets the chain's bookkeeping before this frame takes textures from it.
                processChain!!.clearUsedIds()
                effectRenderer!!.uploadTransforms(skinMask, faceMask, bodyMask)

                // Gets an input-width texture from the chain, attaches it as the render target,
                // binds the input to the effect, then binds the framebuffer.
                finalResultTex = ValvoVelHelper.resolveEntry(inputFrame, processChain!!, inputFrame!!.width)
                processChain!!.attachTexture(finalResultTex)
                effectRenderer!!.bindInputs(inputFrame!!.id())
                processChain!!.bindFramebuffer()
            } else {
                // Without segmentation, the input is copied into a chain texture so the LUT steps
                // always read from a texture the chain owns.
                finalResultTex = ValvoVelHelper.resolveEntry(inputFrame, processChain!!, inputFrame!!.width)
                processChain!!.attachTexture(finalResultTex)
                if (outputEffect == null) {
                    outputEffect = PassthroughProgram()
                }
                outputEffect!!.drawTexture(inputFrame!!.id())
                processChain!!.bindFramebuffer()
            }

            // The scene LUT runs only when a scene mode is set, its params exist and the asset
            // path is non-null. Otherwise finalResultTex passes through unchanged.
            if (retouchModel.sceneMode != SceneMode.NONE && retouchModel.sceneModeParams != null) {
                //渲染2Lut配置
                val lutAssetsPath = retouchModel.sceneModeParams!!.lutAssetsPath
                if (lutAssetsPath != null) {
                    val bitmap1 = EncryptedAssetLoader.loadImageAsset(lutAssetsPath)
                    if (lutEffect == null) {
                        lutEffect = LutProgram()
                    }

                    // Ping-pong step: it takes a same-size texture, writes the LUT result into it
                    // from finalResultTex, and releases the old texture. For example, a 2000×1500
                    // intermediate yields a new 2000×1500 one, which becomes finalResultTex. The
                    // LUT bitmap and GL texture are freed on every frame.
                    processChain!!.obtainTexture(finalResultTex.width, finalResultTex.height).also {
                        processChain!!.attachTexture(it)
                        val lutTex = GlUtil.createTexture(
                            bitmap1
                        )
                        Log.e("TAG", "runProcessInProcessThread: velvaNix scene lut ${retouchModel.sceneModeParams!!.lutIntensity}")
                        lutEffect!!.applyLut(retouchModel.sceneModeParams!!.lutIntensity, finalResultTex.textureId, lutTex)
                        processChain!!.bindFramebuffer()
                        BitmapUtils.recycle(bitmap1)
                        processChain!!.releaseTexture(finalResultTex)
                        GlUtil.deleteTexture(lutTex)
                        finalResultTex = it
                    }

                }
            }

            if (retouchModel.customMode != CustomMode.NONE && retouchModel.customModeParams != null) {
                // Unlike the scene LUT, this path is not null-checked.
                val bitmap1 = EncryptedAssetLoader.loadImageAsset(retouchModel.customModeParams!!.lutAssetsPath)
                if (lutEffect == null) {
                    lutEffect = LutProgram()
                }

                processChain!!.obtainTexture(finalResultTex.width, finalResultTex.height).also {
                    processChain!!.attachTexture(it)
                    val lutTex = GlUtil.createTexture(
                        bitmap1
                    )
                    Log.e("TAG", "runProcessInProcessThread: velvaNix custom lut ${retouchModel.customModeParams!!.lutIntensity}")
                    lutEffect!!.applyLut(retouchModel.customModeParams!!.lutIntensity, finalResultTex.textureId, lutTex)
                    processChain!!.bindFramebuffer()
                    BitmapUtils.recycle(bitmap1)
                    processChain!!.releaseTexture(finalResultTex)
                    GlUtil.deleteTexture(lutTex)
                    finalResultTex = it

                    // Adjustments are applied only when the custom params carry render args. The
                    // returned texture then replaces finalResultTex.
                    val renderArgs = retouchModel.customModeParams?.adjustRenderArgs
                    if (renderArgs != null) {
                        if (adjustRenderer == null) {
                            adjustRenderer = AdjustRenderer()
                        }
                        adjustRenderer!!.adjustArgs = renderArgs
                        finalResultTex = adjustRenderer!!.applyAdjustments(finalResultTex)
                    }
                }
            }

            //输出最后结果到outtx
            outTexture.bind2()
            // Final copy into the output. Afterwards the last intermediate goes back to the chain
            // and trimCache runs, so no chain texture is held between frames.
            CollectionUtil.setViewport(outTexture, 0, 0, outTexture.width, 0)
            outputEffect!!.drawTexture(finalResultTex.textureId)
            outTexture.unbind()
            processChain!!.releaseTexture(finalResultTex)
            processChain!!.trimCache()
        }

        // Every path that returns reports success, and failures surface only as thrown exceptions.
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * Adds nothing to CachedTargetNode beyond binding it to the supplied texture pool. process
     * takes its output texture through obtainTexture2.
     */
    class VelvaNixRenderer(supplier2: Supplier2<TexPool>) : CachedTargetNode(supplier2)
}
