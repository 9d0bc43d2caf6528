/*
 * Retouches one portrait frame inside a GL node graph. process copies inputFrame into a pooled
 * working texture. It then runs an optional preset chain (LUT, per-face beauty, makeup, reshaping)
 * and a custom chain (per-face beauty, skin tone, makeup, reshaping), and draws the final texture
 * into the node's output. Each stage takes the current working texture and returns its
 * replacement, and the stages also release or replace the previous texture, so texturePoolEntry
 * holds the current intermediate. Scene, landmark, face detection, segmentation and mole results
 * are computed lazily from the CPU copy made by readImageData and kept in DalnoZaUtils statics,
 * where every stage can reuse them until onRelease clears them. inputFrame and sourcePath must be
 * set before process runs.
 */
package app.selneTro

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.opengl.GLES20
import android.text.TextUtils
import android.util.Log
import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.dispatch6.RenderParams
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBeautyState
import app.dispatch7.TaskRunnable
import app.beauty.BeautyRenderer
import app.beauty.EyeBeautifier
import app.beauty.FaceBeautifier
import app.beauty.FacePlumpProcessor
import app.beauty.FaceEffectRenderer
import app.beauty.preset.BeautyPresetRegistry
import app.beauty.preset.updateIntensity
import app.beauty.render.SkinBeautyRenderer
import app.blur.QuadRenderer
import app.velvanix.node.ContextSupplier
import app.filter2.OpacityVignetteFilter
import filter.EffectFilter
import app.gl.filter.ColorOverrideDrawer
import app.gl.filter2.HslApplier
import app.gl.filter5.LutProgram
import gl2.Texture
import gl3.IdentityMatrix
import app.gl5.ShaderProgram
import app.gl6.FramebufferManager
import app.gl6.GlContext
import app.gl6.GlTexture
import app.gl6.TextureCache.CachedTexture
import app.glbuffer.GlGlUtilBuffer
import gl.util.GlUtil
import app.geometry3.FaceLandmarkDetector
import app.geometry3.NativePointProcessor
import app.geometry3.SegmentSession
import app.geometry3.VssProcessor
import sydeza.BeautyRenderParams.EffectRequest
import app.render2.ResourceHolder
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import shape.ShapeProcessor
import util.MainThread
import app.shader.asset.EncryptedAssetLoader
import app.prefs.MiscHelper
import app.view.layout.BitmapUtils
import app.dalnoza.DalnoZaUtils
import geometry2.GeometryUtils
import geometry.PointMath
import pool.Supplier2
import util.CollectionUtil
import util.RatioFocusCallback
import util.ValvoVelHelper
import util.ViewCallbacks
import util2.FileUtils2
import util2.JsonUtils
import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupEffectBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupCatalog
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor.SkinColorPresets
import com.weltetec.depthEditor.app.page.camera.manager.MakeupConfigManager2
import com.prilaren.beautycam.entity.detect.PTMoleSegment
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.beautycam.gl.renderdata.SkinColorBean
import java.io.File
import java.nio.Buffer
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * GL渲染节点 — 独立节点，处理美颜渲染
 *
 * 功能：
 * 1. 美颜预设渲染链（LUT → 人脸美颜 → 化妆 → 形变）
 * 2. 自定义美颜渲染链（美颜 → 肤色 → 化妆 → 形变）
 *
 * 绑定的Model：TuneBeautyModel
 */
class TuneBeautyRenderNode(context: ReLensAppProcessContext) : ImportNodeBase<NodeOutput<*>>(context, "tuneBeautyNode") {

    /** 节点ID */
    val nodeId3: String = "tuneBeautyNode"

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so ensureReady is
     * called before executor, beautyModel and the renderers declared below are constructed.
     */
    init {
        // 节点初始化检查
        BeautyNodeSetup.ensureReady()
    }

    /** 输出节点 */
    val executor = Output(ContextSupplier(this, 3))

    /** 绑定的美颜Model */
    val beautyModel = TuneBeautyModel()

    /** 基础美颜渲染器 */
    val basicBeautyRenderer = BeautyRenderer()

    /** 形变渲染器 */
    val shapeRenderer = ShapeProcessor(1)

    init {
        // 画笔
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /** 纹理池 */
    var texturePool: FramebufferManager? = null

    /** 渲染链（颜色覆盖） */
    var renderChain: ColorOverrideDrawer? = null

    /** 滤镜 */
    var faceTracker: EffectFilter? = null

    /** 滤镜1 */
    var primaryFilter: OpacityVignetteFilter? = null

    /** 滤镜2 */
    var secondaryFilter: OpacityVignetteFilter? = null

    /** 源路径 */
    var sourcePath: String? = null

    /** 渲染宽度 */
    var renderWidth: Int = 300

    /** 渲染高度 */
    var renderHeight: Int = 300

    /** 纹理缓存 */
    val textureCache = HashMap<Long, GlTexture>()

    /** 输入纹理 */
    var inputFrame: Texture? = null

    /** 纹理绘制器 */
    var texturePainter: QuadRenderer? = null

    /** 化妆渲染器 */
    var makeupRenderer: FaceEffectRenderer? = null

    /** LUT模型 */
    val lutModel = LutModel()

    /** LUT滤镜 */
    var lutFilter: LutProgram? = null

    /** 皮肤美颜滤镜 */
    var skinBeautyFilter: SkinBeautyRenderer? = null

    /** 皮肤颜色滤镜 */
    var skinColorFilter: ResourceHolder? = null

    /** 面部检测 */
    val blurRenderer = FaceLandmarkDetector()

    /** 面部掩码构建 */
    val faceMaskBuilder = SegmentSession()

    /** 眼部美颜 */
    val eyeBeautyRenderer = EyeBeautifier()

    /** 立体美颜 */
    val stereoRenderer = FaceBeautifier()

    /** 面部丰盈 */
    val facePlumpRenderer = FacePlumpProcessor()

    /** 面部检测渲染器 */
    var faceMaskRenderer: NativePointProcessor? = null

    /** 化妆遮罩渲染器 */
    var makeupMaskRenderer: VssProcessor? = null

    /** 缓存的图片数据 */
    var cachedImage: ImageData? = null

    /** 痣已加载标志 */
    var moleLoaded = false

    /**
     * Returns the Output instance built at construction, so the graph and process share one
     * target; process takes each frame's destination texture from it through obtainTexture2.
     */
    override fun createOutput(): NodeOutput<*> {
        return executor
    }

    /**
     * Frees every GL object that process may have created lazily and nulls each nullable holder,
     * so the null checks in process rebuild them on the next frame. The framebuffer binding is
     * reset to 0 first, so the default framebuffer is current while objects are deleted. Non-null
     * renderers declared as val are released but kept, and are reused afterwards.
     */
    override fun onRelease() {
        // 1. 解绑framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        // 2. 释放化妆遮罩渲染器
        if (makeupMaskRenderer != null) {
            makeupMaskRenderer!!.close()
        }
        // Nulling after close means process builds a new VssProcessor only when makeup next needs
        // scene data.
        makeupMaskRenderer = null

        // 3. 释放面部检测渲染器
        if (faceMaskRenderer != null) {
            faceMaskRenderer!!.release()
        }
        // faceMaskRenderer is also created on demand by the eye pass in renderBeautyFaces, so this
        // one release covers both users.
        faceMaskRenderer = null

        // 4. 释放基础美颜渲染器
        basicBeautyRenderer.release()

        // 5. 释放形变渲染器
        shapeRenderer.release()

        // 6. 释放纹理绘制器
        if (texturePainter != null) {
            texturePainter!!.release()
        }
        texturePainter = null

        // 7. 释放LUT滤镜
        if (lutFilter != null) {
            lutFilter!!.release()
        }
        lutFilter = null
        // lutModel is a val: it is released here but the same instance gets updateIfNeed on the
        // next preset LUT pass.
        lutModel.release()

        // 8. 释放眼部美颜
        eyeBeautyRenderer.release()

        // 9. 释放化妆渲染器
        if (makeupRenderer != null) {
            makeupRenderer!!.release()
        }
        makeupRenderer = null

        // 10. 释放面部丰盈
        facePlumpRenderer.release()

        // 11. 释放面部掩码构建
        faceMaskBuilder.release()

        // 12. 释放立体美颜
        stereoRenderer.release()

        // 13. 清理LensFlareUtils引用
        DalnoZaUtils.sceneHolder = null
        // Clearing these shared statics forces the next frame to recompute scene data, landmarks,
        // face detection, mole segment and plumping segmentation instead of reusing earlier
        // results.
        DalnoZaUtils.renderModelG = null
        DalnoZaUtils.renderModelD = null
        DalnoZaUtils.moleSegment = null
        DalnoZaUtils.textureHolder = null

        // 13.1 重置痣加载标志
        moleLoaded = false

        // 14. 释放皮肤美颜滤镜
        val skinBeauty = skinBeautyFilter
        // Each sub-program of the skin beauty filter is freed and its field nulled. For programs
        // wrapped in holders, the ShaderProgram is deleted and nulled on the holder before the
        // holder itself is dropped from the filter.
        if (skinBeauty != null) {

            // 释放pass A
            val shaderA = skinBeauty.shaderA
            if (shaderA != null) {
                shaderA.release()
                skinBeauty.shaderA = null
            }

            // 释放颜色程序
            val colorProgram = skinBeauty.colorProgram
            if (colorProgram != null) {
                val program = colorProgram.program
                val shaderProgram = program.program
                if (shaderProgram != null) {
                    shaderProgram.delete()
                    program.program = null
                }
                skinBeauty.colorProgram = null
            }

            // 释放HSL参数
            val hslParams = skinBeauty.hslParams
            if (hslParams != null) {
                val holder = hslParams.program
                val shaderProgram = holder.program
                if (shaderProgram != null) {
                    shaderProgram.delete()
                    holder.program = null
                }
                skinBeauty.hslParams = null
            }

            // 释放模糊滤镜
            val blur = skinBeauty.blur
            if (blur != null) {
                blur.release()
                skinBeauty.blur = null
            }

            // 释放LUT着色器
            val lutShader = skinBeauty.lutShader
            if (lutShader != null) {
                lutShader.release()
                skinBeauty.lutShader = null
            }

            // 释放pass C
            val shaderC = skinBeauty.shaderC
            if (shaderC != null) {
                shaderC.release()
                skinBeauty.shaderC = null
            }

            // 释放滤镜管线
            val filterHolder = skinBeauty.filterHolder
            if (filterHolder != null) {
                val pipeline = filterHolder.pipeline
                val shaderProgram = pipeline.program
                if (shaderProgram != null) {
                    shaderProgram.delete()
                    pipeline.program = null
                }
                skinBeauty.filterHolder = null
            }

            // 释放四边形管线
            val quadHolder = skinBeauty.quadHolder
            if (quadHolder != null) {
                val pipeline = quadHolder.quad
                val shaderProgram = pipeline.program
                if (shaderProgram != null) {
                    shaderProgram.delete()
                    pipeline.program = null
                }
                skinBeauty.quadHolder = null
            }

            // 释放pass I
            val shaderI = skinBeauty.shaderI
            if (shaderI != null) {
                shaderI.release()
                skinBeauty.shaderI = null
            }

            // 释放临时纹理
            val textureIds = skinBeauty.textureIds
            // Both scratch texture names are deleted in one call and then set to -1, so the array
            // keeps no stale GL names; process reads this array to pick one of two blend textures.
            GLES20.glDeleteTextures(2, textureIds, 0)
            textureIds[0] = -1
            textureIds[1] = -1
        }

        // 15. 释放皮肤颜色滤镜
        val skinColor = skinColorFilter
        // Drops the skin colour LUT shader pool, the temperature mask program and the cached LUT
        // bitmaps. The mid and high layers are released and nulled, so the temperature step
        // fetches them again from bitmapCache the next time it runs.
        if (skinColor != null) {
            skinColor.pool.release()
            val pipeline = skinColor.tempBuffer
            val mask = pipeline.mask
            if (mask != null) {
                mask.delete()
                pipeline.mask = null
            }
            val bitmapCache = skinColor.bitmapCache
            bitmapCache.evictAll = true
            bitmapCache.clearAll()
            val midLayer = skinColor.midLayer
            if (midLayer != null) {
                midLayer.release()
                skinColor.midLayer = null
            }
            val highLayer = skinColor.highLayer
            if (highLayer != null) {
                highLayer.release()
                skinColor.highLayer = null
            }
        }
        // Both skin filters are dropped only after their contents are freed; process creates new
        // ResourceHolder and SkinBeautyRenderer instances on the next skin tone frame.
        skinBeautyFilter = null
        skinColorFilter = null

        // 16. 释放滤镜1
        if (primaryFilter != null) {
            primaryFilter!!.release()
        }
        primaryFilter = null

        // 17. 释放滤镜2
        if (secondaryFilter != null) {
            secondaryFilter!!.release()
        }
        secondaryFilter = null

        // 18. 释放滤镜
        if (faceTracker != null) {
            faceTracker!!.release()
        }
        faceTracker = null

        // 19. 释放纹理缓存
        for (entry in textureCache.entries) {
            // Each cached GlTexture is released before the map is cleared, so none of them
            // outlives the node.
            entry.value.release()
        }
        textureCache.clear()

        // 20. 释放纹理池
        if (texturePool != null) {
            // The pool is released last; process assigned it as skinColorFilter.engine and
            // skinBeautyFilter.framebufferManager, and both holders are already gone by this
            // point.
            texturePool!!.releaseFramebuffer()
        }
        texturePool = null
    }

    /**
     * Renders one frame. It builds missing helpers, copies inputFrame into a working texture and
     * runs the preset and custom chains only when faces were detected. It then draws the result
     * into the output texture and returns it to the pool. inputFrame is dereferenced with !!
     * throughout and must be set. With no detected face, the input copy goes straight to the
     * output.
     */
    override fun process(params: RenderParams): PipelineResult {
        // 获取输出纹理
        val outputTexture =
            executor.obtainTexture2(inputFrame!!.width, inputFrame!!.height, nodeId3)

        // 初始化
        if (this.renderChain == null) {
            // Each helper is created only while null, so the first frame builds them and later
            // frames reuse them until onRelease nulls them again.
            this.renderChain = ColorOverrideDrawer()
        }
        if (this.texturePainter == null) {
            this.texturePainter = QuadRenderer()
        }
        if (this.makeupRenderer == null) {
            this.makeupRenderer = FaceEffectRenderer()
        }
        // The highlight-shadow filter is created at full opacity and prepared right away.
        if (this.primaryFilter == null) {
            this.primaryFilter = OpacityVignetteFilter(R.raw.fragment_shader_highlight_shadow)
            this.primaryFilter!!.opacity = 1.0f
            this.primaryFilter!!.prepare()
        }
        if (this.secondaryFilter == null) {
            this.secondaryFilter = OpacityVignetteFilter(R.raw.fragment_shader_contrast)
            this.secondaryFilter!!.opacity = 1.0f
        }
        if (this.faceTracker == null) {
            this.faceTracker = EffectFilter(0)
        }
        if (this.texturePool == null) {
            this.texturePool = FramebufferManager()
        }

        val model = this.beautyModel
        Log.e("TAG", "TuneBeautyRenderNode11 start: $model")

        // 获取纹理池
        val textureManager = GlContext.currentManager()
        // texturePoolEntry is the working texture. Each stage below takes it and returns a
        // replacement, and the final one is drawn to the output and released at the end of
        // process.
        var texturePoolEntry: GlTexture =
            ValvoVelHelper.resolveEntry(this.inputFrame!!, textureManager, this.inputFrame!!.width)

        // 计算渲染尺寸
        this.renderWidth = inputFrame!!.width
        this.renderHeight = inputFrame!!.height

        // Caps the longer side at 500 and keeps the aspect ratio. 1200x800 gives aspect 1.5, width
        // 500, height round(500/1.5)=333. 800x1200 gives height 500, width round(500*0.667)=333.
        // If both sides are 500 or less, the input size is kept.
        if (maxOf(this.renderWidth, inputFrame!!.height) > 500) {
            val aspectRatio = this.renderWidth.toFloat() / inputFrame!!.height
            if (this.renderWidth > inputFrame!!.height) {
                this.renderWidth = 500
                this.renderHeight = (500 / aspectRatio).roundToInt()
            } else {
                this.renderHeight = 500
                this.renderWidth = (500 * aspectRatio).roundToInt()
            }
        }

        // 绘制源纹理
        if (this.texturePainter != null) {
            // The input is drawn into texturePoolEntry, so every later stage works on this copy
            // and never draws into inputFrame.
            GlContext.currentManager().attachTexture(texturePoolEntry)
            this.texturePainter!!.draw(this.inputFrame!!.id(), null, null)
            GlContext.currentManager().releaseFramebuffer()
        }

        // 美颜预设模式渲染
        if (beautyModel.faceCount != 0 && beautyModel.hasDetected) {

            // The preset chain runs only when the preset mode differs from its default value and
            // is non-zero; otherwise the custom chain below starts from the plain copy.
            if (!beautyModel.isModeDefaultValue()) {
                if (beautyModel.beautyPresetModel.mode != 0) {

                    // LUT渲染
                    val lutParams =
                        BeautyPresetRegistry.buildLutParams(beautyModel.beautyPresetModel)
                    // A null or empty LUT path skips the LUT pass. updateIfNeed receives the built
                    // params, and the draw happens only if canUseRender then reports true.
                    if (lutParams.lutPath != null && lutParams.lutPath!!.length != 0) {
                        lutModel.updateIfNeed(lutParams, false)
                        if (lutModel.canUseRender()) {
                            if (this.lutFilter == null) {
                                this.lutFilter = LutProgram()
                            }
                            // The LUT is drawn into a new pooled texture of the same size. The old
                            // entry goes back to the pool only after the draw has read it, and the
                            // new texture then replaces it.
                            val textureCacheInstance = GlContext.currentManager()
                            val lutTexture =
                                textureCacheInstance.obtainTexture(texturePoolEntry.width, texturePoolEntry.height)
                            textureCacheInstance.attachTexture(lutTexture)
                            this.lutFilter!!.applyLut(
                                lutModel.intensity,
                                texturePoolEntry.textureId,
                                lutModel.lutTextureId
                            )
                            textureCacheInstance.releaseFramebuffer()
                            textureCacheInstance.releaseTexture(texturePoolEntry)
                            texturePoolEntry = lutTexture
                        }
                    }

                    // 人脸美颜渲染
                    val beautyResult =
                        renderBeautyFaces(
                            texturePoolEntry,
                            beautyModel.presetBeautyArgs,
                            beautyModel.presetSkinIntensity
                        )
                    // renderBeautyFaces hands back its input unchanged when there are no faces or
                    // no args, so in that case this assignment changes nothing.
                    texturePoolEntry = beautyResult

                    // 化妆渲染
                    if (beautyModel.faceCount != 0) {
                        val makeupArgs = beautyModel.presetMakeupArgs
                        // Every face receives the same preset map: its keys are catalog names and
                        // its values are intensities converted to Float.
                        if (!makeupArgs.isEmpty()) {

                            // Face data is pushed to makeupRenderer only once. The scene and
                            // landmark results are kept in DalnoZaUtils and reused until
                            // onRelease clears them.
                            if (makeupRenderer!!.faceData == null) {
                                if (DalnoZaUtils.sceneHolder == null) {
                                    if (this.makeupMaskRenderer == null) {
                                        this.makeupMaskRenderer = VssProcessor()
                                    }
                                    DalnoZaUtils.sceneHolder =
                                        makeupMaskRenderer!!.process(
                                            readImageData(beautyResult).data,
                                            readImageData(beautyResult).width,
                                            readImageData(beautyResult).height,
                                            DalnoZaUtils.faceArr
                                        )
                                }
                                if (DalnoZaUtils.renderModelD == null) {
                                    if (this.faceMaskRenderer == null) {
                                        this.faceMaskRenderer = NativePointProcessor()
                                    }
                                    DalnoZaUtils.renderModelD = faceMaskRenderer!!.processLandmarks(
                                        readImageData(beautyResult).data,
                                        readImageData(beautyResult).width,
                                        readImageData(beautyResult).height,
                                        DalnoZaUtils.faceArr
                                    )
                                }
                                makeupRenderer!!.setFaceData(
                                    DalnoZaUtils.sceneHolder,
                                    DalnoZaUtils.renderModelD,
                                    DalnoZaUtils.faceArr
                                )
                            }

                            // Makeup draws on a copy, and copyTexture releases beautyResult. Each
                            // applyEffect output replaces makeupResult, and the previous texture
                            // is returned to the pool as soon as the next exists.
                            var makeupResult: GlTexture = copyTexture(beautyResult)
                            for (faceIndex in 0 until beautyModel.faceCount) {
                                // A new request map is built for each face, keyed by effect type.
                                // A later bean with the same type overwrites an earlier one, even
                                // when the two come from different catalog entries.
                                val makeupParams = HashMap<Int, EffectRequest>()
                                for (entry in makeupArgs.entries) {
                                    val catalogEntry = MakeupCatalog.findBeanByName(entry.key)
                                    val intensity = entry.value.toFloat()
                                    if (catalogEntry != null && catalogEntry.effectBeans != null) {
                                        // Entries in the style group get their strength from
                                        // calLooksIntensity; all other entries use
                                        // calNoLooksIntensity.
                                        val isLooks = catalogEntry.groupName == "style"
                                        for (effectBean in catalogEntry.effectBeans) {
                                            // Disabled beans and beans of type 10 are never sent
                                            // to the renderer.
                                            if (effectBean.disable) continue
                                            val type = effectBean.type
                                            if (type == 10) continue
                                            val makeupParam = EffectRequest()
                                            // The resource folder is the parent folder of the
                                            // catalog resource joined with the bean's resDir, then
                                            // passed through getMakeupResDir. For example,
                                            // resource a/b/look.json with resDir lip gives
                                            // a/b/lip.
                                            val path = MakeupConfigManager2.getMakeupResDir(
                                                File(catalogEntry.resource).parent + "/" + effectBean.resDir
                                            )
                                            makeupParam.dir = path
                                            if (isLooks) {
                                                makeupParam.strength = MakeupEffectBean.calLooksIntensity(
                                                    effectBean,
                                                    intensity
                                                )
                                            } else {
                                                makeupParam.strength = MakeupEffectBean.calNoLooksIntensity(
                                                    effectBean,
                                                    intensity
                                                )
                                            }
                                            makeupParam.useColorChanging = effectBean.isChangingColor
                                            makeupParam.offset = effectBean.colorChangeOpacity
                                            // An empty presetColor skips parsing. A value that
                                            // Color.parseColor rejects is swallowed, and
                                            // colorIndex keeps whatever value a new EffectRequest
                                            // has.
                                            try {
                                                val presetColor = effectBean.presetColor
                                                if (presetColor.length > 0) {
                                                    makeupParam.colorIndex =
                                                        Color.parseColor(effectBean.presetColor)
                                                }
                                            } catch (e: Exception) {
                                            }
                                            makeupParams[effectBean.type] = makeupParam
                                        }
                                    }
                                }
                                // A face that produced no requests is skipped, and makeupResult
                                // passes through unchanged for it.
                                if (!makeupParams.isEmpty()) {
                                    val makeupTexture =
                                        makeupRenderer!!.applyEffect(makeupResult, faceIndex, makeupParams)
                                    GlContext.currentManager().releaseTexture(makeupResult)
                                    makeupResult = makeupTexture
                                }
                            }
                            // The last makeup texture is copied into texturePoolEntry, and
                            // copyTexture releases makeupResult.
                            texturePoolEntry = copyTexture(makeupResult)
                        }
                    }

                    // 形变渲染
                    val shapeResult =
                        renderShapeArgs(texturePoolEntry, beautyModel.presetBeautyArgs)
                    // renderShapeArgs reshapes at most min(faceCount, args size) faces, so shorter
                    // preset arg lists are safe to pass here.
                    texturePoolEntry = shapeResult
                }
            }

            // 自定义美颜模式渲染
            val needCustomBeauty = !beautyModel.isCustomDefaultValue()
            // The custom checks do not depend on the preset branch, so one frame can get both
            // chains, with the custom chain applied on top of the preset result.
            val needMakeup = !beautyModel.makeupModel.isDefValue()

            // 美颜渲染
            if (needCustomBeauty) {
                val beautyResult =
                    renderBeautyFaces(texturePoolEntry, beautyModel.beautyArgs, beautyModel.skinIntensity)
                texturePoolEntry = beautyResult
            }

            // 肤色渲染
            if (!beautyModel.skinColorModel.isDef()) {
                // Linear search for the selected skin id among the presets. An id with no match
                // leaves skinColorBean null, and the whole skin tone step is skipped.
                var skinColorBean: SkinColorBean? = null
                for (presetBean in SkinColorPresets.SKIN_COLORS) {
                    if (presetBean.id == beautyModel.skinColorModel.skinId) {
                        skinColorBean = presetBean
                        break
                    }
                }

                if (skinColorBean != null) {
                    // 加载肤色遮罩
                    val skinMaskPath = PointMath.skinMaskPath(sourcePath)
                    // The skin mask file is generated from the current working texture only when
                    // its path is not usable; after that it is loaded from disk. If loadSkinMask
                    // returns null, the skin tone pass is skipped.
                    if (!FileUtils2.isPathUsable(skinMaskPath)) {
                        saveSourceBitmap(texturePoolEntry)
                    }
                    // beautyInfo is reset first, so the mask path is the only value left in it
                    // when the mask is loaded.
                    basicBeautyRenderer.beautyInfo.reset()
                    basicBeautyRenderer.beautyInfo.skinMaskFilePath = skinMaskPath
                    val skinMask = basicBeautyRenderer.loadSkinMask()
                    if (skinMask != null) {
                        val intensity = beautyModel.skinColorModel.intensity
                        val temperature = beautyModel.skinColorModel.temperature

                        // 温度调整
                        val processedInput: GlTexture
                        if (skinColorFilter == null) {
                            skinColorFilter = ResourceHolder()
                        }
                        if (skinBeautyFilter == null) {
                            skinBeautyFilter = SkinBeautyRenderer()
                        }
                        // The loaded mask becomes lowLayer, and texturePool becomes the engine
                        // that supplies targets for the temperature and LUT draws below.
                        skinColorFilter!!.lowLayer = skinMask
                        skinColorFilter!!.engine = texturePool
                        if (skinColorFilter!!.lowLayer == null) {
                            // This retain balances the texturePoolEntry.release() below, so the
                            // same texture stays held under the name processedInput.
                            texturePoolEntry.retain()
                            processedInput = texturePoolEntry
                        } else if (!GeometryUtils.isNearZero(temperature)) {
                            // 加载LUT
                            if (skinColorFilter!!.midLayer == null) {
                                // Both temperature LUT textures are fetched from bitmapCache by
                                // fixed keys only while null, and are kept until onRelease
                                // releases them.
                                skinColorFilter!!.midLayer =
                                    skinColorFilter!!.bitmapCache.get("1604cd8143819f832357bbf6fe0ddcde")
                            }
                            if (skinColorFilter!!.highLayer == null) {
                                skinColorFilter!!.highLayer =
                                    skinColorFilter!!.bitmapCache.get("d2bf5be9be7941d22db51ec914e45935")
                            }
                            // Temperature pass. A full-screen quad is drawn into a new texture
                            // from the working texture, both LUT layers and the skin mask, with
                            // temperature as alpha. The shader program is built once from two
                            // loaded assets and kept in tempBuffer.mask.
                            processedInput = skinColorFilter!!.engine!!.obtainTexture(
                                texturePoolEntry.width,
                                texturePoolEntry.height
                            )
                            skinColorFilter!!.engine!!.attachTexture(processedInput)
                            val pipeline = skinColorFilter!!.tempBuffer
                            pipeline.layerA = skinColorFilter!!.midLayer
                            pipeline.layerB = skinColorFilter!!.highLayer
                            pipeline.layerC = skinColorFilter!!.lowLayer
                            if (pipeline.mask == null) {
                                val vertexShader = EncryptedAssetLoader.loadShaderAsset("52394f3f26f64e14da752f8bf754f56f")
                                val fragmentShader = EncryptedAssetLoader.loadShaderAsset("fe6aa7b2972f26525e91a09e21c09d3b")
                                pipeline.mask = ShaderProgram(vertexShader, fragmentShader)
                            }
                            pipeline.mask!!.use()
                            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
                            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                            pipeline.mask!!.bindTexture(
                                0,
                                texturePoolEntry.textureId,
                                "inputImageTexture"
                            )
                            pipeline.mask!!.bindTexture(1, pipeline.layerA!!.textureId, "firstLutTexture")
                            pipeline.mask!!.bindTexture(2, pipeline.layerB!!.textureId, "secondLutTexture")
                            pipeline.mask!!.bindTexture(
                                3,
                                pipeline.layerC!!.textureId,
                                "skinAndFaceContourTexture"
                            )
                            pipeline.mask!!.setUniform1f("alpha", temperature)
                            pipeline.mask!!.setVertexAttribBuffer("position", GlUtil.positionBuffer)
                            pipeline.mask!!.setVertexAttribBuffer(
                                "inputTextureCoordinate",
                                GlUtil.texCoordBuffer
                            )
                            // Four vertices drawn as a triangle strip cover the quad described by
                            // GlUtil.positionBuffer.
                            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                            skinColorFilter!!.engine!!.releaseFramebuffer()
                        } else {
                            texturePoolEntry.retain()
                            processedInput = texturePoolEntry
                        }
                        // The working texture's own hold is dropped here; from this point
                        // processedInput carries either that texture or its temperature-adjusted
                        // copy.
                        texturePoolEntry.release()

                        // 肤色应用
                        val currentTex = processedInput.textureId
                        val height = processedInput.height
                        val width = processedInput.width
                        var colorResult: GlTexture

                        if (skinColorBean!!.isColorLUT) {
                            // LUT模式
                            val lutPath = skinColorBean!!.lutFN
                            // Pass-through cases retain processedInput because the release after
                            // this if-chain would otherwise drop the texture that colorResult now
                            // holds.
                            if (skinColorFilter!!.lowLayer == null) {
                                processedInput.retain()
                                colorResult = processedInput
                            } else if (TextUtils.isEmpty(lutPath) || GeometryUtils.isNearZero(
                                    intensity
                                )
                            ) {
                                processedInput.retain()
                                colorResult = processedInput
                            } else {
                                // The LUT bitmap is fetched from bitmapCache by its path and drawn
                                // with the working texture and the skin mask, with intensity as
                                // alpha. The shader is compiled once and kept in the pool.
                                val lutTexture =
                                    skinColorFilter!!.bitmapCache.get(lutPath)
                                val lutFramebuffer =
                                    skinColorFilter!!.engine!!.obtainTexture(width, height)
                                skinColorFilter!!.engine!!.attachTexture(lutFramebuffer)
                                val lutPipeline = skinColorFilter!!.pool
                                lutPipeline.lutTexture = lutTexture
                                lutPipeline.inputTexture = skinColorFilter!!.lowLayer
                                if (lutPipeline.shader == null) {
                                    val lutVertexShader =
                                        EncryptedAssetLoader.loadShaderAsset("939dd6c302e3a4986684cd784ba322da")
                                    val lutFragmentShader =
                                        EncryptedAssetLoader.loadShaderAsset("73a94cee0a83532b76ab837232008e4f")
                                    lutPipeline.shader =
                                        ShaderProgram(lutVertexShader, lutFragmentShader)
                                }
                                (lutPipeline.shader as ShaderProgram).use()
                                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
                                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                                (lutPipeline.shader as ShaderProgram).bindTexture(
                                    0,
                                    currentTex,
                                    "inputImageTexture"
                                )
                                (lutPipeline.shader as ShaderProgram).bindTexture(
                                    1,
                                    (lutPipeline.lutTexture as GlTexture).textureId,
                                    "lutImageTexture"
                                )
                                (lutPipeline.shader as ShaderProgram).bindTexture(
                                    2,
                                    (lutPipeline.inputTexture as GlTexture).textureId,
                                    "skinAndFaceContourMaskTexture"
                                )
                                (lutPipeline.shader as ShaderProgram).setUniform1f("alpha", intensity)
                                (lutPipeline.shader as ShaderProgram).setUniform1f("is512Mapy", 1.0f)
                                (lutPipeline.shader as ShaderProgram).setVertexAttribBuffer(
                                    "position",
                                    GlUtil.positionBuffer
                                )
                                (lutPipeline.shader as ShaderProgram).setVertexAttribBuffer(
                                    "inputTextureCoordinate",
                                    GlUtil.texCoordBuffer
                                )
                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                                skinColorFilter!!.engine!!.releaseFramebuffer()
                                // The LUT bitmap texture is loaded on every frame and dropped
                                // right after the draw. Only the shader program is kept in
                                // pool.
                                lutTexture.release()
                                colorResult = lutFramebuffer
                            }
                            // This release pairs with the retain in the pass-through cases, or
                            // drops processedInput after the LUT result has replaced it.
                            processedInput.release()
                        } else {
                            // 颜色模式
                            if (skinColorBean!!.isBlacken) {
                                // Blacken and whiten both use MODE_SKIN_WB but map intensity onto
                                // opposite halves of level. Intensity 0.6 gives 0.2 for blacken
                                // and 0.8 for whiten, and intensity 0 gives 0.5 in both cases.
                                skinBeautyFilter!!.setMode(SkinBeautyRenderer.Mode.MODE_SKIN_WB)
                                skinBeautyFilter!!.level = 0.5f - intensity * 0.5f
                            } else if (skinColorBean!!.isWhiten) {
                                skinBeautyFilter!!.setMode(SkinBeautyRenderer.Mode.MODE_SKIN_WB)
                                skinBeautyFilter!!.level = intensity * 0.5f + 0.5f
                            } else {
                                skinBeautyFilter!!.setMode(SkinBeautyRenderer.Mode.MODE_SKIN_COLOR)
                                skinBeautyFilter!!.level = intensity
                                // Converts the preset colour to HSL in 0..1. For example, #FF8040
                                // gives r=1, g=0.502, b=0.251, so l=0.626. Since l is at least
                                // 0.5, s=0.749/(2-1-0.251)=1.0, and
                                // hue=(0.502-0.251)/0.749/6≈0.056.
                                val color = Color.parseColor(skinColorBean!!.color)
                                // RGB转HSL
                                val hslout = FloatArray(3)
                                // The channels are taken from the ARGB int returned by parseColor,
                                // and each is scaled from 0..255 to 0..1.
                                val red = ((color shr 16) and 0xff) / 255.0f
                                val green = ((color shr 8) and 0xff) / 255.0f
                                val blue = (color and 0xff) / 255.0f
                                val max = maxOf(red, green, blue)
                                val min = minOf(red, green, blue)
                                hslout[2] = (max + min) / 2.0f
                                // A grey colour, where max equals min, has hue and saturation set
                                // to 0.
                                if (max == min) {
                                    hslout[1] = 0.0f
                                    hslout[0] = 0.0f
                                } else {
                                    val delta = max - min
                                    // Saturation uses max+min as the denominator for lightness
                                    // below 0.5, and 2-max-min otherwise.
                                    if (hslout[2] < 0.5f) {
                                        hslout[1] = delta / (max + min)
                                    } else {
                                        hslout[1] = delta / (2.0f - max - min)
                                    }
                                    // Within this branch max differs from min, so delta is
                                    // non-zero and divisor equals delta.
                                    val divisor = if (delta == 0.0f) 1.0f else delta
                                    // When red is the maximum, hue is (green-blue)/delta. The
                                    // green and blue maximum cases go through
                                    // MiscHelper.normalizeValue with 2 and 4 as their last
                                    // argument.
                                    if (red == max) {
                                        hslout[0] = (green - blue) / divisor
                                    } else if (green == max) {
                                        hslout[0] = MiscHelper.normalizeValue(
                                            blue,
                                            red,
                                            divisor,
                                            2.0f
                                        )
                                    } else {
                                        hslout[0] = MiscHelper.normalizeValue(
                                            red,
                                            green,
                                            divisor,
                                            4.0f
                                        )
                                    }
                                    // Hue is scaled by 1/6, and a negative value wraps by adding
                                    // 1; for example, -0.1 becomes 0.9.
                                    hslout[0] = hslout[0] / 6.0f
                                    if (hslout[0] < 0.0f) {
                                        hslout[0] = hslout[0] + 1.0f
                                    }
                                }
                                skinBeautyFilter!!.hslValues = hslout
                            }

                            // The mask and the shared pool are handed to the filter; the mode
                            // switch below draws through them.
                            skinBeautyFilter!!.faceSource = skinMask
                            skinBeautyFilter!!.framebufferManager = texturePool

                            // This retain pairs with the processedInput.release() after the when.
                            // Branches that make a new texture release once more themselves, while
                            // pass-through branches keep this hold for colorResult.
                            processedInput.retain()
                            when (skinBeautyFilter!!.mode) {
                                SkinBeautyRenderer.Mode.MODE_SKIN_WB, SkinBeautyRenderer.Mode.MODE_WB -> {
                                    val adjustedTexture =
                                        skinBeautyFilter!!.framebufferManager!!.obtainTexture(width, height)
                                    skinBeautyFilter!!.framebufferManager!!.attachTexture(adjustedTexture)

                                    // A level above 0.5 (the whiten side) draws through
                                    // filterHolder's pipeline, and any other level through
                                    // quadHolder's quad. Both read processedInput and the face
                                    // mask via RatioFocusCallback.
                                    if (skinBeautyFilter!!.level > 0.5f) {
                                        skinBeautyFilter!!.filterHolder!!
                                            .pipeline
                                            .callback = RatioFocusCallback(
                                            3,
                                            processedInput,
                                            skinBeautyFilter!!.faceSource
                                        )
                                        skinBeautyFilter!!.filterHolder!!
                                            .pipeline
                                            .draw()
                                    } else {
                                        skinBeautyFilter!!.quadHolder!!
                                            .quad
                                            .callback = RatioFocusCallback(
                                            3,
                                            processedInput,
                                            skinBeautyFilter!!.faceSource
                                        )
                                        skinBeautyFilter!!.quadHolder!!
                                            .quad.draw()
                                    }
                                    skinBeautyFilter!!.framebufferManager!!.releaseFramebuffer()
                                    // renderPass processes the adjusted texture into a new one,
                                    // after which the intermediate is released.
                                    val lutTexture = skinBeautyFilter!!.renderPass(adjustedTexture)
                                    adjustedTexture.release()

                                    val blendTexture =
                                        skinBeautyFilter!!.framebufferManager!!.obtainTexture(width, height)
                                    skinBeautyFilter!!.framebufferManager!!.attachTexture(blendTexture)
                                    val level = skinBeautyFilter!!.level
                                    // A level above 0.5 picks textureIds[0], otherwise
                                    // textureIds[1]. The alpha is |4*level-2|, so 0.8 and 0.2 both
                                    // give 1.2, and 0.5 gives 0.
                                    val lutIndex =
                                        if (level > 0.5f) 0 else 1
                                    val lutTex = skinBeautyFilter!!.textureIds!![lutIndex]
                                    val alpha = abs(
                                        (level * 4.0f) - 2.0f
                                    )
                                    // The blend combines the unmodified input, the chosen scratch
                                    // texture and the renderPass output into blendTexture.
                                    skinBeautyFilter!!.shaderI!!.drawBlend(currentTex, alpha, lutTex, lutTexture.textureId)
                                    skinBeautyFilter!!.framebufferManager!!.releaseFramebuffer()
                                    lutTexture.release()
                                    processedInput.release()
                                    colorResult = blendTexture
                                }
                                SkinBeautyRenderer.Mode.MODE_SKIN_COLOR -> {
                                    // Without a face mask the input passes through. The retain
                                    // taken before the when remains as colorResult's hold.
                                    if (skinBeautyFilter!!.faceSource == null) {
                                        colorResult = processedInput
                                    } else if (skinBeautyFilter!!.skinMode == 0) {
                                        // With skinMode 0 there are two passes. shaderC writes a
                                        // hue-shifted texture using the computed hue and the mask,
                                        // and shaderA then mixes it with the input at strength
                                        // level.
                                        val hslTexture =
                                            skinBeautyFilter!!.framebufferManager!!.obtainTexture(width, height)
                                        skinBeautyFilter!!.framebufferManager!!.attachTexture(hslTexture)
                                        val shaderC = skinBeautyFilter!!.shaderC!!
                                        shaderC.skinHue = skinBeautyFilter!!.hslValues[0]
                                        val maskTex = skinBeautyFilter!!.faceSource!!.textureId
                                        shaderC.texture1 = currentTex
                                        shaderC.texture2 = maskTex
                                        shaderC.draw()
                                        skinBeautyFilter!!.framebufferManager!!.releaseFramebuffer()
                                        val colorTexture =
                                            skinBeautyFilter!!.framebufferManager!!.obtainTexture(width, height)
                                        skinBeautyFilter!!.framebufferManager!!.attachTexture(colorTexture)
                                        val shaderA = skinBeautyFilter!!.shaderA!!
                                        shaderA.skinStrength = skinBeautyFilter!!.level
                                        shaderA.skinTextureLoc = currentTex
                                        shaderA.textureScaleLoc = hslTexture.textureId
                                        shaderA.draw()
                                        skinBeautyFilter!!.framebufferManager!!.releaseFramebuffer()
                                        hslTexture.release()
                                        processedInput.release()
                                        colorResult = colorTexture
                                    } else {
                                        // For other skin modes there are three passes:
                                        // colorProgram draws through the mask, renderPass
                                        // processes that output, and hslParams combines the input
                                        // with it at the given level.
                                        val adjustedTexture =
                                            skinBeautyFilter!!.framebufferManager!!.obtainTexture(width, height)
                                        skinBeautyFilter!!.framebufferManager!!.attachTexture(adjustedTexture)
                                        skinBeautyFilter!!.colorProgram!!
                                            .program
                                            .callback = RatioFocusCallback(
                                            3,
                                            processedInput,
                                            skinBeautyFilter!!.faceSource
                                        )
                                        skinBeautyFilter!!.colorProgram!!
                                            .program.draw()
                                        skinBeautyFilter!!.framebufferManager!!.releaseFramebuffer()
                                        val renderResult = skinBeautyFilter!!.renderPass(adjustedTexture)
                                        adjustedTexture.release()
                                        val finalTexture =
                                            skinBeautyFilter!!.framebufferManager!!.obtainTexture(width, height)
                                        skinBeautyFilter!!.framebufferManager!!.attachTexture(finalTexture)
                                        // The hue, saturation and lightness computed above are
                                        // copied onto hslParams before its draw. HslApplier
                                        // receives the original input, the renderPass output and
                                        // level.
                                        skinBeautyFilter!!.hslParams!!.hslValues = skinBeautyFilter!!.hslValues
                                        skinBeautyFilter!!.hslParams!!
                                            .program
                                            .callback = HslApplier(
                                            skinBeautyFilter!!.hslParams,
                                            processedInput,
                                            renderResult,
                                            skinBeautyFilter!!.level
                                        )
                                        skinBeautyFilter!!.hslParams!!.program.draw()
                                        skinBeautyFilter!!.framebufferManager!!.releaseFramebuffer()
                                        renderResult.release()
                                        processedInput.release()
                                        colorResult = finalTexture
                                    }
                                }
                                else -> {
                                    // Any other mode passes the input through unchanged, the same
                                    // way the no-mask case does.
                                    colorResult = processedInput
                                }
                            }
                            processedInput.release()
                        }
                        // The skin tone result becomes the working texture for makeup and
                        // reshaping.
                        texturePoolEntry = colorResult
                    }
                }
            }

            // 化妆渲染
            if (needMakeup) {
                if (beautyModel.faceCount != 0) {
                    // This follows the same one-time face data setup as the preset makeup branch,
                    // and the DalnoZaUtils results it computes are shared with that branch.
                    if (makeupRenderer!!.faceData == null) {
                        if (DalnoZaUtils.sceneHolder == null) {
                            if (this.makeupMaskRenderer == null) {
                                this.makeupMaskRenderer = VssProcessor()
                            }
                            DalnoZaUtils.sceneHolder =
                                makeupMaskRenderer!!.process(
                                    readImageData(texturePoolEntry).data,
                                    readImageData(texturePoolEntry).width,
                                    readImageData(texturePoolEntry).height,
                                    DalnoZaUtils.faceArr
                                )
                        }
                        if (DalnoZaUtils.renderModelD == null) {
                            if (this.faceMaskRenderer == null) {
                                this.faceMaskRenderer = NativePointProcessor()
                            }
                            DalnoZaUtils.renderModelD = faceMaskRenderer!!.processLandmarks(
                                readImageData(texturePoolEntry).data,
                                readImageData(texturePoolEntry).width,
                                readImageData(texturePoolEntry).height,
                                DalnoZaUtils.faceArr
                            )
                        }
                        makeupRenderer!!.setFaceData(
                            DalnoZaUtils.sceneHolder,
                            DalnoZaUtils.renderModelD,
                            DalnoZaUtils.faceArr
                        )
                    }

                    // Custom makeup draws on a copy and reads each face's own arg set. A face
                    // whose entry is null is skipped and keeps the current texture.
                    var makeupResult: GlTexture = copyTexture(texturePoolEntry)
                    for (faceIndex in 0 until beautyModel.faceCount) {
                        if (beautyModel.makeupModel.makeupArgs[faceIndex] != null) {
                            val pairMap =
                                beautyModel.makeupModel.makeupArgs[faceIndex]!!.pairMap

                            val makeupParams = HashMap<Int, EffectRequest>()
                            for (entry in pairMap.entries) {
                                // Here the catalog lookup uses the pair's name and its own
                                // intensity, whereas the preset path uses the map key and its
                                // value.
                                val catalogEntry = MakeupCatalog.findBeanByName(entry.value.name)
                                val intensity = entry.value.intensity
                                if (catalogEntry != null && catalogEntry.effectBeans != null) {
                                    val isLooks = catalogEntry.groupName == "style"
                                    for (effectBean in catalogEntry.effectBeans) {
                                        if (effectBean.disable) continue
                                        val type = effectBean.type
                                        if (type == 10) continue
                                        val makeupParam = EffectRequest()
                                        val path = MakeupConfigManager2.getMakeupResDir(
                                            File(catalogEntry.resource).parent + "/" + effectBean.resDir
                                        )
                                        makeupParam.dir = path
                                        if (isLooks) {
                                            makeupParam.strength = MakeupEffectBean.calLooksIntensity(
                                                effectBean,
                                                intensity
                                            )
                                        } else {
                                            makeupParam.strength = MakeupEffectBean.calNoLooksIntensity(
                                                effectBean,
                                                intensity
                                            )
                                        }
                                        makeupParam.useColorChanging = effectBean.isChangingColor
                                        makeupParam.offset = effectBean.colorChangeOpacity
                                        try {
                                            val presetColor = effectBean.presetColor
                                            if (presetColor.length > 0) {
                                                makeupParam.colorIndex =
                                                    Color.parseColor(effectBean.presetColor)
                                            }
                                        } catch (e: Exception) {
                                        }
                                        makeupParams[effectBean.type] = makeupParam
                                    }
                                }
                            }

                            // When the lipstick texture is the matte one (the "no lips material"
                            // entry, as MakeupBean.isLipsMaterialNoneBean), the type-16 lips
                            // material effect is dropped for that face.
                            val catalogEntry2 = pairMap[MakeupCatalog.LIPSTICK_TEXTURE]
                            // The check runs after all requests are built, so it removes a type-16
                            // entry that any catalog entry added for this face.
                            if (catalogEntry2 != null &&
                                TextUtils.equals(
                                    catalogEntry2.name,
                                    MakeupCatalog.LIPSTICK_TEXTURE_MATTE
                                )
                            ) {
                                makeupParams.remove(16)
                            }

                            // As in the preset path, each applyEffect result replaces
                            // makeupResult, and the previous texture goes back to the pool.
                            if (!makeupParams.isEmpty()) {
                                val makeupTexture =
                                    makeupRenderer!!.applyEffect(makeupResult, faceIndex, makeupParams)
                                GlContext.currentManager().releaseTexture(makeupResult)
                                makeupResult = makeupTexture
                            }
                        }
                    }
                    // makeupResult is copied into the working texture, and copyTexture releases
                    // it.
                    texturePoolEntry = copyTexture(makeupResult)
                }
            }

            // 形变渲染
            if (needCustomBeauty) {
                // Reshaping is the last custom step, so it warps the beauty, skin tone and makeup
                // output together.
                val shapeResult =
                    renderShapeArgs(texturePoolEntry, beautyModel.beautyArgs)
                texturePoolEntry = shapeResult
            }
        }

        // 绘制最终结果
        outputTexture.bind2()
        // The output texture is bound as the render target and the working texture is drawn into
        // it. The working texture is then released to the pool.
        CollectionUtil.setViewport(outputTexture, 0, 0, outputTexture.width, 0)
        texturePainter!!.draw(texturePoolEntry.textureId, null, null)
        outputTexture.unbind()
        GlContext.currentManager().releaseTexture(texturePoolEntry)

        Log.e("TAG", "TuneBeautyRenderNode11 end")
        // No path in process returns a status other than ok.
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * 检测痣
     */
    fun detectMole(texture: GlTexture) {
        // Runs MoleDetector on the cached CPU image, passing the face array and the mask path
        // derived from sourcePath, and stores the result in DalnoZaUtils.moleSegment.
        val path = this.sourcePath
        val maskPath = PointMath.moleMaskPath(path)
        val moleDetector = MoleDetector()

        val moleSegment = moleDetector.detectMoles(
            readImageData(texture).data,
            readImageData(texture).width,
            readImageData(texture).height,
            DalnoZaUtils.faceArr,
            maskPath
        )

        DalnoZaUtils.moleSegment = moleSegment
        // Only a non-null segment is passed on. A copy goes to an async task together with the
        // segment path, which is the same path renderBeautyFaces later reads as PTMoleSegment
        // JSON.
        if (DalnoZaUtils.moleSegment != null) {
            val segmentPath = PointMath.moleSegmentPath(path)
            val segmentCopy = DalnoZaUtils.moleSegment!!.copy()
            MainThread.runAsync(TaskRunnable(16, segmentCopy, segmentPath))
        }
    }

    /**
     * 生成并保存皮肤遮罩
     */
    fun saveSourceBitmap(texture: GlTexture) {
        // Builds the skin mask file. The texture is drawn through GlUtil.textureMatrix into a
        // temporary texture, read back to a Bitmap, segmented by BeautySegmentModel, and saved as
        // PNG at the path derived from sourcePath.
        val painter = QuadRenderer()
        val outputTexture = GlContext.currentManager().acquireTextureFor(texture)
        GlContext.currentManager().attachTexture(outputTexture)
        painter.draw(texture.textureId, null, GlUtil.textureMatrix)
        GlContext.currentManager().releaseFramebuffer()
        painter.release()

        val width = texture.width
        val height = texture.height
        val buffer =
            GlUtil.readPixelsFrom2DTextureToBB(outputTexture.textureId, width, height)
        (buffer.get(ByteArray(width * height * 4)) as Buffer).position(0)
        // The buffer was read into a throwaway array and rewound to position 0 just above, so
        // copyPixelsFromBuffer starts at the first pixel. A 1000x800 texture needs 1000*800*4 =
        // 3,200,000 bytes.
        val bitmap =
            Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
        bitmap.copyPixelsFromBuffer(buffer)
        GlContext.currentManager().releaseTexture(outputTexture)

        // The segmentation model is loaded for this one call and released at the end, so each mask
        // generation pays the load cost.
        val skinMaskPath = PointMath.skinMaskPath(sourcePath)
        val segmentModel = BeautySegmentModel()
        segmentModel.load()
        val resultBitmap = segmentModel.segment(bitmap.width * bitmap.height, bitmap)

        BitmapUtils.recycle(bitmap)
        // An invalid result writes no file, so the path stays unusable and the next caller runs
        // the segmentation again.
        if (BitmapUtils.isValid(resultBitmap)) {
            BitmapUtils.saveBitmapPng(skinMaskPath, resultBitmap)
            BitmapUtils.recycle(resultBitmap)
        }
        segmentModel.release()
    }

    /**
     * 读取图片数据
     */
    fun readImageData(texture: GlTexture): ImageData {
        // Once cachedImage is set, every later call returns it whatever texture is passed, so all
        // face analysis runs on the first image read. Nothing in this class resets cachedImage.
        if (this.cachedImage != null) {
            return this.cachedImage!!
        } else {
            val maxSize = maxOf(texture.width, texture.height)
            var targetWidth = texture.width
            var targetHeight = texture.height

            // Caps the longer side at 2000 and keeps the aspect ratio. 4000x3000 scales by 0.5 to
            // 2000x1500; sizes of 2000 or less are read as they are.
            if (maxSize > 2000) {
                val scale = 2000.0f / maxSize
                targetWidth = (targetWidth * scale).roundToInt()
                targetHeight = (targetHeight * scale).roundToInt()
            }

            val textureCache = GlContext.currentManager()
            val cacheTexture = textureCache.obtainTexture(targetWidth, targetHeight)
            textureCache.attachTexture(cacheTexture)
            // The source is drawn with identity matrices into a pooled texture of the target size,
            // so the readback has exactly targetWidth by targetHeight RGBA pixels.
            texturePainter!!.draw(
                texture.textureId,
                IdentityMatrix.vertexMatrix,
                IdentityMatrix.textureMatrix
            )
            textureCache.releaseFramebuffer()

            val buffer =
                GlUtil.readPixelsFrom2DTextureToBB(cacheTexture.textureId, targetWidth, targetHeight)
            // Four bytes per pixel, so 2000x1500 gives a 12,000,000-byte array.
            val data = ByteArray(targetWidth * targetHeight * 4)
            (buffer as Buffer).position(0)
            buffer.get(data)
            textureCache.releaseTexture(cacheTexture)

            val imageData = ImageData(data, targetWidth, targetHeight)
            this.cachedImage = imageData
            return imageData
        }
    }

    /**
     * 人脸美颜渲染
     */
    fun renderBeautyFaces(
        texture: GlTexture,
        beautyArgs: List<TuneBeautyModel.TuneSinglePersonBeautyArg>,
        skinIntensity: Float
    ): GlTexture {
        // Per-face retouching followed by a global skin pass. Each face runs, in order, the eye
        // pass, face detection if needed, the stereo and plumping passes, then the basic face
        // beauty. The global pass uses skinIntensity and the skin mask. With no faces or empty
        // args the input is returned unchanged.
        val model = this.beautyModel

        if (model.faceCount != 0 && !beautyArgs.isEmpty()) {
            val path = this.sourcePath
            val maskPath = PointMath.moleMaskPath(path)
            val segmentPath = PointMath.moleSegmentPath(path)

            // 痣检测
            if (!moleLoaded) {
                // Mole data is loaded once until onRelease. It is read from the segment file when
                // usable, and detected from the image when the file is missing or fails to parse.
                if (!FileUtils2.isPathUsable(segmentPath)) {
                    detectMole(texture)
                } else try {
                    val json = FileUtils2.readFile(segmentPath)
                    DalnoZaUtils.moleSegment = JsonUtils.fromJsonClass(json, PTMoleSegment::class.java)
                    Log.d("detectmole", "renderBeauty: read mole")
                } catch (e: Exception) {
                    detectMole(texture)
                }
                // The flag is set even when detection produced nothing, so detection runs at most
                // once per release cycle.
                moleLoaded = true
            }

            // 皮肤遮罩初始化
            val skinMaskPath = PointMath.skinMaskPath(path)
            // A missing skin mask file is generated from this input before any face is processed,
            // so the global pass below can load it.
            if (!FileUtils2.isPathUsable(skinMaskPath)) {
                saveSourceBitmap(texture)
            }

            var currentTexture = texture

            // 逐人脸渲染
            for (faceIndex in 0 until model.faceCount) {
                // beautyArgs must hold at least faceCount entries, since it is indexed directly.
                // In customArgs a missing key counts as 0.
                val args = beautyArgs[faceIndex].customArgs

                // 基础美颜渲染
                with(basicBeautyRenderer) {
                    // beautyInfo is reset for each face, so no intensity from the previous face
                    // carries over.
                    beautyInfo
                        .also {
                            it.reset()
                            it.smoothIntensity = args[0] ?: 0.0f
                            it.eyebagIntensity = args[2] ?: 0.0f
                            it.nasolabialIntensity = args[3] ?: 0.0f
                            it.acneIntensity = args[5] ?: 0.0f
                            it.moleMaskFilePath = maskPath
                            it.highlightIntensity = args[9] ?: 0.0f
                            it.matteIntensity = args[7] ?: 0.0f
                            it.skinTextureIntensity = args[6] ?: 0.0f
                            it.lipsBrightenIntensity = args[11] ?: 0.0f
                            it.clarityIntensity = args[22] ?: 0.0f
                            it.teethIntensity = args[1] ?: 0.0f
                        }

                    // 眼部美颜
                    eyeBeautyRenderer.eyesInfo
                        .also {
                            it.reset()
                            it.whitenIntensity = args[20] ?: 0.0f
                            it.brightenIntensity = args[18] ?: 0.0f
                        }
                    // The eye pass runs only if an eye-related intensity is positive. Landmarks
                    // are computed on the first need and then shared through
                    // DalnoZaUtils.renderModelD.
                    if (basicBeautyRenderer.beautyInfo.eyebagIntensity > 0.0f ||
                        basicBeautyRenderer.beautyInfo.eyesBrightenIntensity > 0.0f ||
                        eyeBeautyRenderer.eyesInfo.whitenIntensity > 0.0f ||
                        eyeBeautyRenderer.eyesInfo.brightenIntensity > 0.0f
                    ) {
                        if (DalnoZaUtils.renderModelD == null) {
                            if (this@TuneBeautyRenderNode.faceMaskRenderer == null) {
                                this@TuneBeautyRenderNode.faceMaskRenderer = NativePointProcessor()
                            }
                            DalnoZaUtils.renderModelD =
                                faceMaskRenderer!!.processLandmarks(
                                    readImageData(texture).data,
                                    readImageData(texture).width,
                                    readImageData(texture).height,
                                    DalnoZaUtils.faceArr
                                )
                        }
                        eyeBeautyRenderer.eyeDetector = DalnoZaUtils.renderModelD
                        currentTexture = eyeBeautyRenderer.chainRender(currentTexture, faceIndex)
                    }

                    // 皮肤美颜
                    if (basicBeautyRenderer.beautyInfo.skinIntensity > 0.0f ||
                        basicBeautyRenderer.beautyInfo.smoothIntensity > 0.0f
                    ) {
                        // Face detection for skin work runs once and is cached in
                        // DalnoZaUtils.renderModelG; it is not drawn here, only prepared.
                        if (DalnoZaUtils.renderModelG == null) {
                            DalnoZaUtils.renderModelG =
                                blurRenderer.detectFaces(
                                    readImageData(texture).data,
                                    readImageData(texture).width,
                                    readImageData(texture).height,
                                    DalnoZaUtils.faceArr
                                )
                        }
                    }

                    // 立体美颜
                    stereoRenderer.stereoInfo.updateFullFaceIntensity(
                        args[700] ?: 0.0f
                    )
                    // The stereo pass is called for every face after its intensity is set from key
                    // 700, with a missing key giving 0.
                    currentTexture = stereoRenderer.chainRender(
                        currentTexture,
                        DalnoZaUtils.sharedFloats,
                        faceIndex
                    )

                    // 面部丰盈
                    facePlumpRenderer
                        .plumpInfo
                        .updateIntensity(
                            args[900] ?: 0.0f
                        )
                    // Segmentation runs only the first time plumping is needed, and is then shared
                    // through DalnoZaUtils.textureHolder.
                    if (facePlumpRenderer.plumpInfo.isAdjusted()) {
                        if (DalnoZaUtils.textureHolder == null) {
                            DalnoZaUtils.textureHolder =
                                faceMaskBuilder.segment(
                                    readImageData(texture).width,
                                    readImageData(texture).height,
                                    readImageData(texture).data
                                )
                        }
                    }
                    // uploadImage receives whatever textureHolder holds, which stays null until
                    // some face has needed plumping. Plumping, then the basic face beauty, then
                    // replace currentTexture in turn.
                    facePlumpRenderer.uploadImage(DalnoZaUtils.textureHolder)
                    currentTexture = facePlumpRenderer.chainRender(
                        currentTexture.width,
                        currentTexture.height,
                        faceIndex,
                        currentTexture,
                        DalnoZaUtils.sharedFloats
                    )

                    // 应用美颜
                    currentTexture = basicBeautyRenderer.applyFaceBeauty(
                        faceIndex,
                        currentTexture,
                        DalnoZaUtils.faceArr
                    )
                }
            }

            // 全局皮肤美颜
            with(basicBeautyRenderer) {
                // beautyInfo is reset again so the per-face values do not reach the global pass,
                // which gets only half of skinIntensity (0.8 becomes 0.4) and the mask path.
                beautyInfo
                    .also {
                        it.reset()
                        it.skinIntensity = skinIntensity / 2.0f
                        it.skinMaskFilePath = skinMaskPath
                    }
                currentTexture = applyGlobalBeauty(currentTexture, false)
            }
            return currentTexture
        } else {
            // With no faces or no args the input is returned as is, so the caller's working
            // texture stays valid.
            return texture
        }
    }

    /**
     * 形变渲染
     */
    fun renderShapeArgs(
        texture: GlTexture,
        beautyArgs: List<TuneBeautyModel.TuneSinglePersonBeautyArg>
    ): GlTexture {
        // Reshapes at most min(faceCount, args size) faces; for example, 3 faces with 2 arg sets
        // reshape faces 0 and 1 only.
        val minCount = minOf(
            this.beautyModel.faceCount,
            beautyArgs.size
        )
        // Each adjustShapeAt result becomes the input for the next face, so the warps accumulate
        // on one texture.
        var currentTexture = texture

        for (faceIndex in 0 until minCount) {
            val args = beautyArgs[faceIndex].customArgs

            // kind 1 holds a ShapeInfo
            val shapeInfo = shapeRenderer.shapeInfo as ShapeInfo
            // 重置形变信息
            shapeInfo.reset()

            // 应用各种形变参数
            applyShapeArg(103, args, shapeInfo)
            // Each call moves one shape type's intensity, plus its optional left and right values,
            // from args into shapeInfo; the calls run in the order listed.
            applyShapeArg(100, args, shapeInfo)
            applyShapeArg(102, args, shapeInfo)
            applyShapeArg(101, args, shapeInfo)
            applyShapeArg(114, args, shapeInfo)
            applyShapeArg(105, args, shapeInfo)
            applyShapeArg(107, args, shapeInfo)
            applyShapeArg(108, args, shapeInfo)
            applyShapeArg(200, args, shapeInfo)
            applyShapeArg(203, args, shapeInfo)
            applyShapeArg(201, args, shapeInfo)
            applyShapeArg(205, args, shapeInfo)
            applyShapeArg(204, args, shapeInfo)
            applyShapeArg(206, args, shapeInfo)
            applyShapeArg(208, args, shapeInfo)
            applyShapeArg(207, args, shapeInfo)
            applyShapeArg(407, args, shapeInfo)
            applyShapeArg(300, args, shapeInfo)
            applyShapeArg(301, args, shapeInfo)
            applyShapeArg(302, args, shapeInfo)
            applyShapeArg(303, args, shapeInfo)
            applyShapeArg(305, args, shapeInfo)
            applyShapeArg(600, args, shapeInfo)
            applyShapeArg(407, args, shapeInfo)
            applyShapeArg(400, args, shapeInfo)
            applyShapeArg(402, args, shapeInfo)
            applyShapeArg(404, args, shapeInfo)
            applyShapeArg(405, args, shapeInfo)
            applyShapeArg(500, args, shapeInfo)
            applyShapeArg(501, args, shapeInfo)
            applyShapeArg(502, args, shapeInfo)
            applyShapeArg(504, args, shapeInfo)
            applyShapeArg(505, args, shapeInfo)
            applyShapeArg(412, args, shapeInfo)
            applyShapeArg(113, args, shapeInfo)
            applyShapeArg(106, args, shapeInfo)
            applyShapeArg(104, args, shapeInfo)
            applyShapeArg(111, args, shapeInfo)
            applyShapeArg(401, args, shapeInfo)
            applyShapeArg(406, args, shapeInfo)
            applyShapeArg(304, args, shapeInfo)
            applyShapeArg(411, args, shapeInfo)
            applyShapeArg(403, args, shapeInfo)
            applyShapeArg(109, args, shapeInfo)
            applyShapeArg(408, args, shapeInfo)
            applyShapeArg(409, args, shapeInfo)
            applyShapeArg(506, args, shapeInfo)
            applyShapeArg(507, args, shapeInfo)
            // disableCrop is set after all intensities and before adjustShapeAt reads shapeInfo.
            shapeInfo.disableCrop = true

            // 应用形变
            currentTexture = shapeRenderer.adjustShapeAt(faceIndex, currentTexture, DalnoZaUtils.faceArr)!!
        }

        // With no face to reshape, the input texture is returned as is.
        return currentTexture
    }

    /**
     * 复制纹理
     */
    fun copyTexture(texture: GlTexture): CachedTexture {
        // Draws the texture into a new pooled texture of the same size, then releases the source.
        // Callers therefore give up the texture they pass in and must keep only the returned copy.
        val outputTexture = GlContext.currentManager().obtainTexture(texture.width, texture.height)
        GlContext.currentManager().attachTexture(outputTexture)

        if (this.texturePainter != null) {
            this.texturePainter!!.draw(texture.textureId, GlGlUtilBuffer.vertexMatrix, null)
        }
        GlContext.currentManager().releaseFramebuffer()
        texture.release()
        return outputTexture
    }

    /** 缩放后的图片像素数据 */
    data class ImageData(val data: ByteArray, val width: Int, val height: Int)

    /** 节点输出 */
    inner class Output(supplier: Supplier2<gl.pool.TexPool>) : CachedTargetNode(supplier)

    companion object {
        /**
         * 应用形变参数
         */
        @JvmStatic
        fun applyShapeArg(
            shapeType: Int,
            args: Map<Int, Float>,
            shapeInfo: ShapeInfo
        ) {
            // Left and right values sit under the keys shapeType*100+1 and +2; for example, type
            // 103 reads 10301 and 10302.
            val appMapKey = shapeType * 100
            val LEFT_OFFSET = 1
            val RIGHT_OFFSET = 2

            // Types 411 and 412 take their values raw through ShapeInfo.updateIntensity; all other
            // types go through the preset updateIntensity helper.
            if (shapeType != 411 && shapeType != 412) {
                // 默认形变类型
                updateIntensity(args[shapeType] ?: 0.0f, 1.0f, 2.0f, shapeInfo, shapeType)

                // Side values map from -1..1 to 0..1 as (v+1)/2, so -1 gives 0, 0 gives 0.5 and 1
                // gives 1. A missing key leaves that side untouched.
                if (args[appMapKey + LEFT_OFFSET] != null) {
                    shapeInfo.updateLeftIntensity(shapeType, ((args[appMapKey + LEFT_OFFSET] ?: 0.0f) + 1.0f) / 2.0f)
                }
                if (args[appMapKey + RIGHT_OFFSET] != null) {
                    shapeInfo.updateRightIntensity(shapeType, ((args[appMapKey + RIGHT_OFFSET] ?: 0.0f) + 1.0f) / 2.0f)
                }
            } else {
                // 特殊形变类型
                val divisor = 1.0f
                // The divisor is 1, so intensity and side values pass unchanged; a missing main
                // key gives 0.
                shapeInfo.updateIntensity(shapeType, (args[shapeType] ?: 0.0f) / divisor)

                if (args[appMapKey + LEFT_OFFSET] != null) {
                    shapeInfo.updateLeftIntensity(shapeType, (args[appMapKey + LEFT_OFFSET] ?: 0.0f) / divisor)
                }
                if (args[appMapKey + RIGHT_OFFSET] != null) {
                    shapeInfo.updateRightIntensity(shapeType, (args[appMapKey + RIGHT_OFFSET] ?: 0.0f) / divisor)
                }
            }
        }
    }
}
