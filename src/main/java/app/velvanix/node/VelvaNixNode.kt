/*
 * Renders the effect described by SolvoVexModel from input into the output texture. With no effect
 * it copies input straight to output. Otherwise it starts from input, after an optional
 * segmentation pass, and chains up to two LUT passes and an adjustment pass through
 * FramebufferManager textures, returning each source texture once the next pass has drawn. The GL
 * programs and the chain are created lazily and freed in onRelease, which also resets firstRun;
 * the detector is created lazily and kept.
 */
package app.velvanix.node

import gl.util.GlUtil
import analytics2.Analytics
import android.util.Log
import app.selneTro.CachedTargetNode
import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.dispatch6.RenderParams
import app.filter.ott.OttFilterPass
import app.filter3.AdjustRenderer
import app.gl.filter5.LutProgram
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.render.ValueGetter
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.shader.asset.EncryptedAssetLoader
import app.view.layout.BitmapUtils
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import graph.DeviceType
import graph.SolvoVexEngine
import gl2.Texture
import pool.Supplier2
import segmentation.SegmentationModel
import mivetix.CustomMode
import mivetix.SceneMode
import util.CollectionUtil
import util.ValvoVelHelper

class VelvaNixNode(context: ReLensAppProcessContext) :
    ImportNodeBase<NodeOutput<*>>(context, "VelvaNixNode") {
    /**
     * Segmentation model, created on the CPU at the first SolvoVex frame; onRelease leaves it in
     * place.
     */
    var detector: SegmentationModel? = null
    var solvoVexProcessor: OttFilterPass? = null
    var renderChain: FramebufferManager? = null
    var lutRenderer: LutProgram? = null
    var curveRenderer: PassthroughProgram? = null
    var adjustRenderer: AdjustRenderer? = null


    /**
     * Returns the holder whose textures process draws into.
     */
    override fun createOutput(): NodeOutput<*> {
        return processorHolder
    }

    override fun onRelease() {
        solvoVexProcessor?.release()
        solvoVexProcessor = null

        curveRenderer?.release()
        curveRenderer = null

        lutRenderer?.release()
        lutRenderer = null

        adjustRenderer?.release()
        adjustRenderer = null

        // The chain is dropped as well, so the next process call builds a fresh
        // FramebufferManager.
        renderChain?.releaseFramebuffer()
        renderChain = null


        // Lets the analytics event fire again on the first LUT pass after a release.
        firstRun = true
    }

    override fun process(params: RenderParams): PipelineResult {
        // Output matches the input size; input must be non-null here because it is read with !!.
        val output =
            processorHolder.obtainTexture2(input!!.width, input!!.height, "RadialBlurNode_out")
        // Both branches need this program, for the plain copy and for the final draw into output.
        if (null == curveRenderer) curveRenderer = PassthroughProgram()

        when {
            // With no effect, the passthrough program draws input straight into output.
            model.isNoneEffect() -> {
                output.bind2()
                CollectionUtil.setViewport(
                    output,
                    0,
                    0,
                    output.width,
                    0
                )
                curveRenderer!!.drawTexture(input!!.id())
                output.unbind()
            }

            else -> {
                if (null == renderChain) renderChain = FramebufferManager()

                var curInputTextureEntry: GlTexture
                // SolvoVex path: segments a scaled copy of the frame, refines the three mattes and
                // uploads them to the filter pass before the chain starts.
                if (model.useSolvoVexEffect) {
                    val inputBitmap = input!!.toBitmap()
                    // Detection runs on a copy scaled to 1000 by 1000 with FIT_CENTER, and that
                    // copy is recycled right after.
                    val sourceBitmap = BitmapUtils.scaleBitmap(
                        inputBitmap,
                        1000, 1000,
                        BitmapUtils.ScaleType.FIT_CENTER
                    )
                    if (null == detector) detector =
                        SegmentationModel(DeviceType.CPU)
                    val segResult = detector!!.detectClearData(sourceBitmap)
                    BitmapUtils.recycle(sourceBitmap)
                    // The mattes are cloned, so SolvoVexEngine and the filter pass change copies
                    // rather than the detector's arrays.
                    val skinMatte = (segResult.first as FloatArray).clone()
                    val skyMatte = (segResult.second as FloatArray).clone()
                    val portraitMatte = (segResult.third as FloatArray).clone()
                    SolvoVexEngine.INS.process(skinMatte, skyMatte, portraitMatte, 0.8f)
                    if (null == solvoVexProcessor) solvoVexProcessor = OttFilterPass()

                    renderChain!!.clearUsedIds()
                    solvoVexProcessor!!.uploadTransforms(skinMatte, skyMatte, portraitMatte)
                    curInputTextureEntry = ValvoVelHelper.resolveEntry(
                        input!!,
                        renderChain!!,
                        input!!.width
                    )
                    renderChain!!.attachTexture(curInputTextureEntry)
                    solvoVexProcessor!!.bindInputs(input!!.id())
                    renderChain!!.bindFramebuffer()
                } else {
                    // Without SolvoVex, the input is drawn unchanged into the chain's first
                    // texture.
                    curInputTextureEntry = ValvoVelHelper.resolveEntry(
                        input!!,
                        renderChain!!,
                        input!!.width
                    )
                    renderChain!!.attachTexture(curInputTextureEntry)
                    if (null == curveRenderer) curveRenderer = PassthroughProgram()
                    curveRenderer!!.drawTexture(input!!.id())
                    renderChain!!.bindFramebuffer()
                }

                // The scene LUT runs only when a scene mode and its params are set; a null
                // lutAssetsPath skips it.
                if (model.sceneMode != SceneMode.NONE && model.sceneModeParams != null) {
                    val sceneModeParams = model.sceneModeParams
                    sceneModeParams!!.lutAssetsPath?.let {
                        val assetBitmap = EncryptedAssetLoader.loadImageAsset(
                            it
                        )
                        if (null == lutRenderer) lutRenderer = LutProgram()
                        // A texture of the same size receives the LUT result, so the current one
                        // can be returned afterwards.
                        val nextTextureEntry =
                            renderChain!!.obtainTexture(
                                curInputTextureEntry.width,
                                curInputTextureEntry.height
                            )
                        renderChain!!.attachTexture(nextTextureEntry)
                        // The LUT image is uploaded as a temporary texture on every frame and
                        // deleted after the pass.
                        val textureId = GlUtil.createTexture(assetBitmap)
                        Log.e(
                            "TAG",
                            "runProcessInProcessThread: velvaNix scene lut " + model.sceneModeParams!!.lutIntensity
                        )
                        lutRenderer!!.applyLut(
                            model.sceneModeParams!!.lutIntensity,
                            curInputTextureEntry.textureId,
                            textureId
                        )
                        renderChain!!.bindFramebuffer()
                        BitmapUtils.recycle(assetBitmap)
                        // The source goes back to the chain only after the draw has read it; the
                        // result becomes the source of the next pass.
                        renderChain!!.releaseTexture(curInputTextureEntry)
                        GlUtil.deleteTexture(textureId)
                        curInputTextureEntry = nextTextureEntry

                        // firstRun makes the event log once between releases, whichever LUT pass
                        // runs first.
                        if (firstRun) {
                            Analytics.logEvent("编辑_智能优化_点击开启_肤色优化")
                            firstRun = false
                        }
                    }
                }

                // 执行 CustomMode 指定的 LUT
                if (model.customMode != CustomMode.NONE && model.customModeParams != null) {
                    // Uses the same steps as the scene LUT, taking the scene result as input when
                    // both modes are set.
                    val assetBitmap = EncryptedAssetLoader.loadImageAsset(
                        model.customModeParams!!.lutAssetsPath
                    )
                    if (null == lutRenderer) lutRenderer = LutProgram()
                    val nextTextureEntry =
                        renderChain!!.obtainTexture(
                            curInputTextureEntry.width,
                            curInputTextureEntry.height
                        )
                    renderChain!!.attachTexture(nextTextureEntry)
                    val textureId = GlUtil.createTexture(assetBitmap)
                    Log.e(
                        "TAG",
                        "runProcessInProcessThread: velvaNix custom lut " + model.customModeParams!!.lutIntensity
                    )
                    lutRenderer!!.applyLut(
                        model.customModeParams!!.lutIntensity,
                        curInputTextureEntry.textureId,
                        textureId
                    )
                    renderChain!!.bindFramebuffer()
                    BitmapUtils.recycle(assetBitmap)
                    renderChain!!.releaseTexture(curInputTextureEntry)
                    GlUtil.deleteTexture(textureId)
                    curInputTextureEntry = nextTextureEntry

                    if (firstRun) {
                        Analytics.logEvent("编辑_智能优化_点击开启_肤色优化")
                        firstRun = false
                    }

                    // 应用 CustomMode 的 Adjust 参数
                    model.customModeParams?.adjustRenderArgs?.also { adjustArgs ->
                        if (null == adjustRenderer) adjustRenderer = AdjustRenderer()
                        // applyAdjustments returns the texture to continue from, and it replaces
                        // the current entry.
                        adjustRenderer!!.adjustArgs = adjustArgs
                        curInputTextureEntry = adjustRenderer!!.applyAdjustments(curInputTextureEntry)
                    }
                }

                output.bind2()
                CollectionUtil.setViewport(
                    output,
                    0,
                    0,
                    output.width,
                    0
                )
                curveRenderer!!.drawTexture(curInputTextureEntry.textureId)
                output.unbind()
                // The final chain texture is returned, then the chain's cache is trimmed.
                renderChain!!.releaseTexture(curInputTextureEntry)
                renderChain!!.trimCache()
            }
        }
        // Every path returns success; failures show up only as exceptions.
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * Source texture for process; it must be non-null whenever process runs.
     */
    var input: Texture? = null
    /**
     * Output holder built with a ValueGetter over this node; createOutput returns it.
     */
    val processorHolder = ProcessorHolder(
        ValueGetter(this, 5)
    )

    /**
     * CachedTargetNode subclass that only passes an optional texture-pool supplier to its base.
     */
    inner class ProcessorHolder : CachedTargetNode {
        constructor() : super(null)
        constructor(
            renderTargetSupplier: Supplier2<gl.pool.TexPool>?
        ) : super(renderTargetSupplier)
    }

    /**
     * Stays true until the first LUT pass logs the analytics event; onRelease sets it back.
     */
    var firstRun = true
    /**
     * Settings that process reads: the no-effect check, the SolvoVex switch, and the scene and
     * custom modes with their params.
     */
    val model = SolvoVexModel()
}
