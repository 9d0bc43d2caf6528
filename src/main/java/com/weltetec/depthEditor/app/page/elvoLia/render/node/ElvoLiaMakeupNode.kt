/*
 * Renders makeup effects onto an input frame, face by face. process first copies the input into a
 * working texture. When beautyModel counts faces and DalnoZaUtils.faceArr is set, it computes
 * landmarks, scene data and an acne mask once from a downscaled pixel read. It then builds one
 * effect request per effect type from makeupParams and the makeup config, and applies them for
 * each face through FaceEffectRenderer. The result is drawn into a framebuffer taken from
 * paramCache, the node's output. The per-image analysis in DalnoZaUtils and cachedPixels is
 * cleared only by onRelease, and new settings arrive through submitMakeup.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import app.selneTro.AcneDetector
import app.selneTro.CachedTargetNode
import app.selneTro.TuneBeautyRenderNode
import android.graphics.Color
import android.opengl.GLES20
import android.util.Log
import sydeza.BeautyRenderParams
import app.blur.QuadRenderer
import com.weltetec.depthEditor.app.page.camera.manager.MakeupConfigManager2
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupConfigManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupEffectBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder.ElvoLiaProcessContext
import gl3.IdentityMatrix
import app.gl.filter.ColorOverrideDrawer
import app.beauty.FaceEffectRenderer
import elvolia.ElvoLiaPaths
import gl.util.GlUtil
import gl2.Framebuffer
import gl2.Texture
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.geometry3.NativePointProcessor
import app.geometry3.VssProcessor
import app.dalnoza.DalnoZaUtils
import app.model.ContextValueSupplier
import app.dispatch6.RenderParams
import pool.Supplier2
import gl.pool.TexPool
import process.BaseProcessNode
import process.RenderNodeState
import app.camera.tasks.MultiTaskRunnable
import app.gl6.GlContext
import app.gl6.GlTexture
import app.gl6.TextureCache
import util.CollectionUtil
import util.ValvoVelHelper
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.max
import kotlin.math.roundToInt

class ElvoLiaMakeupNode(context: ElvoLiaProcessContext) : BaseProcessNode<RenderNodeState>(context, "ElvoLiaMakeupNode") {

    val logTag = "ElvoLiaMakeupNode"

    var quadRenderer: QuadRenderer? = null
    var filterProcessor: ColorOverrideDrawer? = null

    var faceEffectRenderer: FaceEffectRenderer? = null
    var vssProcessor: VssProcessor? = null
    var nativePointProcessor: NativePointProcessor? = null

    /**
     * Node output; process takes its target framebuffer from here at the input's size.
     */
    val paramCache = MakeupParamCache(ContextValueSupplier(this, 10) as Supplier2<TexPool>)
    override fun createOutput(): RenderNodeState {
        return paramCache
    }

    val beautyModel = TuneBeautyModel()
    /**
     * Makeup names mapped to slider values; process looks each name up in MakeupConfigManager and
     * skips names with no bean or no effects.
     */
    val makeupParams = HashMap<String, Float>()


    var inputFrame: Texture? = null


    /**
     * Root for the acne mask path; MakeupChangeChecker compares it with the submitted project id.
     */
    var projectPath: String? = null

    /**
     * Pixel copy of the first working frame, shared by the landmark, scene and acne steps and kept
     * until onRelease.
     */
    var cachedPixels: TuneBeautyRenderNode.ImageData? = null


    override fun process(s: RenderParams?): PipelineResult {
        if (this.faceEffectRenderer == null) {
            this.faceEffectRenderer = FaceEffectRenderer()
        }
        if (this.quadRenderer == null) {
            this.quadRenderer = QuadRenderer()
        }
        if (this.filterProcessor == null) {
            this.filterProcessor = ColorOverrideDrawer()
        }
        if (this.vssProcessor == null) {
            this.vssProcessor = VssProcessor()
        }
        if (this.nativePointProcessor == null) {
            this.nativePointProcessor = NativePointProcessor()
        }

        val outFrame: Framebuffer = this.paramCache!!.obtainTexture2(
            this.inputFrame!!.width, this.inputFrame!!.height, "ElvoLiaBeautyNodeout_2"
        )

        val textureManager = GlContext.currentManager()
        var effectFrame = ValvoVelHelper.resolveEntry(this.inputFrame, textureManager, inputFrame!!.width)

        if (this.quadRenderer != null) {

            // Draws the input texture into effectFrame, so every effect starts from a copy of the
            // input.
            textureManager.attachTexture(effectFrame)

            val textureId = this.inputFrame!!.id()
            quadRenderer!!.draw(textureId, null, null)

            textureManager.bindFramebuffer()

        }

        // Effects run only when faces are counted and DalnoZaUtils.faceArr is set.
        if (beautyModel.faceCount > 0) {
            if (beautyModel.faceCount != 0 && DalnoZaUtils.faceArr != null
            ) {
                // Landmarks, scene data and the acne mask are computed once and kept in
                // DalnoZaUtils until onRelease clears them.
                if (faceEffectRenderer!!.faceData == null) {
                    if (DalnoZaUtils.renderModelD == null) {
                        DalnoZaUtils.renderModelD = this.nativePointProcessor!!.processLandmarks(
                            this.getOrReadPixels(effectFrame).data,
                            this.getOrReadPixels(effectFrame).width,
                            this.getOrReadPixels(effectFrame).height,
                            DalnoZaUtils.faceArr
                        )
                    }
                    if (DalnoZaUtils.sceneHolder == null) {
                        DalnoZaUtils.sceneHolder = this.vssProcessor!!.process(
                            this.getOrReadPixels(effectFrame).data,
                            this.getOrReadPixels(effectFrame).width,
                            this.getOrReadPixels(effectFrame).height,
                            DalnoZaUtils.faceArr
                        )

                    }


                    if (DalnoZaUtils.segmentMask == null) {
                        // The mask file lives under the project root in
                        // skinDetectResult/mask_acne.png; projectPath must be set here or the !!
                        // throws.
                        val maskPath: String =
                            ElvoLiaPaths.getRootDir(projectPath!!) + File.separator + "skinDetectResult" + File.separator + "mask_acne.png"
                        DalnoZaUtils.segmentMask =
                            AcneDetector.detectAcne2(
                                effectFrame.textureId,
                                effectFrame.width,
                                effectFrame.height,
                                DalnoZaUtils.faceArr,
                                maskPath
                            )
                    }

                    // This block runs only while the renderer's faceData is null. The cached
                    // DalnoZaUtils values are reused instead of recomputed.
                    faceEffectRenderer!!.setFaceData(
                        DalnoZaUtils.sceneHolder, DalnoZaUtils.renderModelD, DalnoZaUtils.faceArr
                    )
                }
                // drawToTexture releases effectFrame, which is not read again until it is
                // reassigned after the face loop.
                var tempTextureHolder: GlTexture = drawToTexture(effectFrame)

                val paramsMap = HashMap<Int, BeautyRenderParams.EffectRequest>()
                for ((key, value) in makeupParams) {
                    val bean: MakeupBean? = MakeupConfigManager.getMakeupBeanByName(key)
                    if (bean == null || bean.effectBeans == null) {
                        continue
                    }
                    // Makeups in the "style" group use the looks intensity formula; all others use
                    // the non-looks one.
                    val isLooks = bean.groupName == "style"
                    for (edit in bean.effectBeans!!) {
                        // Disabled effects and type 10 effects are left out of the request map.
                        if (edit.disable || edit.type == 10) {
                            continue
                        }
                        val param = BeautyRenderParams.EffectRequest()
                        // The effect directory is resolved relative to the folder that holds the
                        // bean's resource file.
                        param.dir = MakeupConfigManager2.getMakeupResDir(
                            File(bean.resource).parent + "/" + edit.resDir
                        )
                        param.strength =
                            if (isLooks) MakeupEffectBean.calLooksIntensity(
                                edit, value
                            ) else MakeupEffectBean.calNoLooksIntensity(
                                edit, value
                            )
                        param.useColorChanging = edit.isChangingColor
                        param.offset = edit.colorChangeOpacity
                        try {
                            if (edit.presetColor.isNotEmpty()) {
                                param.colorIndex = Color.parseColor(edit.presetColor)
                            }
                        } catch (e: Exception) {
                            // a missing or invalid preset color leaves the default
                        }
                        // The map is keyed by effect type. If two makeups both carry a type 3
                        // effect, the one met later while iterating makeupParams replaces the
                        // earlier one.
                        paramsMap[edit.type] = param
                    }
                }
                Log.d(logTag, "getEffectParamsMap: " + paramsMap.size)
                // Each pass takes the previous pass's output. With two faces, face 1 is drawn onto
                // face 0's result, and the replaced texture is released each time. With an empty
                // map the loop changes nothing.
                for (i in 0 until beautyModel.faceCount) {
                    if (paramsMap.isNotEmpty()) {
                        val nextTexture =
                            faceEffectRenderer!!.applyEffect(tempTextureHolder, i, paramsMap)
                        textureManager.releaseTexture(tempTextureHolder)
                        tempTextureHolder = nextTexture
                    }
                }
                // Copies the final result into a fresh texture and releases tempTextureHolder.
                effectFrame = drawToTexture(tempTextureHolder)
            }
        }


        // Draws the processed frame into the output framebuffer; the working texture is released
        // afterwards.
        outFrame.bind2()

        CollectionUtil.setViewport(outFrame, 0, 0, outFrame.width, 0)
        quadRenderer!!.draw(effectFrame.textureId, null, null)



        outFrame.unbind()

        textureManager.releaseTexture(effectFrame)

        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * Copies input into a same-sized texture from the current manager and releases input, so
     * callers must not use input after this call.
     */
    fun drawToTexture(input: GlTexture): TextureCache.CachedTexture {
        val textureManager = GlContext.currentManager()
        val frame: TextureCache.CachedTexture = textureManager.obtainTexture(input.width, input.height)

        textureManager.attachTexture(frame)
        if (quadRenderer != null) {
            quadRenderer!!.draw(input.textureId, IdentityMatrix.MATRIX, null)
        }
        textureManager.bindFramebuffer()

        input.release()

        return frame
    }

    override fun onRelease() {
        // Binds the default framebuffer before the GL objects are released.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)


        if (this.quadRenderer != null) {
            this.quadRenderer!!.release()
        }
        this.quadRenderer = null
        if (this.vssProcessor != null) {
            this.vssProcessor!!.close()
        }
        this.vssProcessor = null
        if (this.nativePointProcessor != null) {
            this.nativePointProcessor!!.release()
        }
        this.nativePointProcessor = null
        if (this.faceEffectRenderer != null) {
            this.faceEffectRenderer!!.release()
        }
        this.faceEffectRenderer = null
        if (this.filterProcessor != null) {
            this.filterProcessor!!.release()
        }
        this.filterProcessor = null

        // Clearing the pixel cache and the shared landmark, mask and scene data makes the next
        // process call analyse the image again; faceArr is left untouched.
        cachedPixels = null

        DalnoZaUtils.renderModelD = null
        DalnoZaUtils.segmentMask = null
        DalnoZaUtils.sceneHolder = null

    }

    inner class MakeupParamCache(supplier: Supplier2<TexPool>) : CachedTargetNode(supplier)

    override fun getGeneration(): Int {
        return 100
    }

    /**
     * Reads pixels once and returns that same copy on every later call, whatever texture is
     * passed, until onRelease clears it.
     */
    fun getOrReadPixels(texture: TextureCache.CachedTexture): TuneBeautyRenderNode.ImageData {
        if (cachedPixels == null) {
            var width = texture.width
            var height = texture.height
            val maxLength = max(width, height)
            val maxLimit = 2000
            // Caps the longer side at 2000 and keeps the aspect ratio. For example, 4000x3000
            // scales by 0.5 to 2000x1500, and 3000x1000 scales by about 0.667 to 2000x667.
            if (maxLength > maxLimit) {
                val scale = maxLimit.toFloat() / maxLength
                width = ((width * scale).roundToInt())
                height = ((height * scale).roundToInt())
            }

            val textureManager = GlContext.currentManager()

            val readTexture: GlTexture =
                textureManager.obtainTexture(width, height)

            textureManager.attachTexture(readTexture)

            // The texture is redrawn at the reduced size so that the read-back matches width and
            // height.
            quadRenderer!!.draw(
                texture.textureId, IdentityMatrix.vertexMatrix, IdentityMatrix.texMatrix
            )

            textureManager.bindFramebuffer()

            val buffer: ByteBuffer = GlUtil.readPixelsFrom2DTextureToBB(
                readTexture.textureId,
                width,
                height
            )
            // Four bytes per pixel; the get call fills the whole array from the buffer's start.
            val pixels = ByteArray(width * height * 4)
            buffer.position(0)
            buffer[pixels]

            textureManager.releaseTexture(readTexture)

            cachedPixels = TuneBeautyRenderNode.ImageData(pixels, width, height)

            return cachedPixels!!
        }
        return cachedPixels!!
    }

    fun submitMakeup(
        newBeautyModel: TuneBeautyModel,
        makeupArgs: HashMap<String, Float>,
        prjId: String
    ) {
        // The checker compares the submitted arguments with the node's current state, and the
        // runnable carries the same arguments.
        requestAsync(
            "submitData",
            MakeupChangeChecker(newBeautyModel, this, prjId, makeupArgs),
            MultiTaskRunnable(2, this, newBeautyModel, prjId, makeupArgs)
        )
    }


}
