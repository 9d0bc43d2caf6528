/*
 * Runs a camera image through a chain of GL texture passes: exposure, ISO LUTs and white balance,
 * tone filters, skin beauty, plump and full-face adjust, reshape, makeup, and masked subject and
 * background adjustments. Most passes draw into a fresh texture from the shared FramebufferManager
 * and release the texture they read, so a caller should hold only the returned texture. Processors
 * are created lazily on first use and kept in fields until release() frees them and nulls those
 * fields. Settings come from renderModel and the five LUT models, which applyRenderModel
 * refreshes. The face passes look up landmarks by faceDetector's uid, so detectFace must have run
 * first.
 */
package app.beauty.render

import app.util3.ApertureMenuState

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import app.velvanix.node.TuneRenderer
import app.beauty.FaceBeautifier
import app.beauty.FaceEffectRenderer
import app.beauty.FaceMaskLoader
import app.beauty.FacePlumpProcessor
import app.blur.QuadRenderer
import app.dispatch6.CallbackDispatcher2
import app.dispatch6.TypeSwitchHandler
import app.dslr.render.CameraRenderModel2
import app.filter.shader.WhiteBalanceFilter
import app.filter2.ContrastFilter
import app.filter2.SaturationFilter
import app.filter2.SharpenFilter
import app.filter2.TemperatureFilter
import app.filter5.QuadFilter
import app.filter6.FaceSolver
import app.geometry3.SegmentSession
import app.gl.filter5.ExposureProgram
import app.gl.filter5.LutProgram
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlContext
import app.gl6.GlTexture
import app.gl6.TextureCache
import app.listener3.ResultConsumer
import app.optional.Optional
import app.reshape.InstanceCache
import gl.util.GlUtil
import app.tune.ValvoVelUtils
import util.FlashHelper
import app.vision.CoordUtil
import cache.BitmapLruCache
import calc.MathHelper
import app.base.AppConfig
import egl.GlResources
import filter.AdjustRenderer
import gl.pool.Tex2DFBPool
import gl2.Texture2D
import sydeza.BeautyRenderParams
import shape.ShapeProcessor
import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.manager.LutLoader
import com.weltetec.depthEditor.app.page.camera.manager.MakeupConfigManager2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.HslTipListener
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupEffectBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.utils.EncryptShaderUtil
import java.io.File
import java.nio.Buffer
import java.util.concurrent.CountDownLatch
import kotlin.Pair

/**
 * Renders the camera effect passes on GL textures: exposure and white balance, LUTs,
 * tone filters, beauty, makeup, reshape and masked light adjustments.
 */
abstract class EffectRenderer(val fboPool: FramebufferManager) {

    // ── Intermediate buffers ──
    var cachedImage: ImageData? = null
    /**
     * Downscaled GPU copy of the input, made by readImageData together with cachedImage.
     * applyBeauty hands it to the plump processor as its output texture. releaseCache, release and
     * the next readImageData call release it back to fboPool.
     */
    var cachedTexture: TextureCache.CachedTexture? = null

    // ── GL processor references ──
    var filterProcessor: PassthroughProgram? = null
    /**
     * Shared by renderToTexture and readImageData. Whichever of them runs first creates it.
     */
    var textureDrawer: QuadRenderer? = null
    var maskProcessor: AdjustRenderer? = null          // renders the face mask texture
    var lutProcessor: LutProgram? = null               // standalone LUT program
    /**
     * Created on demand in applyFilterPass, which runs the exposure step on every call.
     */
    var blendProcessor: ExposureProgram? = null       // exposure pass

    // ── Per-channel colour adjustment chains ──
    var toneChain: ContrastFilter? = null              // contrast channel
    var sharpenChain: SharpenFilter? = null            // sharpening channel
    /**
     * Used by applyContrast, which sets it from renderModel.saturationIntensity.
     */
    var contrastChain: SaturationFilter? = null        // saturation channel
    var grainChain: TemperatureFilter? = null          // tint / temperature channel
    var tonalProcessor: WhiteBalanceFilter? = null     // white balance processor

    // ── Beauty & face processing ──
    var faceProcessor: SegmentSession? = null          // segmentation for the plump mask
    var fullFaceProcessor: FaceBeautifier? = null      // full-face adjust
    var facePlumpProcessor: FacePlumpProcessor? = null // face plump
    var shapeProcessor: ShapeProcessor? = null         // face reshape
    /**
     * Its beautyInfo is reset and refilled from the beauty args on every applyBeauty call.
     * release() tears down each of its inner filters one by one.
     */
    var imageProvider: BeautyProcessor? = null         // skin beauty
    /**
     * Shared by applyAdjust and applyMasterAdjust. Each call sets fresh params through
     * updateParams before calling process.
     */
    var masterAdjustRenderer: TuneRenderer? = null     // masked adjust rendering
    /**
     * Created by applySkin with the shared fboPool.
     */
    var aiBackendProcessor: SkinToneProcessor? = null

    // ── Face detection ──
    var faceDetector: FaceFrameProcessor? = null
    /**
     * release() frees its shaderFilter, then clears the field.
     */
    var detectedFacesCache: ApertureMenuState? = null

    // ── Makeup ──
    var makeupProcessor: FaceEffectRenderer? = null    // lipstick / blush / makeup overlay

    /**
     * Pool of Tex2D framebuffers, initialised with 5 by whichever of applyAdjust or
     * applyMasterAdjust runs first. Its textures hold the tune renderer output until that output
     * is copied back into an fboPool texture.
     */
    var adjustRenderer: Tex2DFBPool? = null

    // ── LUT textures ──
    val lutPrimary: LutModel = LutModel()              // from renderModel.exposureTimeLutParams
    val lutSecondary: LutModel = LutModel()            // from renderModel.isoLutParams
    val lutFilter: LutModel = LutModel()               // beauty LUT
    /**
     * Loaded once in init at intensity 0.3. applyRenderModel never updates it.
     */
    val lutDefault: LutModel = LutModel()              // default LUT for the soften pass
    /**
     * Its path is resolved by LutLoader from lightRenderModel.pribeNo. applyMasterAdjust skips it
     * while its texture id is -1.
     */
    val lutCustom: LutModel = LutModel()               // light render model LUT

    /**
     * applyRenderModel fills it through copyFrom. Every pass reads its settings from here.
     */
    val renderModel: CameraRenderModel2 = CameraRenderModel2()

    /**
     * Bitmap cache of capacity 10, passed to FaceMaskLoader. applyMasterAdjust dereferences it
     * with !!, so that pass must not run with a face present after release() has nulled it.
     */
    var imageLoader: ImageLoader?                      // mask/texture image loader

    init {
        // Default LUT params for the soften pass, fixed at intensity 0.3.
        val defaultLut = LutModel.LutParams().apply {
            setLutPath("tmp/3f9f4da0a7738f2d1cf58a4d599d4b18")
            setIntensity(0.3f)
        }
        // Loaded at construction, so applySoftenLut can work before any applyRenderModel call.
        lutDefault.updateIfNeed(defaultLut, true)
        imageLoader = ImageLoader(10)
    }

    /**
     * Exposure pass, then the ISO LUT passes and the white balance pass when they are enabled.
     */
    fun applyFilterPass(inputTexture: GlTexture): TextureCache.CachedTexture {
        // The exposure step runs on every call, even at neutral exposure. So the result is always
        // a new pooled texture and the input is always released.
        if (blendProcessor == null) {
            blendProcessor = ExposureProgram()
        }

        val textureWidth = inputTexture.width
        val textureHeight = inputTexture.height

        // Obtain a pooled target, attach it, draw, bind the framebuffer back, then release the
        // input. The input is released only after the draw that reads it. Every pooled pass in
        // this class repeats this order.
        var currentTexture = fboPool.run {
            obtainTexture(textureWidth, textureHeight).also { target ->
                attachTexture(target)

                blendProcessor?.let {
                    it.applyExposure(renderModel.exposure, inputTexture.textureId)
                }

                bindFramebuffer()
                releaseTexture(inputTexture)
            }
        }
        // The ISO LUT (lutSecondary) is applied before the exposure-time LUT (lutPrimary). Each
        // applyLutPass releases the texture it reads, so currentTexture always names the one live
        // texture.
        if (renderModel.useIsoRender) {
            if (lutSecondary.canUseRender()) {
                currentTexture = applyLutPass(
                    currentTexture,
                    textureWidth,
                    textureHeight,
                    lutSecondary.getLutTextureId(),
                    lutSecondary.getIntensity()
                )
            }
            if (lutPrimary.canUseRender()) {
                currentTexture = applyLutPass(
                    currentTexture,
                    textureWidth,
                    textureHeight,
                    lutPrimary.getLutTextureId(),
                    lutPrimary.getIntensity()
                )
            }
        }
        if (renderModel.useWhiteBalanceRender) {
            val temperature = renderModel.whiteBalanceModel.intensity
            // A white balance intensity of exactly 0.5 is treated as neutral. It skips the draw
            // and the extra texture.
            if (temperature != 0.5f) {
                if (tonalProcessor == null) {
                    tonalProcessor = WhiteBalanceFilter(0)
                }
                // Same pooled-target order as the exposure step. currentTexture is swapped only
                // after the old texture is released.
                val wbTexture = fboPool.obtainTexture(textureWidth, textureHeight)
                fboPool.attachTexture(wbTexture)
                tonalProcessor?.let { processor ->
                    processor.applyTemperature(temperature, currentTexture.textureId)
                }
                fboPool.bindFramebuffer()
                fboPool.releaseTexture(currentTexture)
                currentTexture = wbTexture
            }
        }
        // The returned texture comes from fboPool and is never the caller's input.
        return currentTexture
    }

    /**
     * Copies [texture] into a new pooled texture and releases the source.
     */
    fun renderToTexture(texture: GlTexture): TextureCache.CachedTexture {
        if (textureDrawer == null) {
            textureDrawer = QuadRenderer()
        }
        val width = texture.width
        val height = texture.height
        val outTexture = fboPool.obtainTexture(width, height)
        fboPool.attachTexture(outTexture)
        // Draws the whole texture with COPY_MATRIX and no second matrix into a target of the same
        // size.
        textureDrawer?.let { drawer ->
            drawer.draw(texture.textureId, GlResources.COPY_MATRIX, null)
        }
        fboPool.bindFramebuffer()
        // The source is released here, so callers must not use texture afterwards. applyMakeup
        // relies on this to consume both the duplicate's source and the effect output.
        fboPool.releaseTexture(texture)
        return outTexture
    }

    /**
     * Contrast adjustment, skipped at the neutral value 50.
     */
    fun applyTone(inputTexture: TextureCache.CachedTexture): GlTexture {
        // 50 is the neutral point on this scale. The same texture comes back unreleased, so
        // callers cannot assume the result differs from the input.
        if (renderModel.contrastIntensity == 50.0f) {
            return inputTexture
        }

        // prepare() runs once before the filter is stored, so setContrast and process always reach
        // a prepared filter.
        if (toneChain == null) {
            val contrastFilter = ContrastFilter()
            contrastFilter.prepare()
            toneChain = contrastFilter
        }

        val contrastProcessor = toneChain?.apply {
            setContrast(renderModel.contrastIntensity.toDouble())
        }
        // If process returns null, the input is passed through.
        return contrastProcessor?.process(inputTexture) ?: inputTexture
    }

    /**
     * Face detection; the first call creates the detector and waits until it is ready.
     */
    fun detectFace(inputTexture: GlTexture, mode: Int) {
        // On the first call, the method creates the detector, sets orientation from mode, installs
        // a ResultConsumer holding the latch, and blocks the calling thread in await. await
        // returns only after the latch's single count is counted down. Later calls skip this
        // block.
        if (faceDetector == null) {
            val latch = CountDownLatch(1)
            val detector = FaceFrameProcessor(fboPool)
            detector.orientation = mode
            faceDetector = detector
            detector.callback = ResultConsumer(latch, 4)
            latch.await()
        }

        // Every other pass reads faceDetector!!.uid, so this method must have run before
        // applyBeauty, applyShape, applyMakeup or applyMasterAdjust.
        faceDetector!!.detectFrame(inputTexture)
    }

    /**
     * Skin beautification, face plump and full-face adjustment for the detected faces.
     */
    fun applyBeauty(
        inputTexture: GlTexture,
        beautyCustomArgs: Map<Int, Float>,
        beautyScale: Float
    ): GlTexture {
        // getOrCreate is keyed by the detector uid, and the !! throws if detectFace has not run.
        // With no instance, no frame sequence or zero frames, beauty is skipped and the input is
        // returned unreleased.
        val mask = InstanceCache.getOrCreate(faceDetector!!.uid)
        val faceFrameSequence = mask?.frameSequence
        if (mask == null || faceFrameSequence == null || faceFrameSequence.count <= 0) {
            return inputTexture
        }
        // All three processors are created here on first use. Plump and full-face are still
        // null-checked below.
        if (imageProvider == null) {
            imageProvider = BeautyProcessor()
        }
        if (facePlumpProcessor == null) {
            facePlumpProcessor = FacePlumpProcessor()
        }
        if (fullFaceProcessor == null) {
            fullFaceProcessor = FaceBeautifier()
        }
        val beautyProcessor: BeautyProcessor = imageProvider!!
        val beautyInfo = beautyProcessor.beautyInfo
        // reset clears the previous call's values. Each field is then rewritten, and a key missing
        // from beautyCustomArgs counts as 0. For example, args {0: 0.6} with scale 1.0 give smooth
        // 0.6 and every other intensity 0.
        beautyInfo.reset()
        beautyInfo.smoothIntensity = (beautyCustomArgs[0] ?: 0.0f) * beautyScale
        // Skin intensity is halved before scaling. Arg 14 = 0.8 with scale 1.0 gives 0.4.
        beautyInfo.skinIntensity = (beautyCustomArgs[14] ?: 0.0f) / 2.0f * beautyScale
        beautyInfo.eyebagIntensity = (beautyCustomArgs[2] ?: 0.0f) * beautyScale
        beautyInfo.nasolabialIntensity = (beautyCustomArgs[3] ?: 0.0f) * beautyScale
        beautyInfo.acneIntensity = (beautyCustomArgs[5] ?: 0.0f) * beautyScale
        beautyInfo.highlightIntensity = (beautyCustomArgs[9] ?: 0.0f) * beautyScale
        beautyInfo.matteIntensity = (beautyCustomArgs[7] ?: 0.0f) * beautyScale
        beautyInfo.skinTextureIntensity = (beautyCustomArgs[6] ?: 0.0f) * beautyScale
        beautyInfo.lipsBrightenIntensity = (beautyCustomArgs[11] ?: 0.0f) * beautyScale
        beautyInfo.eyesBrightenIntensity = (beautyCustomArgs[18] ?: 0.0f) * beautyScale
        beautyInfo.teethIntensity = (beautyCustomArgs[1] ?: 0.0f) * beautyScale
        beautyInfo.clarityIntensity = (beautyCustomArgs[22] ?: 0.0f) * beautyScale
        val processor: BeautyProcessor = imageProvider!!
        // The !! requires applyBeauty to return a texture; a null result throws here.
        var result: GlTexture = processor.applyBeauty(inputTexture, faceDetector!!.uid)!!

        val plumpProcessor = facePlumpProcessor
        if (plumpProcessor != null) {
            // Plump reads key 900, which prepareBeautyArgs zeroes when face args are reset or
            // retouch is disabled.
            val plumpValue = beautyCustomArgs[900] ?: 0.0f

            val plumpInfo = plumpProcessor.plumpInfo
            plumpInfo.updateIntensity(plumpValue)

            // Segmentation and the plump draw run only when plumpInfo reports the new intensity as
            // adjusted.
            if (plumpInfo.isAdjusted()) {
                if (faceProcessor == null) {
                    faceProcessor = SegmentSession()
                }

                // Segmentation runs once per face instance. readImageData, itself cached in
                // cachedImage, supplies downscaled RGBA bytes, and the result is stored on
                // mask.faceData so later calls skip both steps.
                if (mask.faceData == null) {
                    val imageData = readImageData(inputTexture)
                    val session = faceProcessor!!
                    val data = imageData.data
                    mask.faceData = session.segment(imageData.width, imageData.height, data)
                }
                plumpProcessor.uploadImage(mask.faceData)
                // Hands over the downscaled input copy made by readImageData. It is null if
                // readImageData has not run since the last releaseCache.
                plumpProcessor.outputTexture = cachedTexture

                // Plump runs at the size of the beauty result, using the face instance's data.
                result = plumpProcessor.applyPlump(
                    result.width, result.height,
                    0, result,
                    mask.data
                )
            }
        }

        val beautifier = fullFaceProcessor
        if (beautifier != null) {
            // Full-face adjust reads key 700. It runs whenever the processor exists, including at
            // intensity 0.
            val fullFaceIntensity = beautyCustomArgs[700] ?: 0.0f
            beautifier.stereoInfo.updateFullFaceIntensity(fullFaceIntensity)
            result = beautifier.applyFaceAdjust(result, mask.data, 0)
        }
        return result
    }

    /**
     * Lipstick and blush makeup driven by beauty arg 23.
     */
    fun applyLipstickBlush(
        inputTexture: GlTexture,
        beautyCustomArgs: Map<Int, Float>
    ): GlTexture {
        // Arg 23 drives both effects. When it is 0 or absent, the input is returned untouched.
        val f1 = beautyCustomArgs[23] ?: 0.0f
        if (f1 == 0.0f) {
            return inputTexture
        }
        val map = LinkedHashMap<String, Float>()
        // Lipstick gets half the arg and blush gets 0.8 of it. Arg 0.5 gives lipstick_plain 0.25
        // and blush_04 0.4. LinkedHashMap keeps this order for applyMakeup's loop.
        map["lipstick_plain"] = 0.5f * f1
        map["blush_04"] = f1 * 0.8f
        return applyMakeup(inputTexture, map)
    }

    /**
     * Applies adjust args from a long-key float map through the tune renderer.
     */
    fun applyAdjust(inputTexture: GlTexture, adjustArgs: Map<Long, Float>): GlTexture {
        // An empty map returns the input without releasing it.
        if (adjustArgs.isEmpty()) {
            return inputTexture
        }

        var result = inputTexture

        // Each value is normalised per key by HslTipListener.normalizeValue before being stored
        // under its long key.
        val adjustRenderArgs = AdjustRenderArgs().apply {
            adjustValuesMap.putAll(
                adjustArgs.mapValues {
                    HslTipListener.normalizeValue(it.key, it.value.toDouble())
                }
            )
        }

        val valvoVelModel = ValvoVelModel()
        if (masterAdjustRenderer == null) {
            masterAdjustRenderer = TuneRenderer()
        }
        if (adjustRenderer == null) {
            adjustRenderer = Tex2DFBPool().also {
                it.init(5)
            }
        }

        val texturesMap = hashMapOf<Int, TextureCache.CachedTexture?>()

        // Default subject and background entries are added so the tune renderer has both regions.
        // No mask textures are supplied for them.
        val maskArray = arrayOf(
            ValvoVelUtils.createValvoVel(MaskType.SUBJECT, false),
            ValvoVelUtils.createValvoVel(MaskType.BACK, false)
        )
        valvoVelModel.valvoVelInfoList.addAll(maskArray)

        masterAdjustRenderer?.updateParams(adjustRenderArgs, valvoVelModel)

        adjustRenderer?.let { pool ->
            val inputWidth = inputTexture.width
            val inputHeight = inputTexture.height
            // Gets a texture at the input's size from the Tex2D pool, slot 1, tagged adjust, as
            // applyMasterAdjust also does.
            val cachedTexture =
                pool.obtainSized(1, inputWidth, inputHeight, "adjust")
            masterAdjustRenderer?.process(
                cachedTexture,
                Texture2D.wrap(inputTexture.textureId, inputTexture.width, inputHeight),
                texturesMap
            )

            // The input is released once the tune renderer has read it. The output is then copied
            // into an fboPool texture with PassthroughProgram, so callers get the same texture
            // type as from the other passes. The Tex2D pool texture is recycled afterwards.
            fboPool.releaseTexture(inputTexture)
            result = fboPool.obtainTexture(cachedTexture.width, cachedTexture.height)
            fboPool.attachTexture(result)

            if (filterProcessor == null) {
                filterProcessor = PassthroughProgram()
            }
            filterProcessor?.drawTexture(cachedTexture.texture.id())
            fboPool.bindFramebuffer()
            pool.recycleRes(cachedTexture)
        }
        return result
    }

    /**
     * Face reshape.
     */
    fun applyShape(
        inputTexture: GlTexture,
        beautyCustomArgs: Map<Int, Float>,
        beautyScale: Float
    ): GlTexture {
        // Same guard as applyBeauty. The !! requires detectFace to have run, and a missing face or
        // zero frames returns the input unreleased.
        val mask = InstanceCache.getOrCreate(faceDetector!!.uid)
        val faceFrameSequence = mask?.frameSequence
        if (mask == null || faceFrameSequence == null || faceFrameSequence.count <= 0) {
            return inputTexture
        }
        if (shapeProcessor == null) {
            shapeProcessor = ShapeProcessor(1)
        }

        // shapeInfo is reset before the updates, so any shape param not set below keeps its reset
        // value.
        val processor = this.shapeProcessor!!
        (processor.shapeInfo as ShapeInfo).reset()

        // Each call updates one shape param
        fun scaleShape(rawValue: Float?): Float {
            // The raw arg, 0 when absent, goes through FlashHelper.fitQuotient with the constants
            // 1.0 and 2.0 and beautyScale.
            return FlashHelper.fitQuotient(rawValue ?: 0.0f, 1.0f, 2.0f, beautyScale)
        }

        // Every key below goes through scaleShape except 412. The key passed to updateIntensity
        // always matches the key read from the args.
        val lShapeInfo = processor.shapeInfo
        lShapeInfo.updateIntensity(113, scaleShape(beautyCustomArgs[113]))
        val lShapeInfo2 = processor.shapeInfo
        lShapeInfo2.updateIntensity(106, scaleShape(beautyCustomArgs[106]))
        val lShapeInfo3 = processor.shapeInfo
        lShapeInfo3.updateIntensity(110, scaleShape(beautyCustomArgs[110]))
        val lShapeInfo4 = processor.shapeInfo
        lShapeInfo4.updateIntensity(105, scaleShape(beautyCustomArgs[105]))
        val lShapeInfo5 = processor.shapeInfo
        lShapeInfo5.updateIntensity(101, scaleShape(beautyCustomArgs[101]))
        val lShapeInfo6 = processor.shapeInfo
        lShapeInfo6.updateIntensity(104, scaleShape(beautyCustomArgs[104]))
        val lShapeInfo7 = processor.shapeInfo
        lShapeInfo7.updateIntensity(107, scaleShape(beautyCustomArgs[107]))
        val lShapeInfo8 = processor.shapeInfo
        lShapeInfo8.updateIntensity(108, scaleShape(beautyCustomArgs[108]))
        val lShapeInfo9 = processor.shapeInfo
        lShapeInfo9.updateIntensity(111, scaleShape(beautyCustomArgs[111]))
        val lShapeInfo10 = processor.shapeInfo
        lShapeInfo10.updateIntensity(204, scaleShape(beautyCustomArgs[204]))
        val lShapeInfo11 = processor.shapeInfo
        lShapeInfo11.updateIntensity(206, scaleShape(beautyCustomArgs[206]))
        val lShapeInfo12 = processor.shapeInfo
        lShapeInfo12.updateIntensity(300, scaleShape(beautyCustomArgs[300]))
        val lShapeInfo13 = processor.shapeInfo
        lShapeInfo13.updateIntensity(303, scaleShape(beautyCustomArgs[303]))
        val lShapeInfo14 = processor.shapeInfo
        lShapeInfo14.updateIntensity(401, scaleShape(beautyCustomArgs[401]))
        val lShapeInfo15 = processor.shapeInfo
        lShapeInfo15.updateIntensity(406, scaleShape(beautyCustomArgs[406]))
        val lShapeInfo16 = processor.shapeInfo
        lShapeInfo16.updateIntensity(600, scaleShape(beautyCustomArgs[600]))
        val lShapeInfo17 = processor.shapeInfo
        lShapeInfo17.updateIntensity(102, scaleShape(beautyCustomArgs[102]))
        val lShapeInfo18 = processor.shapeInfo
        lShapeInfo18.updateIntensity(103, scaleShape(beautyCustomArgs[103]))
        val lShapeInfo19 = processor.shapeInfo
        lShapeInfo19.updateIntensity(114, scaleShape(beautyCustomArgs[114]))
        val lShapeInfo20 = processor.shapeInfo
        lShapeInfo20.updateIntensity(203, scaleShape(beautyCustomArgs[203]))
        val lShapeInfo21 = processor.shapeInfo
        lShapeInfo21.updateIntensity(201, scaleShape(beautyCustomArgs[201]))
        val lShapeInfo22 = processor.shapeInfo
        lShapeInfo22.updateIntensity(407, scaleShape(beautyCustomArgs[407]))
        val lShapeInfo23 = processor.shapeInfo
        lShapeInfo23.updateIntensity(400, scaleShape(beautyCustomArgs[400]))
        val lShapeInfo24 = processor.shapeInfo
        // Key 412 is scaled linearly instead. Arg 0.4 with scale 1.0 gives 0.4.
        lShapeInfo24.updateIntensity(412, (beautyCustomArgs[412] ?: 0.0f) * beautyScale)
        // The !! requires adjustShape to return a texture; a null result throws.
        return processor.adjustShape(inputTexture, faceFrameSequence)!!
    }

    /**
     * Beauty LUT pass.
     */
    fun applyTextureLut(textureWidth: Int, textureHeight: Int, inputTexture: GlTexture): GlTexture {
        val lutTextureId = lutFilter.getLutTextureId()
        // -1 means no beauty LUT is loaded. The input is then returned unchanged and not released.
        return if (lutTextureId != -1) {
            applyLutPass(inputTexture, textureWidth, textureHeight, lutTextureId, lutFilter.getIntensity())
        } else inputTexture
    }

    /**
     * Default LUT pass, used when soften is on.
     */
    fun applySoftenLut(textureWidth: Int, textureHeight: Int, inputTexture: GlTexture): GlTexture {
        // Unlike the other LUT passes, there is no texture id check here. It relies on lutDefault
        // having been loaded in init.
        if (renderModel.softenOpen) {
            return applyLutPass(inputTexture, textureWidth, textureHeight,
                lutDefault.getLutTextureId(), lutDefault.getIntensity())
        }
        return inputTexture
    }

    /**
     * Renders the named makeup effects at the given intensities on the detected faces.
     */
    fun applyMakeup(
        inputTexture: GlTexture,
        makeupArgs: Map<String, Float>
    ): GlTexture {
        var result = inputTexture
        Log.e("TAG", "renderMakeUp: 1")
        // An empty map returns the input unreleased, before any face lookup.
        if (makeupArgs.isEmpty()) {
            return result
        }
        Log.e("TAG", "renderMakeUp: 2")
        // Same face guard as applyBeauty, so the !! also requires detectFace to have run.
        val mask = InstanceCache.getOrCreate(faceDetector!!.uid)
        val faceFrameSequence = mask?.frameSequence
        if (mask == null || faceFrameSequence == null || faceFrameSequence.count <= 0) {
            return result
        }
        Log.e("TAG", "renderMakeUp: 3")
        val makeupParamsMap = HashMap<Int, BeautyRenderParams.EffectRequest>()
        // Each name is resolved to a config bean. Unknown names and beans without effect lists are
        // skipped.
        for ((key, value) in makeupArgs.entries) {
            val bean = MakeupConfigManager2.findBeanByName(key)
            if (bean == null || bean.effectBeans == null) {
                continue
            }
            // Beans in the style group map strength through the looks formula, and all others
            // through the plain one. Both take the effect bean and the caller's value.
            val isStyle = bean.groupName == "style"
            for (effectBean in bean.effectBeans) {
                // Disabled effect beans and effects of type 10 are skipped.
                if (effectBean.disable || effectBean.type == 10) {
                    continue
                }
                val makeupParam = BeautyRenderParams.EffectRequest()
                // The resource dir is the bean resource's parent folder joined with the effect's
                // resDir, then resolved by MakeupConfigManager2.
                makeupParam.dir = MakeupConfigManager2.getMakeupResDir(File(bean.resource).parent + '/' + effectBean.resDir)
                if (isStyle) {
                    makeupParam.strength = MakeupEffectBean.calLooksIntensity(effectBean, value)
                } else {
                    makeupParam.strength = MakeupEffectBean.calNoLooksIntensity(effectBean, value)
                }
                makeupParam.useColorChanging = effectBean.isChangingColor
                makeupParam.offset = effectBean.colorChangeOpacity
                // An empty preset colour skips parsing. A string Color.parseColor rejects is
                // swallowed, and colorIndex keeps its default.
                try {
                    val presetColor: String = effectBean.presetColor
                    if (presetColor.length > 0) {
                        makeupParam.colorIndex = Color.parseColor(effectBean.presetColor)
                    }
                } catch (e: Exception) {
                }
                // Keyed by effect type, so a later effect of the same type overwrites an earlier
                // one. That applies within a bean and across names, so with LinkedHashMap input
                // the last listed name wins.
                makeupParamsMap[effectBean.type] = makeupParam
            }
        }
        Log.e("TAG", "renderMakeUp:4")
        if (!makeupParamsMap.isEmpty()) {
            Log.e("TAG", "renderMakeUp: 5")
            if (makeupProcessor == null) {
                makeupProcessor = FaceEffectRenderer()
            }
            // Copies the input into a fresh texture and releases the input. The effect then
            // renders on the duplicate.
            val duplicated = renderToTexture(inputTexture)
            makeupProcessor?.let { p ->
                p.setFaceData(null, null, faceFrameSequence)
                // After the effect, the duplicate is released. The output is copied again through
                // renderToTexture, which also releases the effect output.
                val applied = p.applyEffect(duplicated, 0, makeupParamsMap)
                fboPool.releaseTexture(duplicated)
                result = renderToTexture(applied)
            }
        }
        // When nothing matched, the input comes back unreleased.
        return result
    }

    /**
     * Tint adjustment with a fixed temperature, skipped at the neutral tint 50.
     */
    fun applyGrain(inputTexture: GlTexture): GlTexture {
        // 50 is the neutral tint, so the pass is skipped and the input returned.
        if (renderModel.tintIntensity == 50.0f) {
            return inputTexture
        }

        if (grainChain == null) {
            val grainFilter = TemperatureFilter()
            grainFilter.prepare()
            grainChain = grainFilter
        }

        val grainTexture = grainChain?.apply {
            setTint(renderModel.tintIntensity.toDouble())
            // Temperature is held at the midpoint 50, so this pass changes only tint. White
            // balance temperature is handled in applyFilterPass.
            setTemperature(50.0)
        }
        return grainTexture?.process(inputTexture) ?: inputTexture
    }

    /**
     * Saturation adjustment, skipped at the neutral value 50.
     */
    fun applyContrast(inputTexture: GlTexture): GlTexture {
        // 50 is the neutral saturation, so the pass is skipped.
        if (renderModel.saturationIntensity == 50.0f) {
            return inputTexture
        }
        if (contrastChain == null) {
            val saturationFilter = SaturationFilter()
            saturationFilter.prepare()
            contrastChain = saturationFilter
        }
        val saturationProcessor = contrastChain?.apply {
            setSaturation(renderModel.saturationIntensity.toDouble())
        }
        return saturationProcessor?.process(inputTexture) ?: inputTexture
    }

    /**
     * Skin tone pass with no neutral skip. SkinToneProcessor receives renderModel.useSolvoVex as
     * its enable flag, along with the detector uid.
     */
    fun applySkin(inputTexture: GlTexture): GlTexture {
        if (aiBackendProcessor == null) {
            aiBackendProcessor = SkinToneProcessor(fboPool)
        }
        val aiBackend = aiBackendProcessor!!
        aiBackend.skinToneEnabled = renderModel.useSolvoVex
        // If no detector exists yet, pribeNo is null.
        aiBackend.pribeNo = faceDetector?.uid

        return aiBackendProcessor!!.applySkinTone(inputTexture)
    }

    /**
     * Sharpening, skipped at 0.
     */
    fun applySharpen(inputTexture: GlTexture): GlTexture {
        // Only exactly 0 skips. Any other value, negative included, runs the filter.
        if (renderModel.sharpenIntensity == 0.0f) {
            return inputTexture
        }

        if (sharpenChain == null) {
            val sharpenFilter = SharpenFilter()
            sharpenFilter.prepare()
            sharpenChain = sharpenFilter
        }

        val sharpenProcessor = sharpenChain?.apply {
            setSharpness(renderModel.sharpenIntensity.toDouble())
        }
        return sharpenProcessor?.process(inputTexture) ?: inputTexture
    }

    /**
     * Draws one LUT pass into a new pooled texture, blended by intensity, and releases the input.
     * The output takes the width and height passed in, not the input's.
     */
    fun applyLutPass(
        inputTexture: GlTexture,
        textureWidth: Int,
        textureHeight: Int,
        lutTextureId: Int,
        intensity: Float
    ): TextureCache.CachedTexture {
        val outTexture: TextureCache.CachedTexture

        if (lutProcessor == null) {
            lutProcessor = LutProgram()
        }

        val pool = this.fboPool
        outTexture = pool.obtainTexture(textureWidth, textureHeight)
        pool.attachTexture(outTexture)

        val processor = lutProcessor

        if (processor != null) {
            processor.applyLut(intensity, inputTexture.textureId, lutTextureId)
        }

        pool.bindFramebuffer()
        pool.releaseTexture(inputTexture)

        return outTexture
    }

    /**
     * Light render pass: custom LUT, then subject/background adjustments using a mask
     * built from the first detected face.
     */
    fun applyMasterAdjust(texWidth: Int, texHeight: Int, inputTexture: GlTexture): GlTexture {
        // Without a light render model, the input is returned unreleased.
        val lightModel = renderModel.lightRenderModel ?: return inputTexture

        var result = inputTexture

        val texPool = fboPool

        // The custom LUT pass runs only when its texture is loaded. It consumes inputTexture, and
        // result takes its place.
        if (lutCustom.getLutTextureId() != -1) {
            result = this.applyLutPass(inputTexture, texWidth, texHeight, lutCustom.getLutTextureId(), lutCustom.getIntensity())
        }

        val allAdjustArgs: AdjustRenderArgs? = lightModel.regionAllAdjustRenderArgs
        val subjectAdjustArgs: AdjustRenderArgs? = lightModel.regionFrontAdjustRenderArgs

        // The !! requires detectFace to have run. A missing face does not skip this pass; it only
        // drops the mask branch and returns the LUT result.
        val instance = InstanceCache.getOrCreate(faceDetector!!.uid)
        val detectedFrames = instance?.frameSequence
        var faceMaskTexture: TextureCache.CachedTexture? = null

        if (detectedFrames != null && detectedFrames.count != 0) {
            // getFrame fills these arrays for frame 0 only. The mask branch is skipped when
            // getFrame returns false.
            val landmarks = FloatArray(212)
            val bounds = FloatArray(4)
            if (detectedFrames.getFrame(0, landmarks, bounds)) {
                val faceFrame = detectedFrames.frames[0]
                // Both arrays are normalised in place before the solver reads them.
                CoordUtil.normalize(landmarks)
                CoordUtil.normalize(bounds)
                // The mesh and the mask are built at a fixed 320 by 320, whatever the texture
                // size. The mask texture below takes faceMask's own size.
                val size = 320.0f
                val mesh = FaceSolver.solve(size, size, landmarks, bounds)
                val landmarkFilter = QuadFilter()
                landmarkFilter.setData(mesh)
                val faceMaskLoader = FaceMaskLoader(faceFrame, 320, 320, fboPool, imageLoader!!, landmarkFilter, null)
                val faceMask = faceMaskLoader.loadMask("92d0513d203cbed377817b929d35d8a6", 320, 320, 0, 1, false)
                // The local QuadFilter is released as soon as the mask has been loaded.
                landmarkFilter.release()

                // The loaded mask is redrawn through AdjustRenderer into a pooled texture, and the
                // loader's texture is released afterwards.
                val maskTexture = texPool.obtainTexture(faceMask.width, faceMask.height)
                texPool.attachTexture(maskTexture)

                if (maskProcessor == null) {
                    maskProcessor = AdjustRenderer(0)
                }

                maskProcessor!!.render(faceMask, false)
                texPool.bindFramebuffer()
                texPool.releaseTexture(faceMask)
                faceMaskTexture = maskTexture
            }
        }

        // Subject and background adjustments run only with a face mask. Otherwise the LUT result
        // is returned.
        if (faceMaskTexture != null) {
            val valvoVelModel = ValvoVelModel()

            if (masterAdjustRenderer == null) {
                masterAdjustRenderer = TuneRenderer()
            }
            if (adjustRenderer == null) {
                adjustRenderer = Tex2DFBPool().also {
                    it.init(5)
                }
            }

            val texturesMap = HashMap<String, TextureCache.CachedTexture>()

            val maskList = valvoVelModel.valvoVelInfoList
            // The subject slot takes the front-region args when present, and the background slot
            // always uses defaults. The all-region args go to updateParams instead.
            if (subjectAdjustArgs != null) {
                val subjectMask = ValvoVelUtils.createValvoVel(MaskType.SUBJECT, false)
                subjectMask.adjustRenderArgs.copyValueFrom(subjectAdjustArgs)
                maskList.add(subjectMask)
            } else {
                maskList.add(ValvoVelUtils.createValvoVel(MaskType.SUBJECT, false))
            }
            maskList.add(ValvoVelUtils.createValvoVel(MaskType.BACK, false))

            // The face mask drives the subject slot
            val subjectMaskInfo = valvoVelModel.valvoVelInfoList.firstOrNull {
                it.maskType == MaskType.SUBJECT
            }!!
            // The firstOrNull !! cannot fail, because a SUBJECT entry was just added. The face
            // mask fills that slot by its id.
            texturesMap[subjectMaskInfo.id] = faceMaskTexture

            masterAdjustRenderer!!.updateParams(allAdjustArgs, valvoVelModel)

            // If the pool is null, the mask is released and result is returned without
            // adjustments.
            val pool = adjustRenderer
            if (pool != null) {
                val inputWidth = result.width
                val inputHeight = result.height
                val cachedTexture = pool.obtainSized(1, inputWidth, inputHeight, "adjust")

                masterAdjustRenderer!!.process(
                    cachedTexture,
                    Texture2D.wrap(result.textureId, result.width, inputHeight),
                    texturesMap
                )

                // Same copy-back as applyAdjust. The mask texture is released only after the tune
                // renderer has read it.
                texPool.releaseTexture(result)
                result = texPool.obtainTexture(cachedTexture.width, cachedTexture.height)
                texPool.attachTexture(result)

                if (filterProcessor == null) {
                    filterProcessor = PassthroughProgram()
                }
                filterProcessor!!.drawTexture(cachedTexture.texture.id())
                texPool.bindFramebuffer()
                pool.recycleRes(cachedTexture)
                texPool.releaseTexture(faceMaskTexture)
                return result
            }
            texPool.releaseTexture(faceMaskTexture)
            return result
        }

        return result
    }

    /**
     * Drops the image data and downscaled copy from readImageData, so the next call reads pixels
     * again. It also resets every entry in the plump state's cache.
     */
    fun releaseCache() {
        cachedImage = null
        cachedTexture?.let {
            fboPool.releaseTexture(it)
            cachedTexture = null
        }
        facePlumpProcessor?.let { p ->
            p.plumpState?.let { state ->
                val cache = state.cache
                for (key in cache.keys) {
                    cache[key]?.reset()
                }
            }
        }
    }

    /**
     * Reads the input, scaled down to at most 2000 px on the longer side, into an RGBA byte array.
     */
    fun readImageData(inputTexture: GlTexture): ImageData {
        // Returns the cached data whenever it is present, even for a different inputTexture.
        // releaseCache must run when the image changes.
        cachedImage?.let { return it }

        val maxDim = maxOf(inputTexture.width, inputTexture.height)
        var width = inputTexture.width
        var height = inputTexture.height
        val maxPixels = 2000

        // The longer side is capped at 2000. 4000 by 3000 gives ratio 0.5 and 2000 by 1500, while
        // smaller images keep their size.
        if (maxDim > maxPixels) {
            val ratio = maxPixels.toFloat() / maxDim
            width = Math.round(width * ratio)
            height = Math.round(height * ratio)
        }

        if (textureDrawer == null) {
            textureDrawer = QuadRenderer()
        }

        val readFb = fboPool.obtainTexture(width, height)
        fboPool.attachTexture(readFb)
        val inputTextureId = inputTexture.textureId
        // Drawn with READBACK_MATRIX into the scaled target before the pixels are read. The kept
        // copy below uses IDENTITY_MATRIX instead.
        textureDrawer?.draw(inputTextureId, GlResources.IDENTITY_MATRIX, GlResources.READBACK_MATRIX)
        fboPool.bindFramebuffer()

        val buffer = GlUtil.readPixelsFrom2DTextureToBB(readFb.textureId, width, height)
        // Four bytes per pixel. The buffer is rewound to 0 before its bytes are copied out.
        val data = ByteArray(width * height * 4)
        (buffer as Buffer).position(0)
        buffer.get(data)
        fboPool.releaseTexture(readFb)

        // Keep a downscaled copy of the input texture
        cachedTexture?.let { fboPool.releaseTexture(it) }
        // A second draw keeps a GPU copy at the same downscaled size. Any previous copy was
        // released just above.
        val cachedFb = fboPool.obtainTexture(width, height)
        fboPool.attachTexture(cachedFb)
        textureDrawer?.draw(inputTextureId, GlResources.IDENTITY_MATRIX, GlResources.IDENTITY_MATRIX)
        fboPool.bindFramebuffer()
        cachedTexture = cachedFb

        val imageData = ImageData(data, width, height)
        cachedImage = imageData
        return imageData
    }

    /**
     * Bitmap LRU cache that loads each path through EncryptShaderUtil.getImageFromAsset.
     * FaceMaskLoader uses it in applyMasterAdjust.
     */
    class ImageLoader(max: Int) : BitmapLruCache(max) {
        override fun loadBitmap(path: String): Bitmap {
            val decryptUtil = EncryptShaderUtil.instance
            val image = decryptUtil.getImageFromAsset(path)
            return image
        }
    }

    /**
     * Pixel bytes plus size. readImageData builds data with width*height*4 bytes. As a data class
     * with a ByteArray field, equals compares the array by reference.
     */
    data class ImageData(val data: ByteArray, val width: Int, val height: Int)

    /**
     * Copies the settings in, then refreshes every LUT model but lutDefault from them, so texture
     * ids and intensities match the new model. lutCustom gets a null path and intensity 0 when
     * there is no light model, and a null path when pribeNo is null.
     */
    fun applyRenderModel(source: CameraRenderModel2) {
        renderModel.copyFrom(source)
        lutPrimary.updateIfNeed(renderModel.exposureTimeLutParams, true)
        lutSecondary.updateIfNeed(renderModel.isoLutParams, true)
        lutFilter.updateIfNeed(
            LutModel.LutParams().apply {
                setLutPath(renderModel.beautyLutPath)
                setIntensity(renderModel.beautyLutIntensity)
            }, true)
        lutCustom.updateIfNeed(
            LutModel.LutParams().apply {
                setLutPath(renderModel.lightRenderModel?.pribeNo?.let { LutLoader.getLutPath(it) })
                setIntensity(renderModel.lightRenderModel?.lutIntensity ?: 0.0f)
            }, true)
    }

    /**
     * Copies the beauty args with some values overridden and pairs them with the beauty scale.
     */
    fun prepareBeautyArgs(
        beautyCustomArgs: Map<Int, Float>,
        resetFaceArgs: Boolean
    ): Pair<Map<Int, Float>, Float> {
        // Works on a copy, so the caller's map is left unchanged.
        val map = LinkedHashMap<Int, Float>()
        map.putAll(beautyCustomArgs)
        // On reset, acne (key 5) and plump (key 900) are zeroed. When beauty is limited,
        // nasolabial (key 3) and lips brighten (key 11) are zeroed as well.
        if (resetFaceArgs) {
            map[5] = 0.0f
            map[900] = 0.0f
            if (AppConfig.instance.isBeautyLimited()) {
                map[3] = 0.0f
                map[11] = 0.0f
            }
        } else if (renderModel.disableFaceRetouch) {
            // Retouch disabled: plump and acne are zeroed and all other keys kept.
            map[900] = 0.0f
            map[5] = 0.0f
        } else if (beautyCustomArgs[0] != 0.0f) {
            // Otherwise acne is forced to 0.3 whenever key 0 is not exactly 0. That includes an
            // absent key 0, since null != 0.0f.
            map[5] = 0.3f
        }
        // The returned scale is always 1.0.
        return Pair(map, 1.0f)
    }

    /**
     * Frees each processor the passes created and nulls its field, so a later pass call recreates
     * what it needs. imageLoader is the exception: it is only built in init and stays null
     * afterwards.
     */
    open fun release() {
        filterProcessor?.let {
            it.release()
            filterProcessor = null
        }
        textureDrawer?.let {
            it.release()
            textureDrawer = null
        }
        maskProcessor?.let {
            it.release()
            maskProcessor = null
        }
        lutProcessor?.let {
            it.release()
            lutProcessor = null
        }
        blendProcessor?.let {
            it.release()
            blendProcessor = null
        }
        tonalProcessor?.let {
            it.release()
            tonalProcessor = null
        }
        toneChain?.let {
            it.release()
            toneChain = null
        }
        sharpenChain?.let {
            it.release()
            sharpenChain = null
        }
        contrastChain?.let {
            it.release()
            contrastChain = null
        }
        grainChain?.let {
            it.release()
            grainChain = null
        }
        faceDetector?.let {
            it.release()
            faceDetector = null
        }
        detectedFacesCache?.let {
            it.shaderFilter?.release()
            it.shaderFilter = null
        }
        detectedFacesCache = null
        aiBackendProcessor?.let {
            it.releaseResources()
            aiBackendProcessor = null
        }
        masterAdjustRenderer?.let {
            it.release()
            masterAdjustRenderer = null
        }
        shapeProcessor?.let {
            it.release()
            shapeProcessor = null
        }
        // The beauty processor's filters are released one by one, some through handler objects
        // passed to ifPresent.
        imageProvider?.let { s ->
            Optional(s.colorFilter).value?.release()
            Optional(s.teethFilter)
                .ifPresent(androidx.media3.common.NodeLinkReleaser(4))
            Optional(s.eyebagFilter).value?.let { pipeline ->
                pipeline.shaderCache.program.release()
                pipeline.defaultProgram.release()
                pipeline.leftProgram.release()
                pipeline.rightProgram.release()
                pipeline.radiusProgram.release()
                pipeline.helper.release()
            }
            Optional(s.nasolabialFilter).value?.let { pipeline ->
                pipeline.blurStepPass.release()
                pipeline.programs.release()
                pipeline.copyPass.release()
            }
            Optional(s.eyesBrightenFilter)
                .ifPresent(CallbackDispatcher2(3))
            Optional(s.lipsBrightenFilter).value?.let { renderer ->
                renderer.blurHelper.release()
                renderer.sharpenPass.release()
                renderer.extraHelper.release()
            }
            Optional(s.skinTextureFilter)
                .ifPresent(androidx.media3.common.n_2(8))
            Optional(s.smoothFilter)
                .ifPresent(androidx.media3.common.FrameLinkReleaser(6))
            Optional(s.matteFilter).value?.release()
            Optional(s.blurFilter).value?.release()
            Optional(s.acneFilter)
                .ifPresent(androidx.media3.common.n_2(7))
            Optional(s.acneSmoothFilter)
                .ifPresent(androidx.media3.common.FrameLinkReleaser(5))
            Optional(s.tuningFilterA).value?.release()
            Optional(s.tuningFilterB).value?.release()
            Optional(s.tuningFilterC).value?.release()
            Optional(s.blendFilter).value?.release()
            Optional(s.clarityFilter).value?.release()
            Optional(s.faceFilter).value?.release()
            Optional(s.softenFilter)
                .ifPresent(TypeSwitchHandler(9))
            Optional.ofNullable<GlTexture?>(null).value?.let { lutTexture ->
                GlContext.currentManager().releaseTexture(lutTexture)
            }
            Optional(s.highPassFilter)
                .ifPresent(androidx.media3.common.NodeLinkCallbacks(7))
            val grainFilter = s.grainFilter
            if (grainFilter != null) {
                grainFilter.release()
            }
            val acneShader = s.acneShader
            if (acneShader != null) {
                acneShader.release()
            }
            val sharpenFilter = s.sharpenFilter
            if (sharpenFilter != null) {
                sharpenFilter.release()
            }
            // Its inner image cache is evicted and cleared rather than released.
            val innerLoader = s.imageProvider
            if (innerLoader != null) {
                innerLoader.evictAll = true
                innerLoader.clearAll()
            }
            s.acneSmoothFilter = null
            val landmarkFilter = s.landmarkFilter
            if (landmarkFilter != null) {
                landmarkFilter.release()
            }
        }
        // Cleared whether or not any of the teardown above found filters to release.
        imageProvider = null
        facePlumpProcessor?.let {
            it.release()
            facePlumpProcessor = null
        }
        fullFaceProcessor?.let {
            it.release()
            fullFaceProcessor = null
        }
        makeupProcessor?.let {
            it.release()
            makeupProcessor = null
        }
        imageLoader?.let {
            it.evictAll = true
            it.clearAll()
        }
        imageLoader = null
        adjustRenderer?.let {
            it.release()
            adjustRenderer = null
        }
        faceProcessor?.let {
            it.release()
            faceProcessor = null
        }
        // The downscaled copy is released last, as in releaseCache.
        cachedTexture?.let {
            fboPool.releaseTexture(it)
            cachedTexture = null
        }
    }

    companion object {
        /**
         * Combines first and second with equal 0.5 weights through MathHelper.combine.
         */
        @JvmStatic
        fun halfBlend(first: Float, second: Float): Float {
            return MathHelper.combine(first, 0.5f, second, 0.5f)
        }
    }
}
