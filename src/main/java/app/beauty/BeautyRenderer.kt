/*
 * Runs a chain of OpenGL ES beauty passes over a texture. processFrame first calls initFilters,
 * which builds only the filters that beautyInfo enables and recomputes their derived parameters.
 * It then runs applyFaceBeauty on face entry 0 when landmark data is present, followed by
 * applyGlobalBeauty. Every pass follows the same pattern: it obtains a texture from a framebuffer
 * manager, calls attachTexture, draws, calls bindFramebuffer, releases the texture it consumed,
 * and hands its output on as the new intermediate. Per-index caches keep eye bounds, eye scales
 * and eye-mask texture ids between calls, and release frees every filter and clears the filter
 * fields.
 */
package app.beauty

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.GLES30
import android.util.Log
import android.util.Size
import androidx.media3.common.NodeLinkReleaser
import androidx.media3.common.NodeLinkCallbacks
import androidx.media3.common.n_2
import androidx.media3.common.FrameLinkReleaser
import app.beauty.preset.MiscUtils
import app.filter5.EffectPipeline
import app.filter5.EffectState
import app.filter5.EffectPipeline2
import app.filter5.EdgeFilter
import app.filter5.FilterPipeline
import app.filter5.FilterState
import app.filter5.GaussianBlur
import app.filter5.IntensityFilter2
import app.filter5.LutFilter
import app.filter5.GLLutTexture
import app.filter5.MaskFilter
import app.filter5.MaskedQuadFilter
import app.filter5.PassThroughFilter
import app.filter5.QuadFilter
import app.filter5.SoftLightFilter
import app.filter5.ShaderFilter
import app.filter5.TextureDrawer
import app.filter5.WhiteBalanceFilter
import app.filter6.FaceSolver
import app.blur.FaceMorphRenderer
import app.blur.BrightnessFilter
import app.blur.OpacityFilter
import app.blur.ContrastFilter
import app.blur.FilterResources
import app.blur.QuadRenderer
import app.shader2.BlendShaderFilter
import app.gl6.FramebufferManager
import app.gl6.GlContext
import app.gl6.GlTexture
import app.gl6.TextureCache
import geometry2.GeometryUtils
import app.imageutils.CommonUtils as FaceRegions
import app.dalnoza.DalnoZaUtils
import util.MathUtil
import app.optional.Optional
import app.reshape.InstanceCache
import app.vision.BitmapUtil
import app.vision.CoordUtil
import gl.util.GlUtil
import app.dispatch6.TypeSwitchHandler
import app.dispatch6.CallbackDispatcher2
import app.dispatch6.CommonUtils
import cache.BitmapLruCache
import egl.GlResources
import media.packet.PacketWriter
import tracking2.FrameSequence
import tracking2.ModelHolder
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.utils.EncryptShaderUtil
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.imgproc.Imgproc

/**
 * All filters are nullable fields so that initFilters can create only what the current settings
 * need and release can drop them. Every method that draws issues GLES calls, so it must run on the
 * thread whose GL context is current.
 */
class BeautyRenderer {
    /**
     * Shared quad filter that receives the solved face landmarks. It is then lent to the eye-bag,
     * nasolabial, acne and lips passes and to FaceMaskLoader, so it must be set up before those
     * passes run.
     */
    var smoothingFilterA: QuadFilter? = null
    /**
     * Receives the same landmarks plus a per-index mask from moleTextures. The smooth pass uses it
     * as its program and the skin-texture pass uses it as its matrix.
     */
    var warpFilter: MaskedQuadFilter? = null
    /**
     * The filters from here to the blend filter are created only when their beautyInfo.isAdjusted
     * index is set. The passes that use them dereference them with !!, so they depend on that
     * creation having happened.
     */
    var teethFilter: EffectState? = null
    var eyeBagFilter: FilterPipeline? = null
    var nasolabialFilter: LutFilter? = null
    var eyesBrightenFilter: MaskFilter? = null
    var lipsBrightenFilter: FilterState? = null
    var skinTextureFilter: EffectPipeline? = null
    var smoothFilter: FilterResources? = null
    var highlightMatteFilter: EffectPipeline2? = null
    var colorFilter: EdgeFilter? = null
    var whiteBalanceFilter: WhiteBalanceFilter? = null
    /**
     * Created together with acneRemovalBlend under the same isAdjusted(5) check. The acne pass
     * needs both filters.
     */
    var acneFilter: FaceMorphRenderer? = null
    var acneRemovalBlend: BlendShaderFilter? = null
    var clarityFilter: IntensityFilter2? = null
    var softLightFilter: SoftLightFilter? = null
    var ambientBlurFilter: PassThroughFilter? = null
    var overlayFilter: ShaderFilter? = null

    /**
     * Always created by initFilters. It draws the original texture id together with a pass result
     * into a fresh texture, both in the nasolabial pass and in the final step of applyFaceBeauty.
     */
    var copyFilter: TextureDrawer? = null

    /**
     * These three filters are created together under isAdjusted(13). Their property names do not
     * match the uniforms they feed: brightness goes to "contrast", opacity to "saturation" and
     * contrast to "exposure".
     */
    var contrastFilter: BrightnessFilter? = null
    var saturationFilter: OpacityFilter? = null
    var exposureFilter: ContrastFilter? = null

    /**
     * initFilters assigns a new AssetLoader(10) every time it runs. release evicts and clears it.
     */
    var assetLoader: AssetLoader? = null

    /**
     * LRU bitmap cache whose misses are filled from app assets through EncryptShaderUtil. The
     * teeth pass reads its LUT image through it.
     */
    class AssetLoader(maxSize: Int) : BitmapLruCache(maxSize) {
        /**
         * Returns whatever the asset helper returns, so a missing asset produces a null bitmap for
         * the caller.
         */
        override fun loadBitmap(name: String): Bitmap? {
            return EncryptShaderUtil.instance.getImageFromAsset(name)
        }
    }

    /**
     * The only source of settings. initFilters, applyFaceBeauty and applyGlobalBeauty all read it,
     * so any changes must be made before processFrame is called.
     */
    val beautyInfo = BeautyInfo()

    /**
     * Filled at most once by loadSkinMask. After it is set, a new skinMaskFilePath is not
     * reloaded.
     */
    var skinMaskTexture: TextureCache.CachedTexture? = null
    /**
     * Eye-mask GL texture ids keyed by face index. A null or 0 entry means the mask has not been
     * built yet; a -1 id stops the eye pass.
     */
    val leftEyeCache = ConcurrentHashMap<Int, Int?>()
    val rightEyeCache = ConcurrentHashMap<Int, Int?>()
    /**
     * Eye bounding boxes in pixel coordinates, keyed by face index and filled lazily by
     * getLeftEyeBounds and getRightEyeBounds.
     */
    val leftEyeBounds = ConcurrentHashMap<Int, RectF?>()
    val rightEyeBounds = ConcurrentHashMap<Int, RectF?>()

    /**
     * Mean distance in pixels from the eye's centre landmark to its 19 contour points. The eye
     * pass derives its erode radius from this value.
     */
    val leftEyeScales = ConcurrentHashMap<Int, Float?>()
    val rightEyeScales = ConcurrentHashMap<Int, Float?>()

    /**
     * 19 point indices taken from the extended keypoints. Point 259 is used as their centre. These
     * points come from the 80 floats copied in at float offset 480, which covers points 240
     * through 279.
     */
    val leftEyeInnerIndices: IntArray = intArrayOf(
        240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255, 256, 257,
        258
    )

    /**
     * 22 point indices from the base shape points. Their path is intersected with the inner path
     * to form the left eye mask.
     */
    val leftEyeOuterIndices: IntArray = intArrayOf(
        132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149,
        150, 151, 152, 153
    )

    /**
     * The right eye's counterpart to the left inner list, covering 260 through 278, with 279 used
     * as the centre.
     */
    val rightEyeInnerIndices: IntArray = intArrayOf(
        260, 261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 271, 272, 273, 274, 275, 276, 277,
        278
    )

    /**
     * 22 base point indices whose path is intersected with the right inner path.
     */
    val rightEyeOuterIndices: IntArray = intArrayOf(
        154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171,
        172, 173, 174, 175
    )

    // per-face segmentation masks, filled once from DalnoZaUtils.renderModelG
    val moleTextures = ArrayList<ModelHolder>()

    /**
     * Returns the cached bounds for this index, or computes them from the inner eye points and
     * caches them. Later calls for the same index return the stored rectangle even if the
     * keypoints have changed.
     */
    fun getLeftEyeBounds(
        frameIndex: Int, bounds: RectF, screenSize: Size, keypoints: FloatArray
    ): RectF? {
        // An empty cached rectangle is treated the same as a missing one, so a degenerate result
        // is recomputed on the next call.
        if (leftEyeBounds[frameIndex] == null || leftEyeBounds[frameIndex]!!.isEmpty) {
            val baseBounds = computeEyeBounds(keypoints, leftEyeInnerIndices, bounds, screenSize)
            // A negative inset grows the box by 16 px on every side. For example, x from 100 to
            // 140 becomes 84 to 156, which leaves room for the blur.
            baseBounds.inset(-16f, -16f)
            leftEyeBounds[frameIndex] = baseBounds
        }
        return leftEyeBounds[frameIndex]
    }

    /**
     * Same lazy caching as getLeftEyeBounds, but using the right inner indices and the right
     * cache.
     */
    fun getRightEyeBounds(
        frameIndex: Int, bounds: RectF, screenSize: Size, keypoints: FloatArray
    ): RectF? {
        if (rightEyeBounds[frameIndex] == null || rightEyeBounds[frameIndex]!!.isEmpty) {
            val baseBounds = computeEyeBounds(keypoints, rightEyeInnerIndices, bounds, screenSize)
            baseBounds.inset(-16f, -16f)
            rightEyeBounds[frameIndex] = baseBounds
        }
        return rightEyeBounds[frameIndex]
    }

    /**
     * Returns null when no mask path is configured and returns the cached texture when one exists.
     * Otherwise it decodes the file, uploads it, and copies it into a manager-owned texture that
     * stays in skinMaskTexture.
     */
    fun loadSkinMask(): GlTexture? {
        val maskPath = beautyInfo.skinMaskFilePath
        if (maskPath == null) {
            return null
        }
        val texture = skinMaskTexture
        if (texture != null) {
            return texture
        }

        // When decoding fails, nothing is cached and the method returns the field, which is still
        // null at that point.
        val bitmap = BitmapFactory.decodeFile(maskPath)
        if (bitmap != null) {
            val inputTex = GlTexture(bitmap)
            val copier = QuadRenderer()
            // The acquire, attach, draw and bindFramebuffer sequence is the same render-to-texture
            // bracket that every pass in this class uses.
            this.skinMaskTexture = GlContext.currentManager().acquireTextureFor(inputTex)
            GlContext.currentManager().attachTexture(this.skinMaskTexture)
            copier.draw(inputTex.textureId, null, null)
            GlContext.currentManager().bindFramebuffer()
            // The renderer, the uploaded source texture and the bitmap are freed once their
            // content has been copied into skinMaskTexture.
            copier.release()
            inputTex.release()
            bitmap.recycle()
        }

        return this.skinMaskTexture
    }

    /**
     * Frees each filter that exists and then nulls every filter field, so the next initFilters
     * call builds fresh instances. The eye caches, moleTextures and skinMaskTexture are left
     * untouched.
     */
    fun release() {
        // Optional.value gives null for an absent filter, so each of these if-blocks skips filters
        // that were never created.
        val quad = Optional.ofNullable(smoothingFilterA).value
        if (quad != null) {
            quad.release()
        }
        // Several filters are released through callback objects passed to ifPresent. What each
        // callback does is defined in that callback's own class.
        Optional.ofNullable(teethFilter).ifPresent(TypeSwitchHandler(22))
        Optional.ofNullable(eyeBagFilter).ifPresent(NodeLinkReleaser(16))
        Optional.ofNullable(nasolabialFilter).ifPresent(NodeLinkCallbacks(22))
        val eyes = Optional.ofNullable(eyesBrightenFilter).value
        if (eyes != null) {
            eyes.release()
        }
        val lips = Optional.ofNullable(lipsBrightenFilter).value
        if (lips != null) {
            // The lips filter's parts are released one by one, and its LUT texture is deleted
            // through GlResources.
            val f = lips
            f.curveProgram.release()
            f.mergeFilter.release()
            f.blendShader.release()
            GlResources.deleteTexture(f.lutTexture)
        }
        Optional.ofNullable(skinTextureFilter).ifPresent(CallbackDispatcher2(16))
        val smooth = Optional.ofNullable(smoothFilter).value
        if (smooth != null) {
            smooth.release()
        }
        Optional.ofNullable(highlightMatteFilter).ifPresent(n_2(23))
        Optional.ofNullable(colorFilter).ifPresent(FrameLinkReleaser(19))
        Optional.ofNullable(whiteBalanceFilter).ifPresent(CallbackDispatcher2(15))
        val acne = Optional.ofNullable(acneFilter).value
        if (acne != null) {
            acne.release()
        }
        Optional.ofNullable(contrastFilter).ifPresent(n_2(22))
        Optional.ofNullable(clarityFilter).ifPresent(FrameLinkReleaser(18))
        val saturation = Optional.ofNullable(saturationFilter).value
        if (saturation != null) {
            saturation.release()
        }
        val exposure = Optional.ofNullable(exposureFilter).value
        if (exposure != null) {
            exposure.release()
        }
        val copy = Optional.ofNullable(copyFilter).value
        if (copy != null) {
            copy.release()
        }
        val warp = Optional.ofNullable(warpFilter).value
        if (warp != null) {
            warp.release()
        }
        val softLight = Optional.ofNullable(softLightFilter).value
        if (softLight != null) {
            softLight
        }
        val texture = Optional.ofNullable(null).value
        if (texture != null) {
            GlContext.currentManager().releaseTexture(texture as GlTexture)
        }
        // The lazily created clarity blur is released and its holder cleared, so the clarity pass
        // creates a new one next time.
        val blurStage = Optional.ofNullable(blurStageHolder).value
        if (blurStage != null) {
            blurStage.release()
        }
        blurStageHolder = null
        if (overlayFilter != null) {
            overlayFilter!!.release()
            overlayFilter = null
        }
        if (acneRemovalBlend != null) {
            acneRemovalBlend!!.release()
            acneRemovalBlend = null
        }
        if (ambientBlurFilter != null) {
            ambientBlurFilter!!.release()
            ambientBlurFilter = null
        }
        // Sets evictAll before calling clearAll on the cache, then drops the loader. initFilters
        // creates a new loader anyway.
        if (assetLoader != null) {
            assetLoader!!.evictAll = true
            assetLoader!!.clearAll()
            assetLoader = null
        }
        // The fields are nulled only after all the release calls above, because those calls read
        // the same fields.
        softLightFilter = null
        smoothingFilterA = null
        teethFilter = null
        eyeBagFilter = null
        nasolabialFilter = null
        eyesBrightenFilter = null
        lipsBrightenFilter = null
        skinTextureFilter = null
        smoothFilter = null
        highlightMatteFilter = null
        colorFilter = null
        whiteBalanceFilter = null
        acneFilter = null
        contrastFilter = null
        clarityFilter = null
        saturationFilter = null
        exposureFilter = null
        copyFilter = null
        warpFilter = null
    }

    /**
     * Idempotent set-up that runs at the start of all three entry points. It creates the
     * always-needed filters, then the ones whose isAdjusted index is set, and on every call it
     * recomputes the white-balance intensity and the three tuning parameters from beautyInfo.
     */
    fun initFilters() {
        assetLoader = AssetLoader(10)

        // These seven filters are created regardless of settings, because the face pass uses them
        // unconditionally or as shared helpers.
        if (smoothingFilterA == null) {
            smoothingFilterA = QuadFilter()
        }
        if (warpFilter == null) {
            warpFilter = MaskedQuadFilter()
        }
        if (softLightFilter == null) {
            softLightFilter = SoftLightFilter()
        }
        if (copyFilter == null) {
            copyFilter = TextureDrawer()
        }
        if (colorFilter == null) {
            colorFilter = EdgeFilter()
        }
        if (overlayFilter == null) {
            overlayFilter = ShaderFilter()
        }
        if (ambientBlurFilter == null) {
            ambientBlurFilter = PassThroughFilter()
        }

        // Each block below creates its filter once, only when its isAdjusted index is set and the
        // field is still null, so repeated calls do not rebuild anything.
        val info = beautyInfo
        if (info.isAdjusted(1)
            && teethFilter == null
        ) {
            teethFilter = EffectState()
        }
        if (info.isAdjusted(2)
            && eyeBagFilter == null
        ) {
            eyeBagFilter = FilterPipeline()
        }
        if (info.isAdjusted(3)
            && nasolabialFilter == null
        ) {
            nasolabialFilter = LutFilter()
        }
        if (info.isAdjusted(5)) {
            if (acneFilter == null) {
                acneFilter = FaceMorphRenderer()
            }
            if (acneRemovalBlend == null) {
                acneRemovalBlend = BlendShaderFilter(1)
            }
        }
        if (info.isAdjusted(17)
            && eyesBrightenFilter == null
        ) {
            eyesBrightenFilter = MaskFilter()
        }
        if (info.isAdjusted(11)
            && lipsBrightenFilter == null
        ) {
            lipsBrightenFilter = FilterState()
        }
        if (info.isAdjusted(0)
            && smoothFilter == null
        ) {
            smoothFilter = FilterResources()
        }
        if (info.isAdjusted(6)
            && skinTextureFilter == null
        ) {
            skinTextureFilter = EffectPipeline()
        }
        if (info.isAdjusted(22)
            && clarityFilter == null
        ) {
            clarityFilter = IntensityFilter2()
        }
        // One filter serves two settings. It is created when either index 9 or index 7 is
        // adjusted.
        if ((info.isAdjusted(9) || info.isAdjusted(7)) && highlightMatteFilter == null
        ) {
            highlightMatteFilter = EffectPipeline2()
        }
        // Eases skinIntensity with a cubic curve, restores the sign, and then maps the result from
        // [-1,1] to [0,1] with 0.5 as neutral. For s=0.5, 1-(0.5)^3 gives 0.875, and (0.875+1)/2
        // gives 0.9375. For s=-0.5 the result is 0.0625, and for s=0 it is 0.5.
        val skinIntensity = info.skinIntensity
        val skinSign = if (skinIntensity < 0) -1 else 1
        val absSkin = abs(skinIntensity)
        val skinFinal =
            (abs(1.0 - Math.pow((1.0f - absSkin).toDouble(), 3.0)).toFloat() * skinSign + 1.0f) / 2.0f
        if (info.isAdjusted(14)
            && whiteBalanceFilter == null
        ) {
            whiteBalanceFilter = WhiteBalanceFilter()
            whiteBalanceFilter!!.setMode(WhiteBalanceFilter.Mode.MODE_WB, 0)
        }
        // Updated on every call, so a change to skinIntensity reaches an existing white-balance
        // filter without recreating it.
        if (whiteBalanceFilter != null) {
            whiteBalanceFilter!!.intensity = skinFinal
        }

        // Cubic ease-out of tuningIntensity. An input of 0.5 gives 1-(0.5)^3, which is 0.875. An
        // input of 0 gives 0 and an input of 1 gives 1.
        val tuningFinal = (1.0 - Math.pow((1.0f - info.tuningIntensity).toDouble(), 3.0)).toFloat()
        if (info.isAdjusted(13)) {
            if (contrastFilter == null) {
                contrastFilter = BrightnessFilter()
            }
            if (saturationFilter == null) {
                saturationFilter = OpacityFilter()
            }
            if (exposureFilter == null) {
                exposureFilter = ContrastFilter()
            }
        }
        if (contrastFilter != null) {
            // The *100/100 cancels out, leaving level = 0.5 - 0.5*tuningFinal. For tuningFinal
            // between 0 and 1, level falls between 0 and 0.5, so the first branch applies. For
            // 0.875, level is 0.0625 and the contrast is 1-0.4375*0.38, which is about 0.834.
            // Level rises above 0.5 only when tuningFinal is negative.
            val level = ((0.5f - (0.5f * tuningFinal + 0.0f)) * 100.0f / 100.0).toFloat()
            var contrast = 1.0f
            if (level < 0.5f) {
                contrast = 1.0f - (0.5f - level) * 2.0f * 0.19f
            } else if (level > 0.5f) {
                // Above 0.5 the contrast rises by up to 0.28. At level 1 it reaches 1.28.
                contrast = 1.0f + (level - 0.5f) * 2.0f * 0.27999997f
            }
            contrastFilter!!.brightness = contrast
        }
        if (saturationFilter != null) {
            // Reduces to about tuningFinal + 1. A value of 0 gives 1.0 and 0.875 gives about
            // 1.875.
            saturationFilter!!.opacity =
                ((0.5f * tuningFinal + 0.5f) * 100.0f * 0.019999999552965164 + 0.0).toFloat()
        }
        if (exposureFilter != null) {
            // The first argument runs from 50 at tuningFinal 0 to 80 at tuningFinal 1. At 0.875 it
            // is 76.25. MiscUtils.scaleAndOffset turns it into the exposure value that
            // applyGlobalBeauty reads.
            exposureFilter!!.contrast = MiscUtils.scaleAndOffset(
                ((tuningFinal * 0.5f + 0.5f) * 60.0f + 20.0f).toDouble(),
                2.0,
                100.0,
                -1.0
            ).toFloat()
        }
    }

    /**
     * Public entry point for one texture. When disableRender is set, the input is returned
     * unchanged.
     */
    fun processFrame(input: GlTexture, key: String?): GlTexture {
        initFilters()
        if (beautyInfo.disableRender) {
            return input
        }

        // Face passes run only when the InstanceCache entry for key has a FrameSequence holding at
        // least one frame. Otherwise only the global colour passes run.
        val inputMorph = InstanceCache.getOrCreate(key)
        if (inputMorph != null
            && inputMorph.frameSequence != null && inputMorph.frameSequence.count != 0
        ) {
            // Only entry 0 of the sequence is processed. The face pass output becomes the input to
            // the global pass.
            val os = applyGlobalBeauty(applyFaceBeauty(0, input, inputMorph.frameSequence), true)
            // Rebinds the default framebuffer so that whatever the caller draws next does not land
            // in the last pass's texture.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            return os
        } else {
            val os = applyGlobalBeauty(input, true)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            return os
        }
    }

    /**
     * Clarity blur created on first use and reused across frames. release frees it.
     */
    var blurStageHolder: GaussianBlur? = null

    /**
     * Returns the input unchanged when there are no frames, no face adjustment, or no landmark
     * data for this index. Otherwise it derives a face ROI and a solved face mesh, then runs the
     * enabled passes in a fixed order: teeth, eye bag, clarity, nasolabial, acne, eye brightening,
     * lips, smooth, highlight/matte and skin texture. Each pass replaces intermediate with its
     * output.
     */
    fun applyFaceBeauty(
        frameIndex: Int,
        input: GlTexture,
        facemorph: FrameSequence?
    ): GlTexture {
        initFilters()
        if (facemorph == null || facemorph.count == 0) {
            return input
        }

        val info = beautyInfo
        if (!info.isFaceAdjusted()) {
            return input
        }

        // Holds 212 floats, which are 106 x,y landmark pairs. boundsArr is later read as two
        // points at indices 0-1 and 2-3.
        val keypoints = FloatArray(212)
        val boundsArr = FloatArray(4)
        if (!facemorph.getFrame(frameIndex, keypoints, boundsArr)) {
            return input
        }
        // Filled once per renderer from DalnoZaUtils.renderModelG while the list is empty; later
        // frames reuse the same textures.
        if (moleTextures.isEmpty()) {
            val holder = DalnoZaUtils.renderModelG
            if (holder != null) {
                // One single-channel texture is built for each entry the segmentation holder
                // reports. Entry i lines up with the face index used by warpFilter.maskInput.
                for (i in 0..<holder.count) {
                    val key = holder.flags[i]

                    val skin = holder.buffers[i]
                    // Arguments follow the glTexImage2D order, so the width is skin.count, the
                    // height is skin.size, and the data is one byte per texel in the red channel.
                    val skinTex = GlTexture(
                        GLES20.GL_TEXTURE_2D, 0, GLES30.GL_R8, skin.count, skin.size,
                        0, GLES30.GL_RED, GLES20.GL_UNSIGNED_BYTE,
                        ByteBuffer.wrap(skin.bytes)
                    )
                    val dst = ModelHolder()
                    // Pairs the entry's values with its texture. warpFilter later reads this
                    // object as its mask input.
                    dst.frame = PacketWriter(skin.values, skinTex)
                    moleTextures.add(dst)
                }
            }
        }
        val imageWidth = input.width

        val shapeFrame = facemorph.frames[frameIndex]
        // inputBounds is copied before CoordUtil.normalize rewrites boundsArr and keypoints in
        // place. The ROI code clamps it to 0..1 and scales it by the image size.
        val inputBounds = CommonUtils.toRectF(boundsArr)
        CoordUtil.normalize(keypoints)
        CoordUtil.normalize(boundsArr)

        val fbo = GlContext.currentManager()

        // Widens the face box by 40% of its width on each side, 70% of its height above and 30%
        // below, then clamps to the image. For a box (0.3, 0.2, 0.7, 0.6) this gives (0.14, 0,
        // 0.86, 0.72).
        val rx = inputBounds.width() * 0.4f
        val ry = inputBounds.height() * 0.7f
        val ryMax = inputBounds.height() * 0.3f
        val currentRoi = RectF(
            max(inputBounds.left - rx, 0f),
            max(inputBounds.top - ry, 0f),
            min(inputBounds.right + rx, 1f),
            min(inputBounds.bottom + ryMax, 1f)
        )
        // Snaps each edge to a whole pixel. With a width of 1080, 0.14 becomes round(151.2)/1080,
        // which is 151/1080.
        currentRoi.left = Math.round(currentRoi.left * imageWidth) * 1f / imageWidth
        currentRoi.right = Math.round(currentRoi.right * imageWidth) * 1f / imageWidth
        val imageHeight = input.height
        currentRoi.top = Math.round(currentRoi.top * imageHeight) * 1f / imageHeight
        currentRoi.bottom = Math.round(currentRoi.bottom * imageHeight) * 1f / imageHeight

        // Texture coordinates of the four ROI corners with y flipped, in top-left, top-right,
        // bottom-left, bottom-right order. A ROI top of 0 becomes 1.
        val vs = floatArrayOf(
            currentRoi.left, 1 - currentRoi.top,
            currentRoi.right, 1 - currentRoi.top,
            currentRoi.left, 1 - currentRoi.bottom,
            currentRoi.right, 1 - currentRoi.bottom
        )
        // Maps the same corners from 0..1 to clip space -1..1, so 0.14 becomes -0.72. Several
        // passes take the pair vsFlip and vs so that they draw only the face ROI.
        val vsFlip = FloatArray(8)
        for (i in 0 until 8) {
            vsFlip[i] = vs[i] * 2 - 1
        }

        // Solves the face mesh from the pixel size and the normalized points. The result supplies
        // scaleX, scaleY and faceBounds to the acne, smooth and skin-texture passes.
        val core = FaceSolver.solve(
            imageWidth.toFloat(), imageHeight.toFloat(), keypoints, boundsArr
        )
        // The skin texture's mesh is the derived default face mask mesh; the face filters' set-up
        // step after solve is normalizeFace, as the effect renderer's face pass runs it.
        val textureQuad = FaceSolver.deriveDefaultMask(core)!!
        // landmarks is the same object as core, so both setData calls see core as normalizeFace
        // leaves it.
        val landmarks = core
        FaceSolver.normalizeFace(core)
        smoothingFilterA!!.setData(landmarks)
        warpFilter!!.setData(landmarks)
        // Indexes with no segmentation texture get a null mask, so a mask from another face is
        // never reused.
        if (frameIndex < moleTextures.size) {
            warpFilter!!.maskInput = moleTextures[frameIndex].frame
        } else {
            warpFilter!!.maskInput = null
        }

        // Paired with the input.release() at the end of this method. The teeth pass also releases
        // input once it replaces it.
        input.retain()

        // Shared mask source. The teeth pass loads the mouth mask from it, and it is passed into
        // applyMatte.
        val mask = FaceMaskLoader(
            shapeFrame, imageWidth, imageHeight,
            fbo, assetLoader!!, smoothingFilterA!!, warpFilter
        )

        var intermediate: GlTexture = input
        // The untouched input id is kept for the teeth LUT pass and for the final composite.
        val originalTexId = input.textureId
        if (info.teethIntensity > 0) {
            // Divides the distance between landmarks 98 and 102 by the distance between the two
            // bounds points. The pass runs only when the ratio exceeds 0.015: a distance of 0.01
            // over a ruler of 0.5 gives 0.02, which runs.
            val ruler = MathUtil.distance(boundsArr[0], boundsArr[1], boundsArr[2], boundsArr[3])
            val proportion = MathUtil.distance(
                keypoints[2 * 98],
                keypoints[2 * 98 + 1],
                keypoints[2 * 102],
                keypoints[2 * 102 + 1]
            ) / ruler
            if (proportion > 0.015f) {
                // The region's stream and buffer are cast to FloatArray. Any other runtime type
                // throws ClassCastException here.
                val lipsRegion = FaceRegions.buildRegion3(
                    imageWidth,
                    imageHeight,
                    keypoints
                )
                val teeth = teethFilter!!
                val lutPass = teeth.settings
                lutPass.vertices = lipsRegion.stream as FloatArray
                lutPass.texCoords = lipsRegion.buffer as FloatArray
                teeth.pool = fbo

                val strength = info.teethIntensity * 0.8f
                // The LUT image comes through the asset cache and is released right after the LUT
                // pass has rendered with it.
                val lutTexture = assetLoader!!.get("gl_texture_res/teeth_lut.jpg")
                // Loads the mask at the image's full size. Its texture is released once the blend
                // below has consumed it.
                val mouthMask = mask.loadMask(
                    "f05aaeb6d2cca834d5ad6ee153a89135",
                    imageWidth,
                    imageHeight,
                    0,
                    4,
                    true
                )
                // First draw: the original texture is put through the LUT into lutResult, inside
                // the teeth filter's pool bracket.
                val lutResult = teeth.pool.obtainTexture(imageWidth, imageHeight)
                val lut = GLLutTexture(lutTexture, false)
                teeth.pool.attachTexture(lutResult)
                teeth.settings.render(originalTexId, lut)
                teeth.pool.bindFramebuffer()
                lutTexture.release()

                // Second draw: blends the input with the LUT result under the mouth mask at 0.8 of
                // the teeth intensity. It then frees both inputs and the extra reference on input.
                val out = teeth.pool.obtainTexture(imageWidth, imageHeight)
                teeth.pool.attachTexture(out)
                teeth.transform.renderFrame(input.textureId, strength, lutResult.textureId, mouthMask.textureId, 3)
                teeth.pool.bindFramebuffer()
                lutResult.release()
                mouthMask.release()
                // Releasing input here matches the retain above, because intermediate will point
                // to out from now on.
                input.release()
                intermediate = out
            }
        }

        // Eye-bag pass. It loads the region into buffers, blurs a 60% copy with a separable
        // filter, smooths and repeats the eye pass three times, draws a mask, and blends.
        if (info.eyebagIntensity > 0) {
            val eyeBagRegion = FaceRegions.buildRegion1(
                imageWidth,
                imageHeight, keypoints
            )
            val eyeBag = eyeBagFilter!!
            val vertexes = eyeBagRegion.stream as FloatArray
            val textureCoords = eyeBagRegion.buffer as FloatArray
            // Each buffer is filled and then rewound with position(0) so GL reads it from the
            // start. The cast to Buffer binds the call to Buffer.position.
            val vertexBuffer = eyeBag.vertexBuffer
            (vertexBuffer.put(vertexes) as Buffer).position(0)
            val textureBuffer = eyeBag.textureBuffer
            (textureBuffer.put(textureCoords) as Buffer).position(0)
            // The blur helper shares these face-region buffers, so it draws only inside the
            // eye-bag region.
            val blur = eyeBag.textureHelper
            blur.blurVertices = vertexBuffer
            blur.blurTexCoordinates = textureBuffer
            eyeBag.leftFilter.updateCoordinates(vertexes, textureCoords)
            eyeBag.rightFilter.updateCoordinates(vertexes, textureCoords)

            eyeBag.filter = smoothingFilterA
            eyeBag.progress = info.eyebagIntensity

            // Half of the face box size, in the units of inputBounds. At 651 these values are
            // scaled by 0.05 to give the smoothing pass's texel size.
            val width = abs(inputBounds.width()) * 0.5f
            val height = abs(inputBounds.height()) * 0.5f
            val halfSize = floatArrayOf(width, height)

            val texWidth = intermediate.width
            val texWidthF = texWidth.toFloat()
            // The blur runs at 60% size. For example, 1080x1920 becomes 648x1152.
            val smallWidth = (texWidthF * 0.6f).toInt()
            val texHeight = intermediate.height
            val texHeightF = texHeight.toFloat()
            val smallHeight = (0.6f * texHeightF).toInt()

            // separable blur at reduced size
            val blurY = GlContext.currentManager().obtainTexture(smallWidth, smallHeight)
            val blurX = GlContext.currentManager().obtainTexture(smallWidth, smallHeight)
            GlContext.currentManager().attachTexture(blurY)
            // Vertical pass first, with an offset of 1.5 texels (1.5/1152 at that size). The
            // horizontal pass then reads blurY, and blurY is freed once it has been consumed.
            blur.blurWidthOffset = 0.0f
            blur.blurHeightOffset = 1.5f / smallHeight
            blur.drawToFramebuffer(intermediate, blurY)
            GlContext.currentManager().bindFramebuffer()
            GlContext.currentManager().attachTexture(blurX)
            blur.blurWidthOffset = 1.5f / smallWidth
            blur.blurHeightOffset = 0.0f
            blur.drawToFramebuffer(blurY, blurX)
            GlContext.currentManager().bindFramebuffer()
            GlContext.currentManager().releaseTexture(blurY)

            var smoothed: GlTexture = GlContext.currentManager().obtainTexture(texWidth, texHeight)
            GlContext.currentManager().attachTexture(smoothed)
            // Combines the full-size intermediate with the small blurred copy into a new full-size
            // texture. blurX is released afterwards.
            val smoothPass = eyeBag.leftFilter
            val imageSize = smoothPass.imageSize
            imageSize[0] = texWidthF
            imageSize[1] = texHeightF
            val blurRadius = smoothPass.texelSize
            blurRadius[0] = halfSize[0] * 0.05f
            blurRadius[1] = halfSize[1] * 0.05f
            smoothPass.leftTexture = intermediate.textureId
            smoothPass.rightTexture = blurX.textureId
            smoothPass.draw()
            GlContext.currentManager().bindFramebuffer()
            GlContext.currentManager().releaseTexture(blurX)

            // Eye centres are landmarks 74 and 77, and each radius is the distance to 73 or 76.
            // Centres are scaled to pixels by width and height, but both radii are scaled by
            // height only.
            val leftEye = FilterPipeline.toPointF(74, keypoints)
            val rightEye = FilterPipeline.toPointF(77, keypoints)
            val leftRadius = FaceRegions.pointDistance(leftEye, FilterPipeline.toPointF(73, keypoints))
            val rightRadius = FaceRegions.pointDistance(rightEye, FilterPipeline.toPointF(76, keypoints))
            val leftCenter = floatArrayOf(leftEye.x * texWidthF, leftEye.y * texHeightF)
            val rightCenter = floatArrayOf(rightEye.x * texWidthF, rightEye.y * texHeightF)
            // Half the landmark distance in pixels. A normalized distance of 0.02 on a height of
            // 1920 gives 19.2.
            val radii = floatArrayOf(
                (leftRadius * 0.5).toFloat() * texHeightF,
                (rightRadius * 0.5).toFloat() * texHeightF
            )
            val eyePass = eyeBag.rightFilter
            val eyeImageSize = eyePass.imageSize
            eyeImageSize[0] = texWidthF
            eyeImageSize[1] = texHeightF
            eyePass.leftEye = leftCenter
            eyePass.rightEye = rightCenter
            eyePass.radii = radii
            // Three ping-pong iterations. Each one reads smoothed, writes next and releases the
            // old texture, so only one full-size copy survives.
            var iteration = 0
            while (iteration < 3) {
                val next = GlContext.currentManager().obtainTexture(texWidth, texHeight)
                GlContext.currentManager().attachTexture(next)
                eyePass.leftTexture = smoothed.textureId
                eyePass.draw()
                GlContext.currentManager().bindFramebuffer()
                GlContext.currentManager().releaseTexture(smoothed)
                iteration++
                smoothed = next
            }

            // Draws the filter's mask texture through the landmark quad filter, fitting the mask
            // to this face.
            val maskTex = GlContext.currentManager().obtainTexture(texWidth, texHeight)
            GlContext.currentManager().attachTexture(maskTex)
            eyeBag.filter.draw(eyeBag.maskTexture, 1, null)
            GlContext.currentManager().bindFramebuffer()

            val out = GlContext.currentManager().obtainTexture(texWidth, texHeight)
            GlContext.currentManager().attachTexture(out)
            // Mixes intermediate with the smoothed result by progress, limited by the mask. All
            // inputs are freed afterwards.
            eyeBag.smoothFilter.blend(intermediate.textureId, eyeBag.progress, smoothed.textureId, maskTex.textureId, 1)
            GlContext.currentManager().bindFramebuffer()
            GlContext.currentManager().releaseTexture(smoothed)
            GlContext.currentManager().releaseTexture(maskTex)
            GlContext.currentManager().releaseTexture(intermediate)
            intermediate = out
        }

        // Clarity pass. The two retains here are matched by the two releases of intermediate after
        // the draw.
        if (info.clarityIntensity > 0) {
            intermediate.retain()
            intermediate.retain()

            val originalWidth = intermediate.width
            val originalHeight = intermediate.height
            val maxSize = max(originalWidth, originalHeight).toFloat()
            // Caps the blur size at 720 on the long side. For 1080x1920 the scale is 0.375, giving
            // 405x720. Smaller images keep their size.
            val scale = if (maxSize > 720) 720 / maxSize else 1.0f
            val width = Math.round(originalWidth * scale)
            val height = Math.round(originalHeight * scale)

            val fbm = GlContext.currentManager()

            val stage1 = fbm.obtainTexture(width, height)
            val stage2 = fbm.obtainTexture(width, height)

            // The blur object is created on first use and kept in blurStageHolder for later
            // frames.
            if (blurStageHolder == null) {
                blurStageHolder = GaussianBlur()
            }
            val blurRenderer = blurStageHolder!!
            blurRenderer.sourceTexture = intermediate
            blurRenderer.tempTexture = stage1
            blurRenderer.targetTexture = stage2
            // Radius 1 and sigma 2 on the reduced copy. stage1 is scratch space and is freed right
            // after render.
            blurRenderer.radius = 1
            blurRenderer.sigma = 2f
            blurRenderer.texelWidth = 1.0f / width
            blurRenderer.texelHeight = 1.0f / height
            blurRenderer.render()
            stage1.release()

            // The output is sized from the original input. The small blurred stage2 is sampled
            // from this full-size target.
            val clarityOut = fbo.acquireTextureFor(input)
            fbo.attachTexture(clarityOut)
            val clarity = clarityFilter!!
            // The shader reads the current image on unit 0 and the blurred copy on unit 1, mixed
            // by clarityIntensity.
            GLES20.glUseProgram(clarity.programHandle)
            clarity.bindTexture(intermediate.textureId, 0, "inputImageTexture")
            clarity.bindTexture(stage2.textureId, 1, "inputImageTexture2")
            GLES20.glUniform1f(clarity.intensityLocation, info.clarityIntensity)
            clarity.draw()
            fbo.bindFramebuffer()

            intermediate.release()
            stage2.release()

            fbo.releaseTexture(intermediate)
            intermediate = clarityOut
        }

        // Nasolabial pass. Its textures come from the filter's own FramebufferManager, which is
        // created on first use.
        if (info.nasolabialIntensity > 0) {
            val nasolabialRegion = FaceRegions.buildRegion2(imageWidth, imageHeight, keypoints)

            nasolabialFilter!!.updateCoordinates(
                nasolabialRegion.stream as FloatArray, nasolabialRegion.buffer as FloatArray
            )
            val naso = nasolabialFilter!!
            naso.quadFilter = smoothingFilterA
            naso.intensity = info.nasolabialIntensity
            if (naso.texturePool == null) {
                naso.texturePool = FramebufferManager()
            }
            val fb = naso.texturePool
            val width = intermediate.width
            val height = intermediate.height

            // The mask is drawn from the filter's own lutTexture through the shared landmark quad
            // filter, so it follows the face.
            val maskTex = fb.obtainTexture(width, height)
            fb.attachTexture(maskTex)
            naso.quadFilter.drawDefault(naso.lutTexture.textureId, null)
            fb.bindFramebuffer()

            // Two blurred copies at scales 0.5 and 3.0 feed the colorCurve shader along with the
            // source. Both are freed once fine has been drawn.
            val fineBlur = naso.scaleBlur(intermediate, width, height, 0.5f)
            val coarseBlur = naso.scaleBlur(intermediate, width, height, 3.0f)
            val fine = fb.obtainTexture(width, height)
            fb.attachTexture(fine)
            val detail = naso.colorCurve
            GLES20.glUseProgram(detail.programHandle)
            val sourceId = intermediate.textureId
            detail.bindTexture(sourceId, 0, "inputImageTexture")
            detail.bindTexture(fineBlur.textureId, 1, "inputImageTexture2")
            detail.bindTexture(coarseBlur.textureId, 2, "inputImageTexture3")
            detail.draw()
            fb.bindFramebuffer()
            fb.releaseTexture(fineBlur)
            fb.releaseTexture(coarseBlur)

            // Mixes the source and the fine result under the mask at the configured strength.
            // color4Ratio (0,1,0,0) is handed to the shader as is.
            val smoothed = fb.obtainTexture(width, height)
            fb.attachTexture(smoothed)
            val strength = naso.intensity
            GLES20.glUseProgram(naso.programHandle)
            naso.bindTexture(sourceId, 0, "inputTexture")
            naso.bindTexture(fine.textureId, 1, "fineTexture")
            naso.bindTexture(maskTex.textureId, 2, "maskTexture")
            naso.setUniform("strength", "1f", strength)
            naso.setUniform("color4Ratio", "4f", floatArrayOf(0.0f, 1.0f, 0.0f, 0.0f))
            naso.draw()
            fb.bindFramebuffer()
            fb.releaseTexture(maskTex)
            fb.releaseTexture(fine)

            // The copy filter draws the source together with the smoothed result into out. The old
            // intermediate is then released.
            val out = fb.obtainTexture(width, height)
            fb.attachTexture(out)
            val copy = copyFilter!!
            copy.flipped = false
            copy.drawTextures(sourceId, smoothed.textureId)
            fb.bindFramebuffer()
            fb.releaseTexture(smoothed)
            fb.releaseTexture(intermediate)
            intermediate = out
        }

        // Acne pass. It is gated on isAdjusted(5) rather than an intensity, so it runs whenever
        // that index is set.
        if (info.isAdjusted(5)) {
            acneFilter!!.setCoordinates(vsFlip, vs)
            val acne = acneFilter!!
            acne.morphProgram = smoothingFilterA
            // The solved mesh scale feeds both the filter's ratios and createSpotTexture, which
            // returns a texture id built from the current image.
            val scaleX = core.scaleX
            val scaleY = core.scaleY
            acne.widthRatio = scaleX
            acne.heightRatio = scaleY

            val intermediateId = acne.createSpotTexture(
                frameIndex,
                intermediate.textureId,
                imageWidth,
                imageHeight,
                scaleX,
                scaleY,
                vsFlip,
                vs
            )

            // A mole image is used only when the segment reports a mole at this index and its file
            // decodes. Otherwise blurred is null.
            val moleSegment = DalnoZaUtils.moleSegment
            val blurred =
                if (moleSegment != null
                    && moleSegment.hasMole(frameIndex)
                ) {
                    val moleBitmap = BitmapFactory.decodeFile(moleSegment.imagePath)
                    if (moleBitmap != null) {
                        val texture1 = GlTexture(moleBitmap)
                        // The bitmap is recycled right after upload because the texture now holds
                        // its pixels.
                        moleBitmap.recycle()

                        val w = texture1.width
                        val h = texture1.height
                        val tex1 = GlTexture(w, h)
                        val tex2 = GlTexture(w, h)

                        // Uses a one-off blur that is released after render. It is separate from
                        // the clarity blur held in blurStageHolder.
                        val renderer = GaussianBlur()
                        renderer.sourceTexture = texture1
                        renderer.tempTexture = tex1
                        renderer.targetTexture = tex2
                        // Blur radius scales with image width, with a minimum of 1. A width of
                        // 2160 gives round(10)=10 and a width of 540 gives round(2.5)=3.
                        renderer.radius = max(Math.round(w / 1080f * 5f), 1)
                        renderer.sigma = 5f
                        renderer.texelWidth = 1.0f / w
                        renderer.texelHeight = 1.0f / h
                        renderer.render()
                        renderer.release()

                        tex1.release()
                        texture1.release()

                        tex2
                    } else {
                        null
                    }
                } else {
                    null
                }

            val reduced: GlTexture
            if (blurred != null) {
                // Blends the spot texture with the blurred mole image into naive. applySydeZa then
                // works from that blend instead of the raw spot texture.
                val naive = fbo.obtainTexture(imageWidth, imageHeight)
                fbo.attachTexture(naive)
                val blend = acneRemovalBlend!!
                GLES20.glUseProgram(blend.program)
                blend.bindTexture(intermediateId, 0, "inputImageTexture")
                blend.bindTexture(blurred.textureId, 1, "inputImageTexture2")
                blend.draw()
                fbo.bindFramebuffer()
                reduced = acne.applySydeZa(
                    intermediate,
                    naive.textureId,
                    intermediate.width,
                    intermediate.height,
                    info.acneIntensity
                )

                blurred.release()
                naive.release()
            } else {
                // Without a mole image, applySydeZa reads the spot texture directly.
                reduced = acne.applySydeZa(
                    intermediate,
                    intermediateId,
                    intermediate.width,
                    intermediate.height,
                    info.acneIntensity
                )
            }
            // The previous image is released only after applySydeZa has produced its replacement.
            intermediate.release()
            intermediate = reduced
        }

        // Eye brightening. It uses the ROI quad, extended eye contour points and cached per-index
        // masks, and skips everything when the extended points cannot be copied.
        if (info.eyesBrightenIntensity > 0) {
            eyesBrightenFilter!!.updateCoordinates(vsFlip, vs)

            val keypointsExt = FloatArray(80)
            val pts = DalnoZaUtils.renderModelD
            // copyFrame must fill 80 floats, which are 40 points, for this index. Otherwise the
            // whole eye-brightening block is skipped.
            if (pts != null && pts.copyFrame(frameIndex, keypointsExt)) {
                // The copy goes to float offset 480, so the shape points must hold at least 560
                // floats or arraycopy throws.
                val newKeypoints = shapeFrame.points.clone()
                System.arraycopy(
                    keypointsExt, 0,
                    newKeypoints, 480, 80
                )

                // A unit rect makes getLandmarkPoint scale the normalized points straight to
                // pixels of frameSize.
                val fullRect = RectF(0.0f, 0.0f, 1.0f, 1.0f)
                val frameSize = Size(imageWidth, imageHeight)

                val leftEyeMask: Int?
                val leftTex = leftEyeCache[frameIndex]
                // A mask is built only when none is cached. A cached non-zero id, including -1, is
                // reused as it is.
                if (leftTex == null || leftTex == 0) {
                    val leftEyeRect =
                        getLeftEyeBounds(
                            frameIndex,
                            fullRect,
                            frameSize,
                            newKeypoints
                        )
                    // Computed once per index. A NaN result is recomputed on the next call.
                    val cachedScale = leftEyeScales[frameIndex]
                    if (cachedScale == null || cachedScale.isNaN()) {
                        val centerPoint = getLandmarkPoint(
                            259,
                            fullRect,
                            frameSize,
                            newKeypoints
                        )
                        var sum = 0.0f
                        // Sums the distances from the centre point 259 to the 19 inner points. The
                        // division below turns the sum into a mean.
                        for (i in 240..258) {
                            sum = GeometryUtils.distance(
                                centerPoint, getLandmarkPoint(
                                    i,
                                    fullRect,
                                    frameSize,
                                    newKeypoints
                                )
                            ) + sum
                        }
                        leftEyeScales[frameIndex] = sum / 19.0f
                    }
                    val leftThreshold = leftEyeScales[frameIndex]
                    // Without bounds or a scale there is no mask, and the brightening below is
                    // skipped.
                    if (leftEyeRect == null || leftThreshold == null) {
                        leftEyeMask = null
                    } else {
                        // A black bitmap the size of the eye box. The paths are offset by the
                        // box's left and top, so they land inside it.
                        val leftTexture = Bitmap.createBitmap(
                            leftEyeRect.width().toInt(),
                            leftEyeRect.height().toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(leftTexture)
                        canvas.drawColor(Color.BLACK)

                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        paint.color = Color.WHITE
                        val lefPath = buildEyePath(
                            newKeypoints,
                            fullRect,
                            leftEyeOuterIndices,
                            leftEyeRect,
                            frameSize
                        )
                        // Only the area covered by both the outer and the inner outline is filled
                        // white.
                        lefPath.op(
                            buildEyePath(
                                newKeypoints, fullRect,
                                leftEyeInnerIndices, leftEyeRect, frameSize
                            ),
                            Path.Op.INTERSECT
                        )
                        paint.style = Paint.Style.FILL
                        canvas.drawPath(lefPath, paint)

                        // The bitmap is converted to an OpenCV Mat in place, so the erode and blur
                        // below work on the same buffer.
                        val mat = Mat()
                        Utils.bitmapToMat(
                            leftTexture,
                            mat,
                            true
                        )
                        val element = Imgproc.getStructuringElement(
                            Imgproc.MORPH_RECT,
                            org.opencv.core.Size(3.0, 3.0)
                        )
                        // For a mean radius of 50 px, the radius is round(6.0)=6. That gives six
                        // 3x3 erosions, a 13x13 blur kernel and sigma 2. The kernel size 2r+1 is
                        // always odd.
                        val radius = Math.round(leftThreshold * 0.12).toInt()
                        Imgproc.erode(
                            mat, mat, element, Point(-1.0, -1.0), radius
                        )
                        val s = (radius * 2 + 1).toDouble()
                        Imgproc.GaussianBlur(
                            mat, mat, org.opencv.core.Size(s, s),
                            (radius / 3.0f).toDouble()
                        )
                        val result = Bitmap.createBitmap(
                            mat.width(),
                            mat.height(),
                            Bitmap.Config.ARGB_8888
                        )
                        Utils.matToBitmap(mat, result)
                        BitmapUtil.recycle(leftTexture)

                        // The feathered mask becomes a GL texture whose id is cached for this
                        // index. Both bitmaps are recycled.
                        val textureId = GlUtil.createTexture(result)
                        BitmapUtil.recycle(result)
                        leftEyeCache[frameIndex] = textureId
                        leftEyeMask = leftEyeCache[frameIndex]
                    }
                } else {
                    leftEyeMask = leftEyeCache[frameIndex]
                }

                val rightEyeMask: Int?
                val rightTex = rightEyeCache[frameIndex]
                // Same build-or-reuse logic as the left eye, using the right caches, the centre
                // 279 and the points 260..278.
                if (rightTex == null || rightTex == 0) {
                    val rightEyeRect =
                        getRightEyeBounds(
                            frameIndex,
                            fullRect,
                            frameSize,
                            newKeypoints
                        )
                    val cachedScale = rightEyeScales[frameIndex]
                    if (cachedScale == null || cachedScale.isNaN()) {
                        val centerPoint = getLandmarkPoint(
                            279,
                            fullRect,
                            frameSize,
                            newKeypoints
                        )
                        var sum = 0.0f
                        for (i in 260..278) {
                            sum += GeometryUtils.distance(
                                centerPoint, getLandmarkPoint(
                                    i,
                                    fullRect,
                                    frameSize,
                                    newKeypoints
                                )
                            )
                        }
                        rightEyeScales[frameIndex] = sum / 19.0f
                    }
                    val rightThreshold = rightEyeScales[frameIndex]
                    if (rightEyeRect == null || rightThreshold == null) {
                        rightEyeMask = null
                    } else {
                        val rightTexture = Bitmap.createBitmap(
                            rightEyeRect.width().toInt(),
                            rightEyeRect.height().toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(rightTexture)
                        canvas.drawColor(Color.BLACK)

                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        paint.color = Color.WHITE
                        val rightPath = buildEyePath(
                            newKeypoints,
                            fullRect,
                            rightEyeOuterIndices,
                            rightEyeRect,
                            frameSize
                        )
                        rightPath.op(
                            buildEyePath(
                                newKeypoints, fullRect,
                                rightEyeInnerIndices, rightEyeRect, frameSize
                            ),
                            Path.Op.INTERSECT
                        )
                        paint.style = Paint.Style.FILL
                        canvas.drawPath(rightPath, paint)

                        val mat = Mat()
                        Utils.bitmapToMat(
                            rightTexture,
                            mat,
                            true
                        )
                        val element = Imgproc.getStructuringElement(
                            Imgproc.MORPH_RECT,
                            org.opencv.core.Size(3.0, 3.0)
                        )
                        // Same erode and blur sizing as the left eye, based on the right eye's
                        // mean radius.
                        val radius = Math.round(rightThreshold * 0.12).toInt()
                        Imgproc.erode(
                            mat, mat, element, Point(-1.0, -1.0), radius
                        )
                        val s = (radius * 2 + 1).toDouble()
                        Imgproc.GaussianBlur(
                            mat, mat, org.opencv.core.Size(s, s),
                            (radius / 3.0f).toDouble()
                        )
                        val result = Bitmap.createBitmap(
                            mat.width(),
                            mat.height(),
                            Bitmap.Config.ARGB_8888
                        )
                        Utils.matToBitmap(mat, result)
                        BitmapUtil.recycle(rightTexture)

                        val textureId = GlUtil.createTexture(result)
                        BitmapUtil.recycle(result)
                        rightEyeCache[frameIndex] = textureId
                        rightEyeMask = rightEyeCache[frameIndex]
                    }
                } else {
                    rightEyeMask = rightEyeCache[frameIndex]
                }

                // Brightening runs only when both masks exist and neither id is -1. Otherwise
                // intermediate is left unchanged.
                if (leftEyeMask != null && leftEyeMask != -1 &&
                    rightEyeMask != null && rightEyeMask != -1
                ) {
                    // Compares the distance between points 72 and 73 with the distance between
                    // points 104 and 105. The left eye is processed only when 6 times the eye span
                    // divided by the head width exceeds 0.1: 0.01 over 0.5 gives 0.12, which
                    // passes, while 0.008 gives 0.096, which does not.
                    val leftCorner = getNormalizedPoint(
                        newKeypoints,
                        72,
                        fullRect
                    )
                    val leftDownCorner = getNormalizedPoint(
                        newKeypoints,
                        73,
                        fullRect
                    )
                    val leftDx = Math.pow((leftCorner.x - leftDownCorner.x).toDouble(), 2.0)
                    val leftEyeSpan = Math.sqrt(
                        Math.pow((leftCorner.y - leftDownCorner.y).toDouble(), 2.0) + leftDx
                    ).toFloat()
                    val leftEar = getNormalizedPoint(newKeypoints, 104, fullRect)
                    val rightEar = getNormalizedPoint(newKeypoints, 105, fullRect)
                    val headDx = Math.pow((rightEar.x - leftEar.x).toDouble(), 2.0)
                    val headWidth = Math.sqrt(
                        Math.pow((rightEar.y - leftEar.y).toDouble(), 2.0) + headDx
                    ).toFloat()
                    val workingLeftEyeTexture: GlTexture
                    // maskRect is set from the cached pixel bounds so that applyMask places this
                    // eye's mask correctly.
                    if (leftEyeSpan * 6.0f / headWidth > 0.1) {
                        eyesBrightenFilter!!.maskRect = getLeftEyeBounds(
                            frameIndex,
                            fullRect,
                            frameSize,
                            newKeypoints
                        )
                        workingLeftEyeTexture = eyesBrightenFilter!!.applyMask(
                            intermediate,
                            leftEyeMask,
                            imageWidth,
                            imageHeight,
                            info.eyesBrightenIntensity
                        )
                        // The previous image is released only when a new one was produced.
                        // Otherwise workingLeftEyeTexture is the same object.
                        intermediate.release()
                    } else {
                        workingLeftEyeTexture = intermediate
                    }

                    val rightCorner = getNormalizedPoint(
                        newKeypoints,
                        75,
                        fullRect
                    )
                    val rightDownCorner = getNormalizedPoint(
                        newKeypoints,
                        76,
                        fullRect
                    )
                    val rightDx = Math.pow((rightCorner.x - rightDownCorner.x).toDouble(), 2.0)
                    val rightEyeSpan = Math.sqrt(
                        Math.pow((rightCorner.y - rightDownCorner.y).toDouble(), 2.0) + rightDx
                    ).toFloat()
                    // Recomputes the same head width as leftEar and rightEar above, for the
                    // right-eye check.
                    val leftEarRef = getNormalizedPoint(newKeypoints, 104, fullRect)
                    val rightEarRef = getNormalizedPoint(newKeypoints, 105, fullRect)
                    val headDxRef = Math.pow((rightEarRef.x - leftEarRef.x).toDouble(), 2.0)
                    val headWidthRef = Math.sqrt(
                        Math.pow((rightEarRef.y - leftEarRef.y).toDouble(), 2.0) + headDxRef
                    ).toFloat()
                    if (rightEyeSpan * 6.0f / headWidthRef > 0.1) {
                        eyesBrightenFilter!!.maskRect = getRightEyeBounds(
                            frameIndex,
                            fullRect,
                            frameSize,
                            newKeypoints
                        )
                        // The right eye is applied on top of the left result, and that
                        // intermediate is released once it has been consumed.
                        intermediate = eyesBrightenFilter!!.applyMask(
                            workingLeftEyeTexture, rightEyeMask,
                            imageWidth, imageHeight, info.eyesBrightenIntensity
                        )
                        workingLeftEyeTexture.release()
                    } else {
                        intermediate = workingLeftEyeTexture
                    }
                }
            }
        }

        // Lips pass. Unlike the eye-bag pass, its separable blur runs at full size with 2-texel
        // offsets.
        val lipsBrightenIntensity = info.lipsBrightenIntensity
        if (lipsBrightenIntensity > 0) {
            val lipsRegion = FaceRegions.buildRegion3(
                imageWidth,
                imageHeight,
                keypoints
            )

            lipsBrightenFilter!!.mergeFilter.updateCoordinates(
                lipsRegion.stream as FloatArray, lipsRegion.buffer as FloatArray
            )

            val lips = lipsBrightenFilter!!
            lips.quadFilter = smoothingFilterA
            lips.intensity = info.lipsBrightenIntensity

            val fb = GlContext.currentManager()
            val width = intermediate.width
            val height = intermediate.height
            // The mask comes from the lips filter's lutTexture, drawn through the shared landmark
            // quad filter.
            val maskTex = fb.obtainTexture(width, height)
            GlContext.currentManager().attachTexture(maskTex)
            lips.quadFilter.drawDefault(lips.lutTexture, null)
            GlContext.currentManager().bindFramebuffer()

            val blurY = GlContext.currentManager().obtainTexture(width, height)
            val blurX = GlContext.currentManager().obtainTexture(width, height)
            GlContext.currentManager().attachTexture(blurY)
            val sourceId = intermediate.textureId
            val blur = lips.mergeFilter
            // The vertical pass reads the source and the horizontal pass reads blurY. The offset
            // is 2/height, so a height of 1920 gives about 0.00104.
            blur.apply(0.0f, 2.0f / height, sourceId)
            GlContext.currentManager().bindFramebuffer()
            GlContext.currentManager().attachTexture(blurX)
            blur.apply(2.0f / width, 0.0f, blurY.textureId)
            GlContext.currentManager().bindFramebuffer()
            GlContext.currentManager().releaseTexture(blurY)

            val highPass = GlContext.currentManager().obtainTexture(width, height)
            GlContext.currentManager().attachTexture(highPass)
            // Combines the source with the blurred copy into highPass using full-screen quad
            // buffers, not the ROI buffers.
            lips.curveProgram.draw(sourceId, blurX.textureId, GlResources.QUAD_VERTEX_BUFFER, GlResources.QUAD_TEXTURE_BUFFER)
            GlContext.currentManager().bindFramebuffer()
            GlContext.currentManager().releaseTexture(blurX)

            val out = GlContext.currentManager().obtainTexture(width, height)
            GlContext.currentManager().attachTexture(out)
            // Mixes the high-pass result into intermediate by lips intensity under the mask. All
            // inputs are released afterwards.
            lips.blendShader.blend(intermediate.textureId, lips.intensity, highPass.textureId, maskTex.textureId, 3)
            GlContext.currentManager().bindFramebuffer()
            GlContext.currentManager().releaseTexture(highPass)
            GlContext.currentManager().releaseTexture(maskTex)
            GlContext.currentManager().releaseTexture(intermediate)
            intermediate = out
        }

        // Smooth pass. The pipeline's buffers get the face ROI quad so that every blur stage draws
        // only the face area.
        if (info.smoothIntensity > 0) {
            val pipeline = smoothFilter!!.renderer
            val vertexBuffer = pipeline.quadVertices
            (vertexBuffer.put(vsFlip) as Buffer).position(0)
            val textureBuffer = pipeline.quadTexCoords
            (textureBuffer.put(vs) as Buffer).position(0)
            // The blur pass shares the same buffer objects as the pipeline rather than copies.
            val blur = pipeline.blurPass
            blur.blurVertices = vertexBuffer
            blur.blurTexCoordinates = textureBuffer
            // The other four passes of SharpenBlurFilter draw the same face quad: the Gaussian
            // pass, the directional pass, the combining step and the final sharpen.
            pipeline.gaussianFilter.updateCoordinates(vsFlip, vs)
            pipeline.sizeFilter.updateCoordinates(vsFlip, vs)
            val combine = pipeline.stepFilter
            combine.vertexBuffer = vertexBuffer
            combine.textureBuffer = textureBuffer
            pipeline.sharpenFilter.updateCoordinates(vsFlip, vs)

            // warpFilter acts as the program for the mask draw, and the solved face bounds limit
            // the blur pipeline.
            val smooth = smoothFilter!!
            smooth.program = warpFilter
            val faceRect = core.faceBounds
            smooth.bounds = faceRect
            smooth.scale = info.smoothIntensity
            val smoothPipeline = smooth.renderer
            // Fixed blur scale 6 and ratio 0.3 are set on every call before drawing.
            smoothPipeline.blurScale = 6.0f
            smoothPipeline.blurRatio = 0.3f
            smoothPipeline.sizeRect = faceRect

            val width = intermediate.width
            val height = intermediate.height
            val smoothed = GlContext.currentManager().obtainTexture(width, height)
            // Draws a blurred version of intermediate into smoothed.
            smoothPipeline.drawToFramebuffer(intermediate, smoothed)

            // The mask and the output come from the smooth filter's own manager, not from
            // GlContext.
            val fb = smooth.glManager
            val maskTex = fb.obtainTexture(width, height)
            fb.attachTexture(maskTex)
            smooth.program.drawDefault(smooth.bitmapTexture.textureId, null)
            fb.bindFramebuffer()

            val out = fb.obtainTexture(width, height)
            fb.attachTexture(out)
            // Mixes intermediate with smoothed by smoothIntensity under the mask. The three inputs
            // are then released.
            smooth.textureBuffers.blend(intermediate.textureId, smooth.scale, smoothed.textureId, maskTex.textureId, 1)
            fb.bindFramebuffer()
            fb.releaseTexture(smoothed)
            fb.releaseTexture(maskTex)
            fb.releaseTexture(intermediate)
            intermediate = out
        }

        // Highlight/matte pass. It runs when either intensity is positive.
        if (info.highlightIntensity > 0 || info.matteIntensity > 0) {
            Log.e("TAG", "去油光: ${info.highlightIntensity},${info.matteIntensity}")

            highlightMatteFilter!!.updateCoords(vsFlip, vs)

            val highlight = highlightMatteFilter!!
            // Both the filter and its passes draw from the shared manager fbo.
            highlight.texturePool = fbo
            highlight.passes.texturePool = fbo

            // Matte intensity is scaled by 0.8, and highlight is passed unchanged. The mask loader
            // lets applyMatte fetch its own face masks.
            val out = highlight.applyMatte(
                intermediate, imageWidth, imageHeight,
                info.matteIntensity * 0.8f, info.highlightIntensity, mask
            )

            fbo.releaseTexture(intermediate)
            intermediate = out
        }
        // Skin-texture pass. It uses the ROI quad, warpFilter as its matrix, and the solved mesh
        // with its derived default mask.
        if (info.skinTextureIntensity > 0) {
            skinTextureFilter!!.intensityFilter.updateCoordinates(vsFlip, vs)
            val skinTexture = skinTextureFilter!!
            skinTexture.matrix = warpFilter
            skinTexture.strength = info.skinTextureIntensity

            // The old intermediate is released only after applyEffect returns the new texture.
            val out = skinTexture.applyEffect(intermediate, core, textureQuad)
            intermediate.release()
            intermediate = out
        }

        // Runs only if at least one pass replaced the texture. The original id and the result are
        // drawn together into a fresh full-size texture.
        if (intermediate != input) {
            val copyTex = fbo.obtainTexture(imageWidth, imageHeight)
            fbo.attachTexture(copyTex)

            val copy = copyFilter!!
            copy.flipped = false
            copy.drawTextures(originalTexId, intermediate.textureId)
            fbo.bindFramebuffer()

            intermediate.release()
            intermediate = copyTex
        }
        // Balances the retain taken before the first pass. When no pass ran, the returned texture
        // is this same input.
        input.release()
        return intermediate
    }

    /**
     * Global colour passes. White balance runs with the skin mask when one loads, and without it
     * only when smoothWhiten is true. The contrast, saturation and exposure chain runs when
     * tuningIntensity is positive.
     */
    fun applyGlobalBeauty(input: GlTexture, smoothWhiten: Boolean): GlTexture {
        // The chain below depends on initFilters having created the contrast, saturation and
        // exposure filters.
        initFilters()
        val info = beautyInfo

        var intermediate: GlTexture = input
        // The white-balance result replaces intermediate, and the texture passed in is not
        // released here.
        if (info.isAdjusted(14)) {
            loadSkinMask()
            val skinMask = skinMaskTexture
            // With a mask, white balance applies through the mask. Without a mask and with
            // smoothWhiten true, the unmasked filter is used.
            if (skinMask != null) {
                val whiteBalance = whiteBalanceFilter!!
                whiteBalance.skinMask = skinMask
                intermediate = whiteBalance.applyWithMask(
                    intermediate.width,
                    intermediate.height,
                    intermediate
                )
            } else if (smoothWhiten) {
                intermediate = whiteBalanceFilter!!.apply(intermediate.width, intermediate.height, intermediate)
            }
        }

        if (info.tuningIntensity > 0) {
            val temp = GlContext.currentManager().obtainTexture(intermediate.width, intermediate.height)
            GlContext.currentManager().attachTexture(temp)
            val contrast = contrastFilter!!
            val sourceId = intermediate.textureId
            GLES20.glUseProgram(contrast.programHandle)
            contrast.bindTexture(sourceId, 0, "inputImageTexture")
            // The "contrast" uniform is fed from the property named brightness, which initFilters
            // computes.
            contrast.setUniform("contrast", "1f", contrast.brightness)
            contrast.draw()
            GlContext.currentManager().bindFramebuffer()
            // When white balance did not run, intermediate is still the caller's texture, and this
            // call releases it to the manager.
            GlContext.currentManager().releaseTexture(intermediate)

            val temp2 = GlContext.currentManager().obtainTexture(temp.width, temp.height)
            GlContext.currentManager().attachTexture(temp2)
            val saturation = saturationFilter!!
            GLES20.glUseProgram(saturation.programHandle)
            saturation.bindTexture(temp.textureId, 0, "inputImageTexture")
            // The "saturation" uniform is fed from opacity, which is about tuningFinal + 1.
            saturation.setUniform("saturation", "1f", saturation.opacity)
            saturation.draw()
            GlContext.currentManager().bindFramebuffer()
            GlContext.currentManager().releaseTexture(temp)

            val temp3 = GlContext.currentManager().obtainTexture(temp2.width, temp2.height)
            GlContext.currentManager().attachTexture(temp3)
            val exposure = exposureFilter!!
            GLES20.glUseProgram(exposure.programHandle)
            exposure.bindTexture(temp2.textureId, 0, "inputImageTexture")
            // The "exposure" uniform is fed from the contrast property. gamma is fixed at 0.
            exposure.setUniform("exposure", "1f", exposure.contrast)
            exposure.setUniform("gamma", "1f", 0.0f)
            exposure.draw()
            GlContext.currentManager().bindFramebuffer()
            GlContext.currentManager().releaseTexture(temp2)

            // Each stage releases its predecessor, so only temp3 is left for the caller.
            intermediate = temp3
        }
        return intermediate
    }

    companion object {
        /**
         * Maps point i from the x,y pairs into bounds. With a unit rect it returns the raw
         * normalized point, so i=72 reads floats 144 and 145.
         */
        fun getNormalizedPoint(keypoints: FloatArray, i: Int, bounds: RectF): PointF {
            return PointF(
                bounds.left + keypoints[i * 2] * bounds.width(),
                bounds.top + keypoints[i * 2 + 1] * bounds.height()
            )
        }

        /**
         * Returns pixel coordinates with y flipped. A normalized y of 0.25 on a height of 1920
         * gives (1-0.25)*1920, which is 1440.
         */
        fun getLandmarkPoint(
            index: Int, bounds: RectF, screenSize: Size,
            newKeypoints: FloatArray
        ): PointF {
            return PointF(
                (bounds.left + newKeypoints[index * 2] * bounds.width())
                        * screenSize.width,
                (1 - (bounds.top + newKeypoints[index * 2 + 1] * bounds.height()))
                        * screenSize.height
            )
        }

        /**
         * Closed outline through the listed points, shifted into eyeBounds-local pixels so it can
         * be drawn on a bitmap the size of that box.
         */
        fun buildEyePath(
            keypoints: FloatArray,
            roi: RectF,
            eyeIndices: IntArray,
            eyeBounds: RectF,
            screenSize: Size
        ): Path {
            val path = Path()
            for (i in eyeIndices.indices) {
                val point = getLandmarkPoint(
                    eyeIndices[i],
                    roi,
                    screenSize,
                    keypoints
                )
                // The first point starts the path and every later point adds one segment.
                if (i == 0) {
                    path.moveTo(
                        point.x - eyeBounds.left,
                        point.y - eyeBounds.top
                    )
                } else {
                    val prevPoint = getLandmarkPoint(
                        eyeIndices[i - 1],
                        roi,
                        screenSize,
                        keypoints
                    )
                    // The control point is the previous point, which is also where the segment
                    // starts, so each quadratic segment is a straight line to the current point.
                    path.quadTo(
                        prevPoint.x - eyeBounds.left,
                        prevPoint.y - eyeBounds.top,
                        point.x - eyeBounds.left, point.y - eyeBounds.top
                    )
                }
            }
            // Closing joins the last point back to the first, so the fill covers the whole
            // outline.
            path.close()
            return path
        }

        /**
         * Min/max box of the listed points in pixels. The variable named bottom collects the
         * smallest y and top the largest, and they are passed in that order to give a normal
         * RectF.
         */
        fun computeEyeBounds(
            keypoints: FloatArray,
            eyeIndices: IntArray,
            roi: RectF,
            screenSize: Size
        ): RectF {
            // These start values are overwritten by the first point. With no indices, the returned
            // rect keeps left above right and is empty.
            var left = Float.MAX_VALUE
            var top = -Float.MAX_VALUE
            var bottom = Float.MAX_VALUE
            var right = -Float.MAX_VALUE

            for (i in eyeIndices) {
                val point = getLandmarkPoint(i, roi, screenSize, keypoints)
                left = min(point.x, left)
                right = max(point.x, right)
                bottom = min(point.y, bottom)
                top = max(point.y, top)
            }
            // For points with y from 800 to 840, the rect's top is 800 and its bottom is 840.
            return RectF(left, bottom, right, top)
        }
    }
}
