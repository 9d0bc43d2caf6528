package app.beauty.render

import android.graphics.Bitmap
import app.dslr.render.DslrCameraRenderModel
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import com.weltetec.ccd.model.LutModel

/**
 * The render chain of the beauty camera: the preview, photo, flash and overlay renderers build on
 * it. The screen size is the last frame size the photo renderer drew at.
 * PhotoRenderer drives it with the DSLR camera's settings (dslrModel, copied in by updateLuts); the
 * beauty, reshape and makeup passes are the effect renderer's, drawn through the same framebuffers.
 */
open class BeautyRenderer(fboAdapter: FramebufferManager?) : AbstractRenderPipeline(fboAdapter!!) {
    /** The DSLR camera's settings that PhotoRenderer reads (beauty args, star, zoom scale, flash). */
    val dslrModel = DslrCameraRenderModel()

    /** The effect passes (beauty, reshape, lipstick/blush, image read) on the same framebuffers. */
    val effects = PreviewRenderer2(fboAdapter!!)

    private var rawImage: Bitmap? = null
    private var previousTexture: GlTexture? = null

    fun setRawImage(image: Bitmap?) {
        rawImage = image
    }

    fun getPreviousTexture(): GlTexture? = previousTexture

    fun setPreviousTexture(texture: GlTexture?) {
        previousTexture = texture
    }

    /**
     * Copies the DSLR settings in: the colour passes read the shared values from renderModel, the
     * exposure/ISO LUTs and the DSLR LUT (the tertiary LUT) are reloaded when they change.
     */
    fun updateLuts(model: DslrCameraRenderModel) {
        dslrModel.copyFrom(model)
        renderModel.useIsoRender = model.useIsoRender
        renderModel.useWhiteBalanceRender = model.useWhiteBalanceRender
        renderModel.autoExposure = model.autoExposure
        renderModel.exposureTime = model.exposureTime
        renderModel.iso = model.iso
        renderModel.exposure = model.exposure
        renderModel.cameraFlashModel.copyValueFrom(model.cameraFlashModel)
        renderModel.contrastIntensity = model.contrastIntensity
        renderModel.sharpenIntensity = model.sharpenIntensity
        renderModel.saturationIntensity = model.saturationIntensity
        renderModel.tintIntensity = model.tintIntensity
        renderModel.useFocusPeaking = model.useFocusPeaking
        renderModel.whiteBalanceModel.copyFrom(model.whiteBalanceModel)
        renderModel.useFrontCamera = model.useFrontCamera
        renderModel.orientation = model.orientation
        renderModel.useSolvoVex = model.useSolvoVex
        renderModel.cameraShootMode = model.cameraShootMode
        // Faces are tracked (processFace) while any beauty value is set.
        renderModel.beautyMode = if (hasNonZeroValue(model.beautyCustomArgs)) 1 else 0
        lutOne.updateIfNeed(model.exposureTimeLutParams, true)
        lutTwo.updateIfNeed(model.isoLutParams, true)
        lutThree.updateIfNeed(LutModel.LutParams().apply {
            setLutPath(model.lutPath)
            setIntensity(model.lutIntensity)
        }, true)
        effects.renderModel.beautyCustomArgs = model.beautyCustomArgs
    }

    /** Reads the frame into the effect renderer's image cache (its beauty passes use it). */
    fun readImageData(inputTexture: GlTexture) {
        effects.releaseCache()
        effects.readImageData(inputTexture)
    }

    /** The beauty args with the preview/photo overrides, paired with the beauty scale. */
    fun adjustBeautyArgs(
        beautyCustomArgs: Map<Int, Float>,
        preview: Boolean,
        @Suppress("UNUSED_PARAMETER") video: Boolean
    ): Pair<Map<Int, Float>, Float> = effects.prepareBeautyArgs(beautyCustomArgs, preview)

    /** Lipstick and blush from the beauty args, on the faces processFace tracked. */
    fun applyMakeup(inputTexture: GlTexture, beautyArgs: Map<Int, Float>): GlTexture {
        effects.faceDetector = faceProcessor ?: return inputTexture
        return effects.applyLipstickBlush(inputTexture, beautyArgs)
    }

    fun applyBeauty(inputTexture: GlTexture, beautyArgs: Map<Int, Float>, beautyScale: Float): GlTexture {
        effects.faceDetector = faceProcessor ?: return inputTexture
        return effects.applyBeauty(inputTexture, beautyArgs, beautyScale)
    }

    fun applyShape(inputTexture: GlTexture, beautyArgs: Map<Int, Float>, beautyScale: Float): GlTexture {
        effects.faceDetector = faceProcessor ?: return inputTexture
        return effects.applyShape(inputTexture, beautyArgs, beautyScale)
    }

    /** The DSLR LUT (lutPath at lutIntensity), once loaded. */
    fun applyTertiaryLut(inputTexture: GlTexture): GlTexture {
        if (!lutThree.canUseRender()) {
            return inputTexture
        }
        return applyLutPass(
            inputTexture, inputTexture.width, inputTexture.height,
            lutThree.lutTextureId, lutThree.intensity
        )
    }

    fun applyChainFilter(inputTexture: GlTexture): GlTexture {
        // Nothing in the callers shows which filters this chain holds; the frame passes unchanged.
        return inputTexture
    }

    fun applyStyle(inputTexture: GlTexture): GlTexture {
        // Nothing in the callers shows what this style pass draws; the frame passes unchanged.
        return inputTexture
    }

    fun applyEffects(inputTexture: GlTexture, preview: Boolean, video: Boolean): GlTexture {
        // Nothing in the callers shows which effects these are; the frame passes unchanged.
        return inputTexture
    }

    override fun release() {
        super.release()
        effects.faceDetector = null
        effects.release()
        rawImage = null
        previousTexture = null
    }

    companion object {
        @JvmStatic
        var screenWidth: Int = 0

        @JvmStatic
        var screenHeight: Int = 0

        /** Whether any beauty value is set; all zero (or none) means the beauty passes can be skipped. */
        @JvmStatic
        fun hasNonZeroValue(args: Map<Int, Float>?): Boolean = args?.values?.any { it != 0f } ?: false
    }
}
