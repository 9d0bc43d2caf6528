/*
 * Holds the GPU passes for skin whitening, darkening and skin tone, and the two LUT textures they
 * sample. setMode must run before any drawing: it records the mode, builds that mode's helpers and
 * the shared beauty filter, blur and quad renderer, and loads the LUTs. Helpers built for one mode
 * are kept when the mode changes, so switching back reuses them. renderPass also needs
 * framebufferManager set by the caller; without it, or before setMode, its non-null assertions
 * throw.
 */
package app.beauty.render

import app.blur.QuadRenderer
import app.filter5.BeautyFilter
import app.filter5.GaussianBlur
import app.gl.filter2.ColorProgramHolder
import app.gl.filter2.FilterHolder
import app.gl.filter2.HslParams
import app.gl.filter2.QuadHolder
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.gl6.TextureCache
import com.prilaren.utils.EncryptShaderUtil
import filter.EffectFilter
import filters.SkinToneFilter
import kotlin.math.max
import kotlin.math.min

/**
 * Skin whitening, blackening and skin colour. Holds the passes of each mode; the callers draw
 * through them. setMode creates the passes the mode needs, once each.
 */
class SkinBeautyRenderer {
    /**
     * The first two modes share a whitening path, and the last uses the HSL skin-tone path.
     */
    enum class Mode { MODE_WB, MODE_SKIN_WB, MODE_SKIN_COLOR }

    @JvmField var mode = Mode.MODE_WB
    /** Centered on 0.5: above it whitens (LUT slot 0), below it darkens (slot 1). */
    @JvmField var level = 0.0f
    @JvmField var hslValues = FloatArray(3)
    @JvmField var skinMode = 0
    @JvmField var faceSource: GlTexture? = null
    @JvmField var framebufferManager: FramebufferManager? = null
    @JvmField var filterHolder: FilterHolder? = null
    @JvmField var quadHolder: QuadHolder? = null
    @JvmField var shaderI: EffectFilter? = null
    @JvmField var colorProgram: ColorProgramHolder? = null
    @JvmField var hslParams: HslParams? = null
    @JvmField var shaderC: SkinToneFilter? = null
    @JvmField var shaderA: BeautyFilter? = null
    @JvmField var blur: GaussianBlur? = null
    @JvmField var lutShader: QuadRenderer? = null
    /** LUT textures; -1 until loaded. A LUT asset that fails to load keeps its slot at -1. */
    @JvmField val textureIds = intArrayOf(-1, -1)

    /**
     * Each helper is created only when still null, so repeated calls allocate nothing new. Both
     * LUTs are loaded whatever the mode.
     */
    fun setMode(mode: Mode) {
        this.mode = mode
        when (mode) {
            Mode.MODE_WB, Mode.MODE_SKIN_WB -> {
                if (filterHolder == null) filterHolder = FilterHolder()
                if (quadHolder == null) quadHolder = QuadHolder()
                if (shaderI == null) shaderI = EffectFilter(3)
            }
            Mode.MODE_SKIN_COLOR -> {
                if (colorProgram == null) colorProgram = ColorProgramHolder()
                if (hslParams == null) hslParams = HslParams()
                if (shaderC == null) shaderC = SkinToneFilter()
            }
        }
        if (shaderA == null) shaderA = BeautyFilter(1)
        if (blur == null) blur = GaussianBlur()
        if (lutShader == null) lutShader = QuadRenderer()
        loadLut(0, "shader/cold_white.jpg")
        loadLut(1, "shader/black_golden.jpg")
    }

    /**
     * Does nothing once the slot holds a texture. A missing asset leaves -1 and is retried on the
     * next setMode call. The bitmap is recycled after upload, so only the GL texture keeps the
     * image.
     */
    private fun loadLut(index: Int, asset: String) {
        if (textureIds[index] != -1) return
        val bitmap = EncryptShaderUtil.instance.getImageFromAsset(asset) ?: return
        textureIds[index] = GlUtil.loadTexture(bitmap)
        bitmap.recycle()
    }

    /**
     * Shrinks the input to a 360 px long side and blurs it; the caller releases the input and the
     * returned texture.
     */
    fun renderPass(input: GlTexture): TextureCache.CachedTexture {
        val pool = framebufferManager!!
        // The long side is capped at 360 px and small inputs are never enlarged. For example,
        // 1440x1080 gives a scale of 0.25 and 360x270, while 200x100 keeps a scale of 1.
        val scale = min(1.0f, 360.0f / max(input.width, input.height))
        val dstWidth = Math.round(input.width * scale)
        val dstHeight = Math.round(input.height * scale)
        val smallTexture = pool.obtainTexture(dstWidth, dstHeight)
        // The quad renderer draws the input into the small texture, so this copy is also the
        // downscale.
        pool.attachTexture(smallTexture)
        lutShader!!.draw(input.textureId, null, null)
        pool.bindFramebuffer()
        val tempTexture = pool.obtainTexture(dstWidth, dstHeight)
        val blurred = pool.obtainTexture(dstWidth, dstHeight)
        val gaussian = blur!!
        gaussian.sourceTexture = smallTexture
        gaussian.tempTexture = tempTexture
        gaussian.targetTexture = blurred
        gaussian.radius = 5
        gaussian.sigma = 5.0f
        // Texel sizes are one destination pixel in texture coordinates (1/360 for a 360 px side),
        // so the radius is counted in pixels of the small image.
        gaussian.texelWidth = 1.0f / dstWidth
        gaussian.texelHeight = 1.0f / dstHeight
        gaussian.render()
        // Only the intermediates are freed here, and the blurred result goes back to the caller.
        smallTexture.release()
        tempTexture.release()
        return blurred
    }
}
