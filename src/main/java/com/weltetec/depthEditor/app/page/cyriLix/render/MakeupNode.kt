/*
 * Applies per-face makeup to an input texture and draws the result into a pooled output. process
 * copies inputFrame into a working texture. When beautyModel reports faces and
 * DalnoZaUtils.faceArr is set, it runs face analysis once on a downscaled CPU copy of the pixels
 * and keeps the results in static DalnoZaUtils fields. It then hands these results to
 * FaceEffectRenderer and applies each face's effects in turn, each output feeding the next. The
 * helper renderers are created on the first process call; onRelease frees them and clears
 * cachedPixels and the stored analysis results.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import app.selneTro.AcneDetector
import app.selneTro.CachedTargetNode
import app.selneTro.TuneBeautyRenderNode
import android.graphics.Color
import android.opengl.GLES20
import app.beauty.FaceEffectRenderer
import app.blur.QuadRenderer
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupConfigManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupEffectBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import app.dispatch6.RenderParams
import app.gl.filter.ColorOverrideDrawer
import egl.GlResources
import sydeza.BeautyRenderParams
import gl2.Texture
import app.geometry3.NativePointProcessor
import app.geometry3.VssProcessor
import gl.util.GlUtil
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.dalnoza.DalnoZaUtils
import gl3.IdentityMatrix
import pool.Supplier2
import gl.pool.TexPool
import process.BaseProcessNode
import process.RenderNodeState
import app.gl6.GlContext
import app.gl6.GlTexture
import app.gl6.TextureCache.CachedTexture
import util.CollectionUtil
import util.ValvoVelHelper
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.max
import kotlin.math.roundToInt

class MakeupNode(ctx: CyriLixFiles.ProcessContext) : BaseProcessNode<RenderNodeState>(ctx, "CyriLixMakeupNode") {
    private val context2 = ctx
    /**
     * Once its face data is set it keeps it, and a null faceData is what triggers the analysis
     * block in process.
     */
    private var makeupRenderer: FaceEffectRenderer? = null
    private var textureRenderer: QuadRenderer? = null
    private var landmarkDetector: ColorOverrideDrawer? = null
    private var faceShapeProcessor: VssProcessor? = null
    private var faceMaskProcessor: NativePointProcessor? = null

    /**
     * RGBA bytes of the downscaled input; filled on the first readInputPixels call and cleared in
     * onRelease.
     */
    var cachedPixels: TuneBeautyRenderNode.ImageData? = null

    var inputFrame: Texture? = null
    /**
     * Created eagerly; the supplier reads ctx.environment.context when it is asked.
     */
    private val pool = MakeupPool(Supplier2<TexPool> { ctx.environment.context })

    inner class MakeupPool(taskNotifier: Supplier2<TexPool>) : CachedTargetNode(taskNotifier)

    override fun createOutput(): RenderNodeState {
        return pool
    }

    /**
     * faceCount and makeupArgs drive the makeup loop, and ModelChangeCheck with kind 0 compares
     * against this instance.
     */
    val beautyModel = TuneBeautyModel()

    /**
     * The framebuffer is unbound before GL objects are freed. Clearing the DalnoZaUtils results
     * forces the next process call to analyse faces again.
     */
    override fun onRelease() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        textureRenderer?.release()
        textureRenderer = null
        faceShapeProcessor?.close()
        faceShapeProcessor = null
        faceMaskProcessor?.release()
        faceMaskProcessor = null
        makeupRenderer?.release()
        makeupRenderer = null
        landmarkDetector?.release()
        landmarkDetector = null
        cachedPixels = null

        DalnoZaUtils.renderModelD = null
        DalnoZaUtils.segmentMask = null
        DalnoZaUtils.sceneHolder = null
    }


    /**
     * Reads the texture back to CPU memory at most once. After the first call every call returns
     * cachedPixels, even for another texture, so the repeated calls in process cost one readback.
     */
    private fun readInputPixels(cached: CachedTexture): TuneBeautyRenderNode.ImageData {
        if (cachedPixels != null) {
            return cachedPixels!!
        }
        val inputWidth = cached.width
        val inputHeight = cached.height
        val maxWorkingSize = 2000
        var processWidth = inputWidth
        var processHeight = inputHeight
        if (max(inputWidth, inputHeight) > maxWorkingSize) {
            // The longer side is capped at 2000 and the aspect ratio is kept: 4000x3000 gives
            // scale 0.5 and 2000x1500, while 1920x1080 is left as it is.
            val scale = maxWorkingSize.toFloat() / max(inputWidth, inputHeight).toFloat()
            processWidth = (inputWidth * scale).roundToInt()
            processHeight = (inputHeight * scale).roundToInt()
        }


        val tm = GlContext.currentManager()
        val resizedTexture =
            tm.obtainTexture(processWidth, processHeight)
        tm.attachTexture(resizedTexture)
        val debugBoughts: ByteBuffer
        // Drawing into the smaller attached texture is what performs the resize before readback.
        textureRenderer!!.draw(
            cached.textureId,
            IdentityMatrix.vertexMatrix,
            IdentityMatrix.textureMatrix
        )
        tm.bindFramebuffer()
        debugBoughts = GlUtil.readPixelsFrom2DTextureToBB(
            resizedTexture.textureId,
            processWidth, processHeight
        )
        // Four bytes per pixel, matching the RGBA readback from the resized texture.
        val tempBuffer = ByteArray(processWidth * processHeight * 4)
        // The position is reset so the bulk get copies from the first byte.
        debugBoughts.position(0)
        debugBoughts[tempBuffer]
        // Only the CPU array is kept; the resized GPU texture goes back to the manager.
        tm.releaseTexture(resizedTexture)

        cachedPixels = TuneBeautyRenderNode.ImageData(
            tempBuffer,
            processWidth,
            processHeight
        )

        return cachedPixels!!
    }

    /**
     * Draws input into a new manager texture with GlResources.flippedVertexMatrix, then releases
     * input, so callers must not use input afterwards. If textureRenderer is null, the new texture
     * is returned without a draw.
     */
    private fun copyTexture(input:GlTexture) :CachedTexture{
        val result: CachedTexture = GlContext.currentManager().obtainTexture(input.width, input.height)
        GlContext.currentManager().attachTexture(result)
        if (textureRenderer != null) {
            textureRenderer!!.draw(
                input.textureId, GlResources.flippedVertexMatrix, null
            )
        }
        GlContext.currentManager().bindFramebuffer()
        input.release()
        return result
    }

    override fun process(renderParams: RenderParams): PipelineResult {
        if (makeupRenderer == null) {
            makeupRenderer = FaceEffectRenderer()
        }
        if (textureRenderer == null) {
            textureRenderer = QuadRenderer()
        }
        if (landmarkDetector == null) {
            landmarkDetector = ColorOverrideDrawer()
        }
        if (faceShapeProcessor == null) {
            faceShapeProcessor = VssProcessor()
        }
        if (faceMaskProcessor == null) {
            faceMaskProcessor = NativePointProcessor()
        }

        val result = pool
            .obtainTexture2(
                inputFrame!!.width,
                inputFrame!!.height,
                "ElvoLiaBeautyNodeout_2"
            )

        val tm = GlContext.currentManager()

        // The working texture comes from ValvoVelHelper.resolveEntry, and the input frame is then
        // drawn into it when textureRenderer exists.
        var twins: CachedTexture = ValvoVelHelper.resolveEntry(inputFrame, tm, inputFrame!!.width)
        textureRenderer?.let {
            GlContext.currentManager().attachTexture(twins)
            it.draw(inputFrame!!.id(), null, null)
            GlContext.currentManager().bindFramebuffer()
        }

        //妆容
        val mModel = beautyModel
        if (mModel.faceCount > 0 && mModel.faceCount != 0) {
            // Without faceArr the whole makeup block is skipped and the copied input passes
            // straight to the output.
            if (DalnoZaUtils.faceArr != null) {
                // Face analysis runs only while the renderer has no face data. Its results live in
                // static DalnoZaUtils fields, so they persist across frames and node instances
                // until onRelease clears them.
                if (makeupRenderer!!.faceData == null) { // 初始化
                    if (DalnoZaUtils.renderModelD == null) {
                        // Each analysis result is computed only while its static field is null, so
                        // results missing from an earlier run are filled in without recomputing
                        // the others.
                        DalnoZaUtils.renderModelD = faceMaskProcessor!!.processLandmarks(
                            readInputPixels(twins).data,
                            readInputPixels(twins).width, readInputPixels(twins).height,
                            DalnoZaUtils.faceArr
                        )
                    }
                    if (DalnoZaUtils.sceneHolder == null) {
                        DalnoZaUtils.sceneHolder = faceShapeProcessor!!.process(
                            readInputPixels(twins).data,
                            readInputPixels(twins).width, readInputPixels(twins).height,
                            DalnoZaUtils.faceArr
                        )
                    }
                    if (DalnoZaUtils.segmentMask == null) {
                        // The acne mask is saved under the cache directory, in skinDetectResult
                        // and then a folder named after context2.startTime.
                        val savePath =
                            CyriLixFiles.getCacheDir() + File.separator + "skinDetectResult" + File.separator +
                                    context2.startTime + File.separator + "mask_acne.png"
                        // Unlike the two processors above, acne detection reads the GPU texture
                        // directly instead of the CPU pixel copy.
                        DalnoZaUtils.segmentMask = AcneDetector.detectAcne2(
                            twins.textureId,
                            twins.width,
                            twins.height,
                            DalnoZaUtils.faceArr,
                            savePath
                        )
                    }
                    makeupRenderer!!.setFaceData(
                        DalnoZaUtils.sceneHolder,
                        DalnoZaUtils.renderModelD,
                        DalnoZaUtils.faceArr
                    )
                }
                // copyTexture releases twins, which is why twins is reassigned from the final copy
                // at the end of this branch.
                var tempTexture2: GlTexture = copyTexture(twins)

                for (i in 0 until mModel.faceCount) { //多人
                    val makeupParams: HashMap<Int, BeautyRenderParams.EffectRequest> =
                        HashMap<Int, BeautyRenderParams.EffectRequest>()
                    // Faces without a matching makeupArgs entry produce an empty map and are
                    // skipped.
                    val personMakeup = mModel.makeupArgs.getOrNull(i)
                    if (personMakeup != null) {
                        for (entry in personMakeup.makeupBeanMap.entries) {
                            if (entry.value.effectBeans == null) continue
                            // Beans in the group named "style" take their strength from
                            // calLooksIntensity; all other groups use calNoLooksIntensity.
                            val isStyle = entry.value.groupName == "style"
                            for (makeupEffectBean in entry.value.effectBeans) {
                                if (makeupEffectBean.disable) continue
                                if (makeupEffectBean.type == 10) continue

                                val param = BeautyRenderParams.EffectRequest()
                                // The effect folder sits beside the entry's resource file: a
                                // resource at a/b/config.json with resDir lip gives a/b/lip, which
                                // is then passed to getMakeupResDir.
                                val resDir = File(entry.value.resource).parent +
                                        File.separator + makeupEffectBean.resDir
                                param.dir = MakeupConfigManager.getMakeupResDir(resDir)
                                param.strength = if (isStyle) MakeupEffectBean.calLooksIntensity(
                                    makeupEffectBean,
                                    entry.value.intensity
                                ) else MakeupEffectBean.calNoLooksIntensity(
                                    makeupEffectBean,
                                    entry.value.intensity
                                )
                                param.useColorChanging = makeupEffectBean.isChangingColor
                                param.offset = makeupEffectBean.colorChangeOpacity
                                // An empty presetColor is skipped, and a parse failure is ignored,
                                // so colorIndex keeps the value EffectRequest already had.
                                try {
                                    if (makeupEffectBean.presetColor.length > 0) {
                                        param.colorIndex =
                                            Color.parseColor(makeupEffectBean.presetColor)
                                    }
                                } catch (e: Exception) {
                                }
                                // Requests are keyed by bean type, so a later bean of the same
                                // type replaces the earlier one for this face.
                                makeupParams.put(makeupEffectBean.type, param)
                            }
                        }
                    }

                    if (!makeupParams.isEmpty()) {
                        val tmp: GlTexture = tempTexture2
                        // Each face's output becomes the next face's input, so makeup builds up
                        // across faces; the previous texture is released once it has been used.
                        tempTexture2 = makeupRenderer!!.applyEffect(tmp, i, makeupParams)
                        GlContext.currentManager().releaseTexture(tmp)
                    }

                }
                // copyTexture releases tempTexture2 after copying it back into twins.
                twins = copyTexture(tempTexture2)
            }
        }
        //美妆完毕


        result.apply {
            bind2()
            CollectionUtil.setViewport(this, 0,0,width , 0)
            textureRenderer!!.draw(twins.textureId, null, null)
            unbind()
        }
        // The working texture is released only after it has been drawn into the pool's output.
        GlContext.currentManager().releaseTexture(twins)


        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    override fun getGeneration(): Int {
        return 100
    }


}
