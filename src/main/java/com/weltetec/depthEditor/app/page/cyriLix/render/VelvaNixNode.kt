/*
 * Runs tone retouching on one frame inside process. Unless retouchModel reports no effect, the
 * input goes through an optional detector-driven retouch pass, then a scene LUT, then a custom LUT
 * with optional adjust arguments. Each stage draws into a texture managed by a FramebufferManager.
 * The last texture is then copied into a pooled output texture that matches the input size. GL
 * helpers are created on first use and released in onRelease, and inputFrame must be set before
 * process.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import android.util.Log
import app.selneTro.CachedTargetNode
import app.dispatch6.RenderParams
import app.filter.ott.OttFilterPass
import app.filter3.AdjustRenderer
import app.gl.filter5.LutProgram
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor
import app.shader.asset.EncryptedAssetLoader
import app.view.layout.BitmapUtils
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.serviceManager.velvanix.VelvaNixMNNDetector
import gl2.Texture
import gl.util.GlUtil
import graph.SolvoVexEngine
import pool.Supplier2
import gl.pool.TexPool
import process.BaseProcessNode
import process.RenderNodeState
import mivetix.CustomMode
import mivetix.SceneMode
import util.CollectionUtil
import util.ValvoVelHelper

/**
 * camera_edit 在 process 线程同步完成 AI tone 检测 + 推理 + 色彩调节。
 * VelvaNixPool 通过 lazy 在首次取 output 时构造。
 */
internal class VelvaNixNode(context: TaskExecutor) :
    BaseProcessNode<RenderNodeState>(context, "CyriLixVelvaNixNode") {

    private val pool: VelvaNixPool by lazy {
        // The supplier reads context.contextHolder.context each time it is asked, instead of
        // capturing a TexPool when the pool is built.
        VelvaNixPool(Supplier2<TexPool> { context.contextHolder.context })
    }
    var inputFrame: Texture? = null

    val retouchModel = SolvoVexModel()
    private var toneDetector: VelvaNixMNNDetector? = null
    private var retouchProcessor: OttFilterPass? = null
    private var textureCopier: PassthroughProgram? = null
    private var filterChain: FramebufferManager? = null
    private var lutFilter: LutProgram? = null
    private var adjustFilter: AdjustRenderer? = null

    override fun createOutput(): RenderNodeState = pool
    override fun onRelease() {
        retouchProcessor?.release(); retouchProcessor = null
        textureCopier?.release(); textureCopier = null
        filterChain?.releaseFramebuffer(); filterChain = null
        lutFilter?.release(); lutFilter = null
        adjustFilter?.release(); adjustFilter = null
    }

    @Throws(CloneNotSupportedException::class)
    override fun process(config: RenderParams): PipelineResult {
        val pool = getOutput() as VelvaNixPool
        // outFrame is obtained before either branch, so the plain copy and the effect chain both
        // end in the same pooled texture.
        val outFrame = pool.obtainTexture2(inputFrame!!.width, inputFrame!!.height, "CyriLixVelvaNixNode_out")

        if (textureCopier == null) textureCopier = PassthroughProgram()
        // When there is no effect, the input is copied straight into outFrame. In that case
        // filterChain, the detector and the LUT and adjust programs are never created.
        if (retouchModel.isNoneEffect()) {
            outFrame.bind2()
            CollectionUtil.setViewport(outFrame, 0, 0, outFrame.width, 0)
            textureCopier!!.drawTexture(inputFrame!!.id())
            outFrame.unbind()
        } else {
            if (filterChain == null) filterChain = FramebufferManager()
            var nextEntry: GlTexture
            if (retouchModel.useSolvoVexEffect) {
                // Detection runs on a copy scaled to fit within 1000 by 1000. That bitmap is
                // recycled right after detect, so nothing later may use it.
                val bitmap = BitmapUtils.scaleBitmap(inputFrame!!.toBitmap(), 1000, 1000, BitmapUtils.ScaleType.FIT_CENTER)
                if (toneDetector == null) toneDetector = VelvaNixMNNDetector()
                val result = toneDetector!!.detect(bitmap)
                BitmapUtils.recycle(bitmap)

                // The matrices are copied before SolvoVexEngine gets them, so any in-place
                // change there leaves the detection result untouched.
                val param1 = result.matrixA.copyOf()
                val param2 = result.matrixB.copyOf()
                val param3 = result.matrixC.copyOf()
                // The retouch pass receives the matrices as SolvoVexEngine leaves them, because
                // uploadTransforms reads these same arrays afterwards.
                SolvoVexEngine.INS.process(param1, param2, param3, 0.5f)

                if (retouchProcessor == null) retouchProcessor = OttFilterPass()
                // Only the detector path calls clearUsedIds before resolving this frame's first
                // chain entry.
                filterChain!!.clearUsedIds()
                retouchProcessor!!.uploadTransforms(param1, param2, param3)
                // The order is: resolve the entry, attach it, bind the input to the retouch pass,
                // then bindFramebuffer. Each LUT stage below follows the same attach-draw-bind
                // order.
                nextEntry = ValvoVelHelper.resolveEntry(inputFrame!!, filterChain!!, inputFrame!!.width)
                filterChain!!.attachTexture(nextEntry)
                retouchProcessor!!.bindInputs(inputFrame!!.id())
                filterChain!!.bindFramebuffer()
            } else {
                // Without the detector effect, the input is just copied into the first chain
                // entry, so the stages below always start from nextEntry.
                nextEntry = ValvoVelHelper.resolveEntry(inputFrame!!, filterChain!!, inputFrame!!.width)
                filterChain!!.attachTexture(nextEntry)
                if (textureCopier == null) textureCopier = PassthroughProgram()
                textureCopier!!.drawTexture(inputFrame!!.id())
                filterChain!!.bindFramebuffer()
            }
            // The scene LUT runs only if a mode is set, its params exist and lutAssetsPath is
            // non-null. Otherwise nextEntry passes through unchanged.
            if (retouchModel.sceneMode != SceneMode.NONE && retouchModel.sceneModeParams != null) {
                val params = retouchModel.sceneModeParams!!
                val lutPath = params.lutAssetsPath
                if (lutPath != null) {
                    val lutBitmap = EncryptedAssetLoader.loadImageAsset(lutPath)
                    if (lutFilter == null) lutFilter = LutProgram()
                    val in0 = nextEntry
                    // The stage draws into a fresh entry the size of its input, then frees the
                    // input entry and the temporary LUT texture, and finally moves nextEntry to
                    // the new entry.
                    val lutEntry = filterChain!!.obtainTexture(in0.width, in0.height)
                    filterChain!!.attachTexture(lutEntry)
                    val lutTexId = GlUtil.createTexture(lutBitmap)
                    android.util.Log.e("TAG", "runProcessInProcessThread: velvaNix scene lut ${retouchModel.sceneModeParams!!.lutIntensity}")
                    lutFilter!!.applyLut(retouchModel.sceneModeParams!!.lutIntensity, in0.textureId, lutTexId)
                    filterChain!!.bindFramebuffer()
                    BitmapUtils.recycle(lutBitmap)
                    filterChain!!.releaseTexture(in0)
                    GlUtil.deleteTexture(lutTexId)
                    nextEntry = lutEntry
                }
            }

            // The custom stage needs a mode other than NONE and non-null customModeParams. It
            // applies its LUT first, then an AdjustRenderer pass if adjustRenderArgs is set.
            if (retouchModel.customMode != CustomMode.NONE && retouchModel.customModeParams != null) {
                val params = retouchModel.customModeParams!!
                val lutPath = params.lutAssetsPath
                val lutBitmap = EncryptedAssetLoader.loadImageAsset(lutPath)
                if (lutFilter == null) lutFilter = LutProgram()
                val in0 = nextEntry
                val lutEntry = filterChain!!.obtainTexture(in0.width, in0.height)
                filterChain!!.attachTexture(lutEntry)
                val lutTexId = GlUtil.createTexture(lutBitmap)
                android.util.Log.e("TAG", "runProcessInProcessThread: velvaNix custom lut ${retouchModel.customModeParams!!.lutIntensity}")
                lutFilter!!.applyLut(retouchModel.customModeParams!!.lutIntensity, in0.textureId, lutTexId)
                filterChain!!.bindFramebuffer()
                BitmapUtils.recycle(lutBitmap)
                filterChain!!.releaseTexture(in0)
                GlUtil.deleteTexture(lutTexId)
                nextEntry = lutEntry

                val additionalParams = retouchModel.customModeParams
                val adjustArgs = additionalParams?.adjustRenderArgs
                if (adjustArgs != null) {
                    if (adjustFilter == null) adjustFilter = AdjustRenderer()
                    adjustFilter!!.adjustArgs = adjustArgs
                    // The adjusted GlTexture becomes nextEntry, so the final copy and
                    // releaseTexture below act on it.
                    val adjustResult = adjustFilter!!.applyAdjustments(nextEntry)
                    nextEntry = adjustResult
                }
            }

            outFrame.bind2()
            CollectionUtil.setViewport(outFrame, 0, 0, outFrame.width, 0)
            // textureCopier is non-null here because it is created at the top of process, before
            // either branch.
            textureCopier!!.drawTexture(nextEntry.textureId)
            outFrame.unbind()

            filterChain!!.releaseTexture(nextEntry)
            // trimCache runs once per frame on the effect path, after the last chain texture has
            // been handed back.
            filterChain!!.trimCache()
        }
        return PipelineResult.createResultOk()
    }

    class VelvaNixPool(poolContextSupplier: Supplier2<TexPool>) : CachedTargetNode(poolContextSupplier)
}
