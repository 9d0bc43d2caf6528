/*
 * Provides a set of OpenGL passes for camera frames: exposure with ISO and exposure-time LUTs and
 * white balance, contrast, saturation, sharpen and tint adjustments, a camera filter, a preset
 * LUT, face detection, face shape and beauty, and a beauty LUT. Settings arrive through
 * updateParams, which copies a CameraRenderModel into the shared renderModel and refreshes the
 * LutModel fields, and the apply methods read that copy. Most passes take a texture from
 * fboAdapter, draw the input into it, hand the input back to fboAdapter and return the new
 * texture, so callers keep only the returned texture. Renderers are built lazily on first use and
 * dropped by release, and processFace must run before applyShape or applyBeauty because both read
 * faceProcessor.
 */
package app.beauty.render

import android.graphics.BitmapFactory
import android.util.Log
import app.velvanix.node.FilterRenderEngine
import app.beauty.BeautyRenderer
import app.beauty.FaceBeautifier
import app.beauty.FacePlumpProcessor
import app.callback2.RouterConsumer
import lut.LutFilterGroup
import app.dslr.render.CameraRenderModel
import app.filter.CameraFilterRenderer
import app.filter.shader.WhiteBalanceFilter
import app.filter2.ContrastFilter
import app.filter2.LocalToneFilter
import app.filter2.OutlineFilter
import app.filter2.SaturationFilter
import app.filter2.SharpenFilter
import app.filter2.TemperatureFilter
import app.gl.filter5.ExposureProgram
import app.gl.filter5.LutProgram
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.gl6.TextureCache
import app.io.FileUtil
import app.dalnoza.DalnoZaUtils
import app.reshape.InstanceCache
import app.shader2.BlendShaderFilter
import util.MathUtil
import gl.util.GlUtil
import app.view.layout.BitmapUtils
import com.weltetec.camfilter.bean.CamFilterParam
import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetFilterDownloader
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.kolorofilter.entity.UsingFilterItem
import gl2.FrameBuffer
import gl2.Texture2D
import pool.DetectResult2
import shape.ShapeProcessor
import java.util.concurrent.CountDownLatch

/**
 * Subclasses decide the order the passes run in; fboAdapter supplies and reclaims the textures
 * that the passes here obtain directly.
 */
abstract class AbstractRenderPipeline(
    val fboAdapter: FramebufferManager,
) {
    /**
     * lutOne holds the exposure-time LUT, lutTwo the ISO LUT and lutThree the beauty LUT, each
     * filled by updateParams; applyColorGrade and applyLut use them only when canUseRender() is
     * true.
     */
    val lutOne = LutModel()
    val lutTwo = LutModel()
    val lutThree = LutModel()
    /**
     * lutFileB and lutFileA are refreshed by updateParams from fixed keys under a tmp/ prefix.
     */
    val lutFileB = LutModel()
    val lutFileA = LutModel()

    /**
     * Reused on every applyCameraFilter call; its id and clamped intensity are copied into the
     * preset filter group before rendering.
     */
    val camFilterParam = CamFilterParam()
    val renderModel: CameraRenderModel = CameraRenderModel()
    var cameraFilterRender: PassthroughProgram? = null
    var lutBlendRender: LutProgram? = null
    var colorAdjustRender: ExposureProgram? = null
    var whiteBalanceRender: WhiteBalanceFilter? = null
    var sharpenChain: ContrastFilter? = null
    var tintChain: SharpenFilter? = null
    var hueChain: SaturationFilter? = null
    var grainChain: TemperatureFilter? = null
    internal var depthProcessor: app.beauty.render.TextureCache? = null
    var segmentProcessor: SkinToneProcessor? = null


    var presetFilterRender: LutFilterGroup? = null
    var analogRender: CameraFilterRenderer? = null
    var koloroRender: FilterRenderEngine? = null
    var faceProcessor: FaceFrameProcessor? = null

    /**
     * Pairs of preset id and GL texture id, kept in insertion order so index 0 is the oldest; the
     * textures are deleted on eviction and in release.
     */
    val presetLutCache = ArrayList<Pair<Int, Int>>()
    var smoothRender: DetectResult2? = null

    var blurChain: LocalToneFilter? = null
    var vignetteChain: OutlineFilter? = null

    var beautyRender: BeautyRenderer? = null
    var stickerRender: BlendShaderFilter? = null
    var shapeWarpRender: ShapeProcessor? = null
    var stereoBrowRender: FaceBeautifier? = null

    var facePlumpRender: FacePlumpProcessor? = null

    /**
     * Runs the lazily created SharpenFilter driven by renderModel.sharpenIntensity; an intensity
     * of exactly 0 returns the input unchanged.
     */
    fun applyTint(inputTexture: GlTexture): GlTexture {
        if (renderModel.sharpenIntensity == 0.0F) {
            return inputTexture
        }
        val filter = when (val it = tintChain) {
            null -> SharpenFilter().apply {
                prepare()
                tintChain = this
            }

            else -> it
        }
        filter.sharpness = renderModel.sharpenIntensity.toDouble()
        return filter.process(inputTexture)
    }

    /**
     * Runs TemperatureFilter with tint taken from renderModel.tintIntensity; a tint of exactly 50
     * returns the input unchanged.
     */
    fun applyGrain(inputTexture: GlTexture): GlTexture {
        if (renderModel.tintIntensity == 50.0F) {
            return inputTexture
        }
        val filter = when (val it = grainChain) {
            null -> TemperatureFilter().apply {
                prepare()
                grainChain = this
            }

            else -> it
        }
        filter.tint = renderModel.tintIntensity.toFloat()
        // Temperature is pinned at 50 so this pass moves only tint; white balance is handled
        // separately in applyColorGrade.
        filter.temperature = 50.0f
        return filter.process(inputTexture)
    }

    /**
     * 相机 滤镜
     */
    fun applyCameraFilter(width: Int, height: Int, inputTexture: GlTexture): GlTexture {
        // filterId -1 means no camera filter, and the input is returned without touching
        // fboAdapter.
        val filterModel = renderModel.cameraFilterModel
        if (filterModel.filterId == -1) {
            return inputTexture
        }
        // 以下为 LUT 相机滤镜
        var _2ndBean = TuneFilterParamsLoader.instance.getParamsById(filterModel.filterId)
        // An imported LUT may have no loaded params, so a config of filterType 2 with the same id
        // is built to let it render; any other id without params is skipped.
        if (TuneFilterModel.isImportedLut(filterModel.filterId) && _2ndBean == null) {
            _2ndBean = _2ndLMenuTuneFilterParamsConfigModel()
            _2ndBean.filterType = 2
            _2ndBean.filterId = filterModel.filterId
        }
        if (_2ndBean == null) {
            return inputTexture
        }
        // The filter renders into a temporary FrameBuffer first; frameTex is the fboAdapter
        // texture its result is copied into and the one that is returned.
        val frameTex = fboAdapter.obtainTexture(width, height)
        val frameBuffer = FrameBuffer.createWithColorTexture(width, height)
        if (analogRender == null) {
            analogRender = CameraFilterRenderer()
        }
        if (koloroRender == null) {
            koloroRender = FilterRenderEngine()
        }
        if (presetFilterRender == null) {
            presetFilterRender = LutFilterGroup().apply {
                lutFilter.prepare()
                overlayFilter.prepare()
            }
        }
        camFilterParam.id = filterModel.filterId
        // Clamped to 0..100, so an intensity of 130 becomes 100; only the camera/LUT branch reads
        // this value, while the other branches pass filterModel.intensity as it is.
        camFilterParam.lutIntensity = MathUtil.clamp(filterModel.intensity, 0, 100)
        try {
            // At most one branch runs, checked in this order: camera or LUT, ND, old-roll, Koloro;
            // each wraps the input texture id as a Texture2D of the given size.
            if (_2ndBean.isCamera || _2ndBean.isLut) {
                val inputFrame = Texture2D.wrap(inputTexture.textureId, width, height)
                presetFilterRender?.apply {
                    filterParam.copyValueFrom(camFilterParam)
                    render(frameBuffer, inputFrame, true)
                }
            } else if (_2ndBean.isND) {
                val inputFrame = Texture2D.wrap(inputTexture.textureId, width, height)
                koloroRender?.apply {
                    applyFilter(
                        frameBuffer, inputFrame,
                        _2ndBean.filterType,
                        _2ndBean.filterId,
                        filterModel.intensity.toFloat(),
                    )
                }
            } else if (_2ndBean.isOldroll) {
                val analogCam = _2ndBean.analogCamera
                val inputFrame = Texture2D.wrap(inputTexture.textureId, width, height)
                analogRender?.apply {
                    camera = analogCam
                    intensity = filterModel.intensity
                    render(frameBuffer, inputFrame)
                }
            } else if (_2ndBean.isKoloro) {
                val imItem = UsingFilterItem(filterModel.filterId.toLong(), filterModel.intensity.toFloat())
                val inputFrame = Texture2D.wrap(inputTexture.textureId, width, height)
                koloroRender?.apply {
                    // The Koloro path uses the same engine as ND, but first switches on LUT use,
                    // marks the filter as imported from the camera and flags the filters as
                    // changed, then installs a one-item list with this id and intensity.
                    useLut = true
                    filterRenderer.apply {
                        importedFromCamera = true
                        filterChanges.changed = true
                    }
                    val des = ArrayList<UsingFilterItem>()
                    des.add(imItem)
                    setUsingFilters(des)
                    applyFilter(
                        frameBuffer, inputFrame,
                        _2ndBean.filterType,
                        _2ndBean.filterId,
                        filterModel.intensity.toFloat()
                    )
                }
            }
            // Copies the temporary framebuffer's colour attachment into frameTex with a
            // passthrough draw, using the same attach, draw, bind sequence as the other passes.
            fboAdapter.attachTexture(frameTex)
            if (cameraFilterRender == null) {
                cameraFilterRender = PassthroughProgram()
            }
            cameraFilterRender!!.drawTexture(frameBuffer.colorAttachment.id())
            fboAdapter.bindFramebuffer()
        } finally {
            // The temporary FrameBuffer is destroyed even when a renderer throws, so it does not
            // outlive the call.
            FrameBuffer.destroyFrameBuffer(frameBuffer)
        }
        // The input goes back to fboAdapter only after the try block, because the filter reads it
        // until then.
        fboAdapter.releaseTexture(inputTexture)
        return frameTex
    }

    /**
     * 曝光
     */
    fun applyColorGrade(inputTexture: GlTexture): TextureCache.CachedTexture {
        if (colorAdjustRender == null) {
            colorAdjustRender = ExposureProgram()
        }
        val width = inputTexture.width
        val height = inputTexture.height
        // Exposure is always drawn, even for a neutral value, so this method always returns a new
        // texture and always releases its input.
        var outputTexture = fboAdapter.obtainTexture(width, height)
        fboAdapter.attachTexture(outputTexture)
        colorAdjustRender?.applyExposure(renderModel.exposure, inputTexture.textureId)
        fboAdapter.bindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)
        // The ISO LUT runs before the exposure-time LUT and both need useIsoRender; each
        // applyLutPass releases the texture it was given.
        if (renderModel.useIsoRender && lutTwo.canUseRender()) {
            outputTexture = applyLutPass(
                outputTexture, width, height, lutTwo.lutTextureId, lutTwo.intensity
            )
        }
        if (renderModel.useIsoRender && lutOne.canUseRender()) {
            outputTexture = applyLutPass(
                outputTexture, width, height, lutOne.lutTextureId, lutOne.intensity
            )
        }
        // A white-balance intensity of exactly 0.5 is skipped; any other value is drawn into a
        // fresh texture and the previous output is released.
        if (renderModel.useWhiteBalanceRender &&
            renderModel.whiteBalanceModel.intensity != 0.5f
        ) {
            if (whiteBalanceRender == null) {
                whiteBalanceRender = WhiteBalanceFilter(0)
            }
            val intermediateTexture = fboAdapter.obtainTexture(width, height)
            fboAdapter.attachTexture(intermediateTexture)
            val temperature = renderModel.whiteBalanceModel.intensity
            whiteBalanceRender?.applyTemperature(temperature, outputTexture.textureId)
            Log.e("TAG", "renderWhiteBalance: $temperature")
            fboAdapter.bindFramebuffer()
            fboAdapter.releaseTexture(outputTexture)
            return intermediateTexture
        }
        return outputTexture
    }

    /**
     * Runs the lazily created ContrastFilter with renderModel.contrastIntensity; a value of
     * exactly 50 returns the input unchanged.
     */
    fun applySharpen(inputTexture: TextureCache.CachedTexture): GlTexture {
        if (renderModel.contrastIntensity == 50.0f) {
            return inputTexture
        }
        val filter = when (val it = sharpenChain) {
            null -> ContrastFilter().apply {
                prepare()
                sharpenChain = this
            }

            else -> it
        }
        filter.contrast = renderModel.contrastIntensity.toFloat()
        return filter.process(inputTexture)
    }

    /**
     * Runs SaturationFilter with renderModel.saturationIntensity; a value of exactly 50 returns
     * the input unchanged.
     */
    fun applyHue(inputTexture: GlTexture): GlTexture {
        if (renderModel.saturationIntensity == 50.0f) {
            return inputTexture
        }
        val filter = when (val it = hueChain) {
            null -> SaturationFilter().apply {
                prepare()
                hueChain = this
            }

            else -> it
        }
        filter.saturation = renderModel.saturationIntensity.toDouble()
        return filter.process(inputTexture)
    }

    /**
     * Shared LUT step: blends lutTex over input at the given intensity into a new w by h
     * fboAdapter texture, then releases input, so callers must not use input afterwards; lutTex
     * stays owned by the caller.
     */
    fun applyLutPass(
        input: GlTexture, w: Int, h: Int, lutTex: Int, intensity: Float,
    ): TextureCache.CachedTexture {
        if (lutBlendRender == null) {
            lutBlendRender = LutProgram()
        }
        val result = fboAdapter.obtainTexture(w, h)
        fboAdapter.attachTexture(result)
        lutBlendRender?.applyLut(intensity, input.textureId, lutTex)
        fboAdapter.bindFramebuffer()
        fboAdapter.releaseTexture(input)
        return result
    }

    /**
     * 人脸处理，首次创建时等待回调就绪
     */
    fun processFace(inputTexture: GlTexture, facing: Int) {
        // Face work is skipped only when beautyMode is 0, useSolvoVex is false and the flash type
        // is NONE; if any one of these is set, detection runs.
        if (renderModel.beautyMode == 0
            && !renderModel.useSolvoVex
            && renderModel.cameraFlashModel.type == FLASH_TYPE.NONE
        ) {
            return
        }
        // The first call blocks this thread on a one-count latch handed to the processor's
        // callback, so detection starts only once that latch has been counted down.
        if (faceProcessor == null) {
            val latch = CountDownLatch(1)
            faceProcessor = FaceFrameProcessor(fboAdapter).apply {
                orientation = facing
                callback = RouterConsumer(latch, 2)
            }
            latch.await()
        }
        // Orientation is set on every frame because facing can change between calls.
        faceProcessor?.orientation = facing
        faceProcessor?.detectFrame(inputTexture)
    }

    /**
     * 预设 lut 滤镜
     */
    fun applyPresetLut(width: Int, height: Int, inputTexture: GlTexture): GlTexture {
        val presetId = renderModel.presetRenderModel.presetId
        if (presetId == -1) {
            return inputTexture
        }
        // A preset whose files are not downloaded is skipped, just like -1.
        if (presetId == -1 || !PresetFilterDownloader.isDownloaded(presetId)) {
            return inputTexture
        }
        // A cached LUT texture is reused at full intensity, which skips decoding the file again.
        val cached = presetLutCache.find { it.first == presetId }
        if (cached != null) {
            return applyLutPass(inputTexture, width, height, cached.second, 1.0f)
        }
        val path = PresetFilterDownloader.filterDirPath + presetId
        if (!FileUtil.exists(path)) {
            return inputTexture
        }
        val bitmap = BitmapFactory.decodeFile(path)
        if (!BitmapUtils.isValid(bitmap)) {
            return inputTexture
        }
        // The bitmap is recycled once it is uploaded; only the GL texture id is kept.
        val lutTex = GlUtil.loadTexture(bitmap)
        BitmapUtils.recycle(bitmap)
        val result = applyLutPass(inputTexture, width, height, lutTex, 1.0f)
        // Eviction runs before the add and only when size exceeds 10: at 11 entries the oldest
        // texture is deleted and removed, then the new one is added, so the cache holds at most 11
        // textures.
        if (presetLutCache.size > 10) {
            val oldest = presetLutCache[0]
            GlUtil.deleteTexture(oldest.second)
            presetLutCache.removeAt(0)
        }
        presetLutCache.add(Pair(presetId, lutTex))
        return result
    }

    // 变形
    fun applyShape(inputTexture: GlTexture, shapeInfo: ShapeInfo): GlTexture {
        // faceProcessor must already exist; with beautyMode non-zero, processFace does not return
        // early, so calling it first keeps the !! below from failing.
        if (renderModel.beautyMode == 0) {
            return inputTexture
        }
        // If there is no cached face data for the processor uid, there is no warp and the input is
        // returned unchanged.
        val cacheIns = InstanceCache.getOrCreate(faceProcessor!!.uid)
            ?: return inputTexture
        if (shapeWarpRender == null) shapeWarpRender = ShapeProcessor(1)
        (shapeWarpRender!!.shapeInfo as ShapeInfo).copyValueFrom(shapeInfo)
        return shapeWarpRender!!.adjustShapeAt(0, inputTexture, cacheIns.frameSequence)!!
    }

    // 美颜
    fun applyBeauty(inputTexture: GlTexture, beautyInfo: BeautyInfo): GlTexture {
        if (renderModel.beautyMode == 0) {
            return inputTexture
        }
        if (beautyRender == null) {
            beautyRender = BeautyRenderer()
        }
        if (facePlumpRender == null) {
            facePlumpRender = FacePlumpProcessor()
        }
        if (stereoBrowRender == null) {
            stereoBrowRender = FaceBeautifier()
        }
        beautyRender!!.beautyInfo.copyValueFrom(beautyInfo)
        // Base beauty always runs first; the plump and stereo-brow passes follow only when their
        // intensity is above 0, each taking the previous pass's output.
        var processedTexture: GlTexture = beautyRender!!.processFrame(
            inputTexture, faceProcessor!!.uid
        )
        if (beautyInfo.facePlumpIntensity > 0f) {
            facePlumpRender?.apply {
                plumpInfo.updateIntensity(beautyInfo.facePlumpIntensity)
                // Face data is uploaded only when the cache has an entry for this uid; the plump
                // pass runs either way.
                InstanceCache.getOrCreate(faceProcessor!!.uid)?.let {
                    uploadImage(it.faceData)
                }
                processedTexture = this.applyPlump(
                    processedTexture.width, processedTexture.height, 0,
                    processedTexture, DalnoZaUtils.sharedFloats
                )
            }
        }
        if (beautyInfo.stereoBrowIntensity > 0f) {
            stereoBrowRender?.apply {
                stereoInfo.updateFullFaceIntensity(beautyInfo.stereoBrowIntensity)
                processedTexture = this.applyFaceAdjust(
                    processedTexture, DalnoZaUtils.sharedFloats, 0
                )
            }
        }
        return processedTexture
    }

    // LUT3
    fun applyLut(width: Int, height: Int, inputTexture: GlTexture): GlTexture {
        // The beauty LUT applies only while beautyMode is non-zero, at lutThree's own intensity.
        if (renderModel.beautyMode != 0 && lutThree.canUseRender()) {
            return applyLutPass(
                inputTexture, width, height, lutThree.lutTextureId, lutThree.intensity
            )
        }
        return inputTexture
    }

    /**
     * Frees the renderers listed below and nulls them so the next apply call rebuilds them, then
     * deletes all cached preset LUT textures; it is open so subclasses can free their own.
     */
    open fun release() {
        cameraFilterRender?.release();
        cameraFilterRender = null
        lutBlendRender?.release();
        lutBlendRender = null
        colorAdjustRender?.release();
        colorAdjustRender = null
        whiteBalanceRender?.release();
        whiteBalanceRender = null

        presetFilterRender?.run {
            // A failure while releasing the overlay filter is logged and does not stop the rest of
            // the group from being released.
            try {
                overlayFilter.release()
            } catch (e: Exception) {
                Log.e("TAG", "滤镜释放---: ", e)
            }
            lutFilter.release()
            blendFilter.release()
            frameTexture = null
            renderer.destroy()
        }
        presetFilterRender = null

        koloroRender?.run { release() }
        koloroRender = null

        // Each filter held by the analog renderer is released before the renderer itself is
        // dropped.
        analogRender?.filters?.values?.forEach { it.release3() }
        analogRender = null

        smoothRender?.release()
        smoothRender = null

        sharpenChain?.release();
        sharpenChain = null
        tintChain?.release();
        tintChain = null
        hueChain?.release();
        hueChain = null
        grainChain?.release();
        grainChain = null
        blurChain?.release();
        blurChain = null
        vignetteChain?.release();
        vignetteChain = null
        stickerRender?.release()
        stickerRender = null
        faceProcessor?.release()
        faceProcessor = null
        // The depth processor's blur processor is released and cleared before the processor is
        // dropped.
        depthProcessor?.blurProcessor?.release()
        depthProcessor?.blurProcessor = null
        depthProcessor = null
        segmentProcessor?.releaseResources()
        segmentProcessor = null
        presetLutCache.forEach { GlUtil.deleteTexture(it.second) }
        presetLutCache.clear()
    }

    /**
     * Copies the incoming model into the owned renderModel instead of keeping the reference, then
     * refreshes the three LUT models from its parameter sets and the two file LUTs from fixed
     * keys.
     */
    fun updateParams(renderModel: CameraRenderModel) {
        this.renderModel.copyFrom(renderModel)
        this.lutOne.updateIfNeed(this.renderModel.exposureTimeLutParams, true)
        this.lutTwo.updateIfNeed(this.renderModel.isoLutParams, true)
        this.lutThree.updateIfNeed(this.renderModel.beautyLutParams, true)
        val keyA = "tmp/" + "d4a9cab41c76b16fb84176adfb87bc91"
        this.lutFileA.updateIfNeed(keyA)
        val keyB = "tmp/" + "e06247e9304ddd16663a4d67af1db090"
        this.lutFileB.updateIfNeed(keyB)
    }
}
