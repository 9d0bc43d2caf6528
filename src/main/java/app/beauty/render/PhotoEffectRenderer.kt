/*
 * Runs a photo texture through a fixed chain of effects and returns the last texture. Each stage
 * takes the current texture and returns the next. The stages drawn here take a new texture from
 * the shared FramebufferManager, attach it, draw, bind, release the previous texture and carry on
 * from the new one. Helper renderers are made on first use, kept between calls, and freed and
 * cleared in release. Depth textures are prepared only when a flash type is set, and released at
 * the end of each pass.
 */
package app.beauty.render

import effect.asterism.AsterismFilter
import app.effect2.RotateBlurFilter
import app.filter3.AdjustRenderer
import app.gl.filter5.PassthroughProgram
import gl2.Texture2D
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.dalnoza.DalnoZaUtils
import app.loading2.OverlayController
import pipeline.PipelineState
import app.bitmap.BitmapUtil
import util.MathUtil
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.prilaren.focus.HighlightExtractor
import model.FilterSettings
import java.nio.ByteBuffer

class PhotoEffectRenderer : AbstractRenderPipeline
{
    var chainRenderer: AdjustRenderer?              = null
    var highlightRenderer:   AsterismFilter?          = null
    var radiusBlurRenderer:  RotateBlurFilter?       = null
    var flareRenderer:       OverlayController?            = null
    var flashRenderer:       FlashRenderer?            = null
    // Fixed settings for the highlight pass; only index changes, set on each pass to the number of
    // highlights found.
    val highlightParams = FilterSettings().apply {
        strength    = 0f
        enabled     = false
        sampleCount = 7
        softness    = 0.7f
        scaleFactor = 1.7f
        radius      = 7f
        ratio       = 1f
    }

    // The base pipeline is released first, then each helper here; each field is nulled so a later
    // pass would make it again.
    override fun release()
    {
        super.release()

        chainRenderer?.release()
        chainRenderer   = null

        highlightRenderer?.release()
        highlightRenderer = null

        radiusBlurRenderer?.release()
        radiusBlurRenderer = null

        flareRenderer?.release()
        flareRenderer = null

        flashRenderer?.release()
        flashRenderer = null
    }

    constructor(fboAdapter: FramebufferManager) : super(fboAdapter)
    {
    }

    /**
     * 主管线效果渲染
     * 顺序：ColorGrade→Sharpen→Hue→Tint→Grain
     *      →CameraFilter→Face→DepthTexture→Beauty→Shape→ChainRenderer
     *      →PresetLut→3DLut→SkinTone→Flare→CameraFlash→RadiusBlur→HighlightFlare
     */
    fun renderEffects(input: GlTexture): GlTexture
    {
        var cur = input

        cur = applyColorGrade(cur)
        cur = applySharpen(cur)
        cur = applyHue(cur)
        cur = applyTint(cur)
        cur = applyGrain(cur)

        // The camera filter and both LUT stages get the input's size, not that of the current
        // texture.
        val w = input.width
        val h = input.height

        cur = applyCameraFilter(w, h, cur)

        // cur is not reassigned here, so face processing does not change the image passed on.
        processFace(cur, 0)

        val model = renderModel
        val flashModel = model.cameraFlashModel
        val noFlash = FLASH_TYPE.NONE
        val fboHDR = fboAdapter

        // Depth textures come from the image after face processing but before beauty and shape.
        if (flashModel.type != noFlash)
        {
            if (depthProcessor == null)
            {
                depthProcessor = TextureCache(fboAdapter)
            }
            depthProcessor!!.prepareTextures(cur)
        }

        cur = applyBeauty(cur, model.imageBeautyInfo)
        cur = applyShape(cur, model.imageShapeInfo)

        // The adjustment chain runs for every shoot mode except 2.
        if (model.cameraShootMode != 2)
        {
            if (chainRenderer == null) chainRenderer = AdjustRenderer()
            chainRenderer!!.adjustArgs = model.adjustRenderArgs
            cur = chainRenderer!!.applyAdjustments(cur)
        }

        cur = applyPresetLut(w, h, cur)
        cur = applyLut(w, h, cur)

        // When faceProcessor is null, pribeNo is null.
        if (segmentProcessor == null) segmentProcessor = SkinToneProcessor(fboAdapter)
        segmentProcessor!!.skinToneEnabled = model.useSolvoVex
        segmentProcessor!!.pribeNo = faceProcessor?.uid
        cur = segmentProcessor!!.applySkinTone(cur)

        val flareParams = model.presetRenderModel.tuneFlareModel
        // The test is an exact, case-sensitive match against "None".
        if (flareParams.flareId != "None")
        {
            val state = PipelineState().apply {
                filterId = flareParams.filterId
            }
            DalnoZaUtils.applyFlareParams(state, flareParams)
            val flareTexture = fboHDR.obtainTexture(cur.width, cur.height)
            fboHDR.attachTexture(flareTexture)
            if (flareRenderer == null) flareRenderer = OverlayController(3)
            flareRenderer!!.applyDalnoZa(
                cur.width,
                cur.height,
                Texture2D.wrap(cur.textureId, cur.width, cur.height),
                state.filterId,
                state.flareFx
            )
            fboHDR.bindFramebuffer()
            fboHDR.releaseTexture(cur)
            cur = flareTexture
        }

        // This branch needs faceProcessor to be non-null; the depth textures passed may be null.
        if (model.cameraFlashModel.type != noFlash)
        {
            if (flashRenderer == null) flashRenderer = FlashRenderer(fboHDR)
            flashRenderer!!.flashModel.copyValueFrom(model.cameraFlashModel)
            cur = flashRenderer!!.applyFlash(
                cur,
                faceProcessor!!.uid,
                depthProcessor?.tallaTo,
                depthProcessor?.blurredTexture
            )
        }

        // The blur renderer is made on the first pass even when radius blur is off.
        if (radiusBlurRenderer == null) radiusBlurRenderer = RotateBlurFilter()
        if (model.presetRenderModel.useRadiusBlur)
        {
            val w  = cur.width
            val h  = cur.height
            val tx = fboHDR.obtainTexture(w, h)
            val la = model.presetRenderModel.radiusBlurModel
            fboHDR.attachTexture(tx)

            // Example: protect 40 becomes 0.4; intensity 50 becomes 30, and 45 becomes 27.0,
            // truncated to 27.
            radiusBlurRenderer?.applyRotateBlur(
                cur.width.toFloat(), h.toFloat(),
                la.centerX,
                la.centerY,
                la.protect / 100.0f,
                cur.textureId,
                (la.intensity * 0.6f).toInt()
            )
            fboHDR.bindFramebuffer()
            fboHDR.releaseTexture(cur)
            cur = tx
        }

        if (model.presetRenderModel.useAsterism)
        {
            if (highlightRenderer == null)
            {
                highlightRenderer = AsterismFilter().apply { createProgram() }
            }

            // The highlight pass reads the image back to the CPU, so it is the costliest stage;
            // both bitmaps are recycled once their pixels are copied.
            val bitmap = cur.readBitmap()
            // Limit the analysed bitmap to at most 2000 px
            val vs = IntArray(2)
            MathUtil.fitToMaxSize(vs, 2000, bitmap.width, bitmap.height)
            val scaled = BitmapUtil.resizeBitmap(bitmap, vs[0], vs[1])
            bitmap.recycle()

            val width = scaled.width
            val height = scaled.height
            val flipped = BitmapUtil.flipVertical(scaled)!!
            // Four bytes per pixel, so copyPixelsToBuffer fills the array exactly when the flipped
            // bitmap stores 4 bytes per pixel.
            val pixels = ByteArray(width * height * 4)
            flipped.copyPixelsToBuffer(ByteBuffer.wrap(pixels))
            flipped.recycle()
            val detector = HighlightExtractor()
            detector.prepare(width, height, pixels)
            // The threshold comes from the extractor's own getThreshold after prepare.
            val connects = detector.detectHighlights(detector.getThreshold().toFloat())
            detector.release()

            // The filter draws into its own renderBuffer, not the attached pool texture.
            highlightRenderer?.apply {
                this.connects = connects
                highlightParams.index = connects.size

                updateParams(highlightParams)
                viewWidth = cur.width
                viewHeight = cur.height
                draw(cur.textureId)
            }

            val highlightTexture = fboHDR.obtainTexture(cur.width, cur.height)
            fboHDR.attachTexture(highlightTexture)
            if (cameraFilterRender == null)
                cameraFilterRender = PassthroughProgram()
            // Copies renderBuffer's texture into a pool texture, so later code can release the
            // result like any other stage's output.
            cameraFilterRender!!.drawTexture(highlightRenderer!!.renderBuffer.frameBufferTextureId)

            fboHDR.bindFramebuffer()
            fboHDR.releaseTexture(cur)
            cur = highlightTexture
        }

        // The safe call covers passes where no depth processor was created.
        depthProcessor?.releaseTextures()
        return cur
    }


}
