/*
 * Retouches a camera frame held in a GPU texture and returns a new texture. The face stage runs
 * only when landmarks are found, and color tuning always follows. applyBeauty first calls
 * ensureFilters, which lazily builds the filter objects kept in the lateinit fields. It then reads
 * the first face's landmark floats and four box values from the InstanceCache entry for the given
 * path. From these it derives a face quad and a solved region, and runs the enabled passes in a
 * fixed order. Each pass reads the running texture, renders into one taken from the GlContext pool
 * and releases the previous one. applyTuning then applies white balance and contrast, saturation
 * and exposure. All work issues GL calls, so a GL context must be current on the calling thread.
 */
package app.beauty.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.GLES30
import android.util.Log
import app.blur.FaceMorphRenderer
import app.blur.QuadRenderer
import app.beauty.FaceMaskLoader
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBeautyState
import app.dispatch7.SizedTextureCallback
import app.filter5.GLLutTexture
import app.shader2.BlendShaderFilter
import filter.EffectFilter
import app.filter.shader2.ContrastFilter
import app.filter.shader2.ExposureFilter
import app.filter.shader2.SaturationFilter
import app.filter5.BeautyFilter
import app.filter5.EdgeFilter
import app.filter5.EffectPipeline2
import app.filter5.GaussianBlur
import app.filter5.IntensityFilter2
import app.filter5.MaskedQuadFilter
import app.filter5.PassThroughFilter
import app.filter5.QuadFilter
import app.filter5.RenderPass
import app.filter5.ShaderFilter
import app.filter5.SoftLightFilter
import app.filter5.TextureDrawer
import app.filter6.FaceSolver
import filters.SkinToneFilter
import app.gl.filter2.BlurPipeline
import app.gl.filter2.BlurUniforms
import app.gl.filter2.ChannelMixUniforms
import app.gl.filter2.ColorProgramHolder
import app.gl.filter2.EyeFilterProgram
import app.gl.filter2.EyeParams
import app.gl.filter2.EyeUniformSetter
import app.gl.filter2.FilterHolder
import app.gl.filter2.GlowFilter
import app.gl.filter2.HslParams
import app.gl.filter2.IntensityRenderer
import app.filter5.LutBindAction
import app.gl.filter2.QuadHolder
import app.gl.filter2.SharpenRenderer
import app.gl.filter2.TeethWhitenFilter
import app.gl6.GlContext
import app.gl6.GlTexture
import app.imageutils.CommonUtils
import app.dalnoza.DalnoZaUtils
import app.reshape.InstanceCache
import app.shader.asset.EncryptedAssetLoader
import app.vision.CoordUtil
import app.vision.LandmarkUtil
import cache.BitmapLruCache
import com.weltetec.moledetect.YOLOXDetector
import com.prilaren.beautycam.entity.detect.PTMoleSegment
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.utils.EncryptShaderUtil
import dispatch.DeviceUtils
import egl.GlResources
import gl3.IdentityMatrix
import geometry.PointMath
import geometry2.GeometryUtils
import glread.PixelReader
import media.packet.PacketWriter
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Rect
import render.TextureMaskCallback
import tracking2.ModelHolder
import util.RatioFocusCallback
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min

class BeautyProcessor {


    /**
     * Always built by ensureFilters; it is handed to FaceMaskLoader and used as the acne filter's
     * morphProgram, so both depend on it having received the solved face region through setData
     * first.
     */
    lateinit var colorFilter: QuadFilter

    /**
     * Always built by ensureFilters; it gets the same solved face region as colorFilter, plus the
     * first model holder's frame as maskInput (null when no holder was built).
     */
    lateinit var faceFilter: MaskedQuadFilter

    /**
     * Built only once beautyInfo.isAdjusted(1) has been true; the teeth pass reads it whenever
     * teethIntensity is positive, so that pass relies on the flag and the intensity agreeing,
     * since reading an uninitialized lateinit throws.
     */
    lateinit var teethFilter: TeethWhitenFilter

    /**
     * Built when isAdjusted(2); the eye-bag pass sets the face-region coordinates on its five
     * programs every frame and writes eye centers and radii into it before iterating.
     */
    lateinit var eyebagFilter: EyeParams

    /**
     * Built when isAdjusted(3); used by the nasolabial pass, which also reads its supported flag
     * to choose the working resolution.
     */
    lateinit var nasolabialFilter: BlurPipeline

    /**
     * Built when isAdjusted(17); its bounds, eyeRadius, leftEye and rightEye arrays are
     * overwritten in place on every eye-brightening pass.
     */
    lateinit var eyesBrightenFilter: EyeFilterProgram

    /**
     * Built when isAdjusted(11); the lips pass reuses the same region layout that the teeth pass
     * builds with buildRegion3.
     */
    lateinit var lipsBrightenFilter: SharpenRenderer

    lateinit var skinTextureFilter: IntensityRenderer

    /**
     * Built when isAdjusted(0); its glow params are reset to alpha 1.0 and intensity 0.75 on each
     * smoothing pass, so values set elsewhere do not persist.
     */
    lateinit var smoothFilter: GlowFilter

    /**
     * Built when either isAdjusted(9) or isAdjusted(7) holds; the matte pass runs when
     * highlightIntensity or matteIntensity is positive.
     */
    lateinit var matteFilter: EffectPipeline2

    lateinit var blurFilter: EdgeFilter

    /**
     * Built once, with its mode set to MODE_WB, its helper objects and its two LUT textures;
     * applyTuning reads its level, mode and textureIds.
     */
    lateinit var whiteBalanceFilter: SkinBeautyRenderer

    /**
     * Built when isAdjusted(5); the acne pass feeds it the face quad, the region scales and a spot
     * mask, and applySydeZa produces the pass output.
     */
    lateinit var acneFilter: FaceMorphRenderer

    /**
     * Built alongside acneFilter; it combines the acne spot mask with the blurred mole mask when
     * mole detection produced a bitmap.
     */
    lateinit var acneShader: BlendShaderFilter

    /** The acne pass's smoothing shader; nothing in this version makes it, release clears it. */
    var acneSmoothFilter: BlendShaderFilter? = null

    lateinit var sharpenFilter: PassThroughFilter

    lateinit var grainFilter: ShaderFilter

    /**
     * Contrast, saturation and exposure filters are always built and run in that order by
     * applyTuning, each reading the previous one's output.
     */
    lateinit var tuningFilterA: ContrastFilter

    lateinit var tuningFilterB: SaturationFilter

    lateinit var tuningFilterC: ExposureFilter

    /**
     * Built when isAdjusted(22); the clarity pass binds the unblurred texture and its blurred copy
     * to this program with the intensity uniform.
     */
    lateinit var clarityFilter: IntensityFilter2

    /**
     * Image cache for LUT assets such as the teeth LUT; misses are filled through
     * AssetBitmapSource.loadBitmap.
     */
    lateinit var imageProvider: AssetBitmapSource

    lateinit var softenFilter: SoftLightFilter

    /**
     * Created on the first clarity pass rather than in ensureFilters, and reused afterwards with
     * its source, temp and target textures replaced each time.
     */
    lateinit var highPassFilter: GaussianBlur

    /**
     * Always built; at the end of the face stage it draws the original input and the retouched
     * result together into a fresh texture, with flipped forced to false.
     */
    lateinit var blendFilter: TextureDrawer

    /**
     * Created on the first acne pass; it copies the current texture into a possibly smaller
     * texture so that its pixels can be read back for mole detection.
     */
    lateinit var landmarkFilter: QuadRenderer


    /**
     * The single settings object both ensureFilters and the render methods read; its isAdjusted
     * flags decide which filters exist, and its intensities decide which passes run.
     */
    val beautyInfo = BeautyInfo()

    init {
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * Safe to call repeatedly: every field is assigned only when not yet initialized, so each call
     * after the first only adds filters for newly adjusted features and never rebuilds or frees
     * existing ones. Conditional filters, once made, stay for the processor's life even if the
     * feature is later switched off.
     */
    fun ensureFilters() {
        if (!this::colorFilter.isInitialized) {
            colorFilter = QuadFilter()
        }
        if (!this::faceFilter.isInitialized) {
            faceFilter = MaskedQuadFilter()
        }
        if (!this::softenFilter.isInitialized) {
            softenFilter = SoftLightFilter()
        }
        if (!this::blendFilter.isInitialized) {
            blendFilter = TextureDrawer()
        }
        if (!this::blurFilter.isInitialized) {
            blurFilter = EdgeFilter()
        }
        if (!this::grainFilter.isInitialized) {
            grainFilter = ShaderFilter()
        }
        if (!this::sharpenFilter.isInitialized) {
            sharpenFilter = PassThroughFilter()
        }
        val beautyInfo = beautyInfo

        if (beautyInfo.isAdjusted(1)) {
            if (!this::teethFilter.isInitialized) {
                teethFilter = TeethWhitenFilter()
            }
        }

        if (beautyInfo.isAdjusted(2)) {
            if (!this::eyebagFilter.isInitialized) {
                eyebagFilter = EyeParams()
            }
        }

        if (beautyInfo.isAdjusted(3)) {
            if (!this::nasolabialFilter.isInitialized) {
                nasolabialFilter = BlurPipeline()
            }
        }

        if (beautyInfo.isAdjusted(5)) {
            if (!this::acneFilter.isInitialized) {
                acneFilter = FaceMorphRenderer()
            }
            if (!this::acneShader.isInitialized) {
                acneShader = BlendShaderFilter(1)
            }
        }
        if (beautyInfo.isAdjusted(17)) {
            if (!this::eyesBrightenFilter.isInitialized) {
                eyesBrightenFilter = EyeFilterProgram()
            }
        }
        if (beautyInfo.isAdjusted(11)) {
            if (!this::lipsBrightenFilter.isInitialized) {
                lipsBrightenFilter = SharpenRenderer()
            }
        }
        if (beautyInfo.isAdjusted(0)) {
            if (!this::smoothFilter.isInitialized) {
                smoothFilter = GlowFilter()
            }
        }
        if (beautyInfo.isAdjusted(6)) {
            if (!this::skinTextureFilter.isInitialized) {
                skinTextureFilter = IntensityRenderer()
            }
        }
        // The matte filter serves two settings, matching the matte pass, which runs when either
        // highlightIntensity or matteIntensity is positive.
        if (beautyInfo.isAdjusted(9) || beautyInfo.isAdjusted(7)) {
            if (!this::matteFilter.isInitialized) {
                matteFilter = EffectPipeline2()
            }
        }

        if (beautyInfo.isAdjusted(22)) {
            if (!this::clarityFilter.isInitialized) {
                clarityFilter = IntensityFilter2()
            }
        }

        // Everything in this block runs only when the white-balance renderer is first created;
        // because mode is set to MODE_WB just before the when, the MODE_WB branch is the one taken
        // here.
        if (!this::whiteBalanceFilter.isInitialized) {
            whiteBalanceFilter = SkinBeautyRenderer()
            whiteBalanceFilter.mode = SkinBeautyRenderer.Mode.MODE_WB

            when (whiteBalanceFilter.mode) {
                SkinBeautyRenderer.Mode.MODE_WB, SkinBeautyRenderer.Mode.MODE_SKIN_WB -> {
                    if (whiteBalanceFilter.filterHolder == null) {
                        whiteBalanceFilter.filterHolder = FilterHolder()
                    }
                    if (whiteBalanceFilter.quadHolder == null) {
                        whiteBalanceFilter.quadHolder = QuadHolder()
                    }
                    if (whiteBalanceFilter.shaderI == null) {
                        whiteBalanceFilter.shaderI = EffectFilter(3)
                    }
                }
                SkinBeautyRenderer.Mode.MODE_SKIN_COLOR -> {
                    if (whiteBalanceFilter.colorProgram == null) {
                        whiteBalanceFilter.colorProgram = ColorProgramHolder()
                    }
                    if (whiteBalanceFilter.hslParams == null) {
                        whiteBalanceFilter.hslParams = HslParams()
                    }
                    if (whiteBalanceFilter.shaderC == null) {
                        whiteBalanceFilter.shaderC = SkinToneFilter()
                    }
                }
                else -> {}
            }

            // These three helpers are used by applyTuning regardless of mode: blur softens a
            // downscaled tinted copy, and lutShader draws the downscale.
            if (whiteBalanceFilter.shaderA == null) {
                whiteBalanceFilter.shaderA = BeautyFilter(1)
            }
            if (whiteBalanceFilter.blur == null) {
                whiteBalanceFilter.blur = GaussianBlur()
            }
            if (whiteBalanceFilter.lutShader == null) {
                whiteBalanceFilter.lutShader = QuadRenderer()
            }
            // A slot value of -1 marks a LUT that is not yet loaded. Since this check sits inside
            // the one-time creation block, a null bitmap leaves the slot at -1 for this
            // processor's life. Slot 0 is later chosen when the white-balance level is above 0.5,
            // and slot 1 otherwise.
            if (whiteBalanceFilter.textureIds[0] == -1) {
                val bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/cold_white.jpg")
                if (bitmap != null) {
                    whiteBalanceFilter.textureIds[0] = GlUtil.loadTexture(bitmap)
                    // The bitmap is recycled as soon as loadTexture returns, so loadTexture has to
                    // finish reading it before then.
                    bitmap.recycle()
                }
            }
            if (whiteBalanceFilter.textureIds[1] == -1) {
                val bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/black_golden.jpg")
                if (bitmap != null) {
                    whiteBalanceFilter.textureIds[1] = GlUtil.loadTexture(bitmap)
                    bitmap.recycle()
                }
            }
        }
        if (!this::tuningFilterA.isInitialized) {
            tuningFilterA = ContrastFilter()
        }
        if (!this::tuningFilterB.isInitialized) {
            tuningFilterB = SaturationFilter()
        }
        if (!this::tuningFilterC.isInitialized) {
            tuningFilterC = ExposureFilter()
        }
        if (!this::imageProvider.isInitialized) {
            // Created with 10 as the BitmapLruCache size argument; it is passed to FaceMaskLoader
            // and read directly for the teeth LUT.
            imageProvider = AssetBitmapSource(10)
        }
    }


    /**
     * Cache whose misses are loaded with EncryptShaderUtil.instance.getImageFromAsset(path); a
     * null result from that call becomes the cache's miss value.
     */
    class AssetBitmapSource(size: Int) : BitmapLruCache(size) {
        override fun loadBitmap(path: String): Bitmap? {
            return EncryptShaderUtil.instance.getImageFromAsset(path)
        }
    }

    /**
     * Filled once, from DalnoZaUtils.renderModelG, the first time a face frame is read while the
     * list is empty; it is never cleared here, and only element 0 is used, as
     * faceFilter.maskInput.
     */
    val modelHolders: ArrayList<ModelHolder> = ArrayList()

    /**
     * Returns null for a null input, and returns the input itself, untouched, when rendering is
     * disabled or nothing is adjusted. Otherwise it returns the texture produced by applyTuning,
     * and the input's reference is released before returning. When the face stage cannot run
     * because there is no cached sequence, no face adjustment or no readable frame, only color
     * tuning is applied.
     */
    fun applyBeauty(texture: GlTexture?, path: String?): GlTexture? {
        if (texture == null) {
            return null
        } else {
            ensureFilters()
            val debugParam = beautyInfo
            if (debugParam.disableRender || !debugParam.isAdjusted) return texture
        }
        var result: GlTexture = texture
        // The instance is looked up by path and may be null; empty is true when it has no frame
        // sequence or the sequence holds zero frames, and in that case the whole face stage is
        // skipped.
        val instance = InstanceCache.getOrCreate(path)
        val sequence = instance?.frameSequence
        val empty = sequence == null || sequence.count == 0

        // glFinish blocks until every GL command issued so far has completed, so the face passes
        // start on a fully rendered input.
        GLES20.glFinish()
        if (!empty) {
            ensureFilters()
            val faceSequence = instance?.frameSequence
            // Even with a non-empty sequence, face passes need isFaceAdjusted; without it, result
            // is still the input and the code falls through to tuning.
            if (faceSequence != null && faceSequence.count != 0 && beautyInfo.isFaceAdjusted) {
                // getFrame fills data with the landmark floats (indices up to 205 are read below)
                // and extra with four face-box values. If it returns false, every face pass is
                // skipped.
                val data = FloatArray(212)
                val extra = FloatArray(4)
                if (faceSequence.getFrame(0, data, extra)) {
                    if (modelHolders.isEmpty()) {
                        val buffers = DalnoZaUtils.renderModelG
                        if (buffers != null) {
                            for (i in 0 until buffers.count) {
                                val values = buffers.flags[i]
                                val buffer = buffers.buffers[i]
                                // Each buffer becomes a single-channel texture: GL_R8 with GL_RED
                                // and GL_UNSIGNED_BYTE data means one byte per texel, and these
                                // are OpenGL ES 3.0 formats.
                                val `object` = GlTexture(
                                        GLES20.GL_TEXTURE_2D,
                                        0,
                                        GLES30.GL_R8, buffer.count, buffer.size, 0,
                                        GLES30.GL_RED, GLES20.GL_UNSIGNED_BYTE,
                                        ByteBuffer.wrap(buffer.bytes)
                                )
                                val holder = ModelHolder()
                                holder.frame = PacketWriter(buffer.values, `object`)
                                modelHolders.add(holder)
                            }
                        }
                    }

                    val frame8 = faceSequence.frames[0]

                    // faceBox is built from extra before the normalize calls below, so it reflects
                    // extra as getFrame filled it, while data and extra are used normalized from
                    // here on.
                    val faceBox =
                            app.dispatch6.CommonUtils.toRectF(extra)

                    CoordUtil.normalize(data)
                    CoordUtil.normalize(extra)
                    val framebuffer = GlContext.currentManager()

                    // The box is widened by 40% of its width on each side, 70% of its height
                    // upward and 30% downward, then clamped to 0..1. For example, box (0.3, 0.2,
                    // 0.7, 0.6) gives x = 0.16, y = 0.28 and y2 = 0.12, so the rectangle is (0.14,
                    // 0, 0.86, 0.72), with the top clamped from -0.08.
                    val x: Float = faceBox.width() * 0.4f
                    val y: Float = faceBox.height() * 0.7f
                    val y2: Float = faceBox.height() * 0.3f
                    val rectF = RectF(
                            max(faceBox.left - x, 0.0f),
                            max(faceBox.top - y, 0.0f),
                            min(faceBox.right + x, 1.0f),
                            min(faceBox.bottom + y2, 1.0f)
                    )
                    val width = texture.width
                    val height = texture.height
                    val fWidth = width.toFloat()
                    val fHeight = height.toFloat()
                    // Each edge is snapped to a whole pixel and converted back to a fraction. For
                    // example, width 1080 and left 0.14 gives 151.2, which rounds to 151, so left
                    // becomes about 0.13981.
                    rectF.left = Math.round(rectF.left * fWidth) * 1.0f / fWidth
                    rectF.right = Math.round(rectF.right * fWidth) * 1.0f / fWidth
                    rectF.top = Math.round(rectF.top * fHeight) * 1.0f / fHeight
                    rectF.bottom = Math.round(rectF.bottom * fHeight) * 1.0f / fHeight
                    // These are the quad's corner texture coordinates in triangle-strip order
                    // (top-left, top-right, bottom-left, bottom-right). Y is flipped with 1 -
                    // value, so a top of 0 becomes 1.
                    val coords = floatArrayOf(
                            rectF.left, 1 - rectF.top, rectF.right, 1 - rectF.top,
                            rectF.left, 1 - rectF.bottom, rectF.right, 1 - rectF.bottom,
                            )

                    val vertexes = FloatArray(8)

                    // Maps each 0..1 coordinate to clip space -1..1 with v = c * 2 - 1; for
                    // example 0.14 becomes -0.72 and 1 becomes 1.
                    for (i in vertexes.indices) {
                        vertexes[i] = (coords[i] * 2 - 1)
                    }

                    // applyConstraints and normalizeFace act on the same region object, and
                    // filterRegion is only another reference to it. Both filters therefore receive
                    // the region after normalizeFace; its scaleX and scaleY are read again by the
                    // acne pass.
                    val region = FaceSolver.solve(
                            fWidth,
                            fHeight,
                            data,
                            extra
                    )
                    FaceSolver.applyConstraints(region)
                    val filterRegion = region
                    FaceSolver.normalizeFace(region)
                    colorFilter.setData(filterRegion)
                    faceFilter.setData(filterRegion)
                    if (modelHolders.size > 0) {
                        faceFilter.maskInput = modelHolders[0].frame
                    } else {
                        faceFilter.maskInput = null
                    }

                    // The input is retained because later steps still sample it by the textureId
                    // captured below: the teeth LUT draw and blend, and the final blend with
                    // blendFilter.
                    texture.retain()
                    // FaceMaskLoader gives the passes masks by key through loadMask, sized to the
                    // frame, and the face model used by smoothing; it draws through the pool and
                    // filters given here.
                    val helper = FaceMaskLoader(
                            frame8, width, height,
                            framebuffer,
                            imageProvider,
                            colorFilter, faceFilter,
                            )

                    val teethState = beautyInfo.teethIntensity
                    // current carries the running image through the teeth, eye-bag, clarity and
                    // nasolabial passes; after the acne step the chain continues in result.
                    // textureId stays the unretouched input's id throughout.
                    var current: GlTexture = texture
                    val textureId = texture.textureId
                    if (teethState > 0) {
                        // rate divides the distance between two landmark points (data 196/197 and
                        // 204/205) by the distance between the two extra corner points, so it does
                        // not depend on face size. For example, d1 = 0.5 and d2 = 0.005 give 0.01,
                        // which is at or below 0.015, so the teeth pass is skipped.
                        val d1 =
                                DeviceUtils.distance(extra[0], extra[1], extra[2], extra[3])
                        val d2 = DeviceUtils.distance(
                                data[196],
                                data[197],
                                data[204],
                                data[205]
                        )
                        val rate = d2 / d1
                        if (rate > 0.015f) {
                            val region = CommonUtils.buildRegion3(
                                    width,
                                    height,
                                    data
                            )
                            val teeth = teethFilter
                            val stream = region.stream as FloatArray
                            val buffer = region.buffer as FloatArray
                            val coordHolder = teeth.coords
                            coordHolder.vertexes = stream
                            coordHolder.textureCoords = buffer
                            teeth.framebufferPool = framebuffer
                            val intensity = beautyInfo.teethIntensity * 0.8f
                            val lutTexture = imageProvider.get("gl_texture_res/teeth_lut.jpg")
                            val teethMask = helper.loadMask("f05aaeb6d2cca834d5ad6ee153a89135", width, height, 0, 4, true)
                            // Two draws: first the LUT-mapped input is drawn over the region mesh
                            // into whitened, then blender mixes the original, whitened and the
                            // teeth mask at 0.8 times the teeth intensity into a new current
                            // texture.
                            val whitened = teeth.framebufferPool.obtainTexture(width, height)
                            val lut = GLLutTexture(lutTexture, false)
                            teeth.framebufferPool.attachTexture(whitened)
                            // Both shader passes are compiled once and cached on coordHolder;
                            // later frames only update their coordinates.
                            if (coordHolder.renderPass == null) {
                                coordHolder.renderPass = RenderPass(
                                        EncryptedAssetLoader.loadShaderAsset("cb3b3d23ff71598d6dac1ebb19df09b9"),
                                        EncryptedAssetLoader.loadShaderAsset("08118ede28aa4136ef24b0c5ccd3c67d")
                                )
                            }
                            val pass = coordHolder.renderPass
                            if (coordHolder.maskPass == null) {
                                coordHolder.maskPass = RenderPass(
                                        EncryptedAssetLoader.loadShaderAsset("cb3b3d23ff71598d6dac1ebb19df09b9"),
                                        EncryptedAssetLoader.loadShaderAsset("4f48e72821976ff2b4736ab613ed0fb1")
                                )
                            }
                            pass?.setCoords(coordHolder.vertexes, coordHolder.textureCoords)
                            pass?.draw(LutBindAction(textureId, lut))
                            // Every pass here keeps the same order: take a texture from the pool,
                            // attach it, draw, then call bindFramebuffer. Changing that order
                            // would send the draw to a different target.
                            teeth.framebufferPool.bindFramebuffer()
                            lutTexture.release()
                            current = teeth.framebufferPool.obtainTexture(width, height)
                            teeth.framebufferPool.attachTexture(current)
                            teeth.blender.blend(texture.textureId, intensity, whitened.textureId, teethMask.textureId, 3)
                            teeth.framebufferPool.bindFramebuffer()
                            whitened.release()
                            teethMask.release()
                            texture.release()
                        }
                    }

                    // The eye-bag pass masks current with the eye mask, blurs that by box size,
                    // and builds a 640-wide downsample of current that is combined back into
                    // upscaled. It then refines the blur three times around the eye points and
                    // mixes the refined blur into current through the eye-bag mask at
                    // eyebagIntensity.
                    if (beautyInfo.eyebagIntensity > 0) {
                        val region = CommonUtils.buildRegion1(
                                width,
                                height,
                                data
                        )

                        val eye = eyebagFilter
                        val stream = region.stream as FloatArray
                        val buffer = region.buffer as FloatArray
                        // All five eye programs share the same mesh from buildRegion1, so they
                        // draw only over that region.
                        eye.shaderCache.program.setCoords(stream, buffer)
                        eye.defaultProgram.setCoords(stream, buffer)
                        eye.leftProgram.setCoords(stream, buffer)
                        eye.rightProgram.setCoords(stream, buffer)
                        eye.radiusProgram.setCoords(stream, buffer)
                        eye.framebufferPool = framebuffer
                        val eyebagIntensity = beautyInfo.eyebagIntensity
                        val boxSize = floatArrayOf(faceBox.width(), faceBox.height())
                        val eyebagMask = helper.loadMask("e3cc99c74dd96611776d49cb50f63c3e", width, height, 0, 1, true)
                        val eyeMask = helper.loadMask("416dcf4a99587ab0a52ba5f572909974", width, height, 0, 1, true)
                        val masked = eye.framebufferPool.obtainTexture(width, height)
                        eye.framebufferPool.attachTexture(masked)
                        val maskPass = eye.shaderCache.program
                        maskPass.draw(TextureMaskCallback(current, eyeMask))
                        eye.framebufferPool.bindFramebuffer()
                        eyeMask.release()
                        var blurred = eye.framebufferPool.obtainTexture(width, height)
                        eye.framebufferPool.attachTexture(blurred)
                        val blurPass = eye.rightProgram
                        blurPass.draw(SizedTextureCallback(3, masked, boxSize))
                        eye.framebufferPool.bindFramebuffer()
                        masked.release()
                        // The downsample keeps the frame's aspect ratio at width 640, rounding its
                        // height up; for example a 1080x1920 frame gives 640 / 1080 * 1920 ≈
                        // 1137.8, so it becomes 640x1138.
                        val smallHeight = Math.ceil((640.0f / fWidth * fHeight).toDouble()).toInt()
                        val small = eye.framebufferPool.obtainTexture(640, smallHeight)
                        eye.framebufferPool.attachTexture(small)
                        val downscalePass = eye.defaultProgram
                        downscalePass.draw(BlurUniforms(current.textureId))
                        eye.framebufferPool.bindFramebuffer()
                        val upscaled = eye.framebufferPool.obtainTexture(width, height)
                        eye.framebufferPool.attachTexture(upscaled)
                        val upscalePass = eye.leftProgram
                        upscalePass.draw(TextureMaskCallback(current, small))
                        eye.framebufferPool.bindFramebuffer()
                        small.release()
                        // Landmarks 74 and 77 give the two centers, and their distances to 73 and
                        // 76 give the radii. Centers are scaled to pixels per axis, while both
                        // radii are halved and scaled by the frame height. For example, a distance
                        // of 0.04 at height 1920 gives a radius of 38.4.
                        val leftEye = EyeParams.toScreenPoint(74, data)
                        val rightEye = EyeParams.toScreenPoint(77, data)
                        val leftRadius = DeviceUtils.pointDistance(leftEye, EyeParams.toScreenPoint(73, data))
                        val rightRadius = DeviceUtils.pointDistance(rightEye, EyeParams.toScreenPoint(76, data))
                        eye.leftEye = floatArrayOf(leftEye.x * fWidth, leftEye.y * fHeight)
                        eye.rightEye = floatArrayOf(rightEye.x * fWidth, rightEye.y * fHeight)
                        eye.eyeRadius = floatArrayOf(
                                (leftRadius * 0.5).toFloat() * fHeight,
                                (rightRadius * 0.5).toFloat() * fHeight
                        )
                        // Ping-pong loop: each iteration renders into a fresh texture from the
                        // previous blurred one and releases the old one, so exactly one blurred
                        // texture is alive when the loop ends.
                        for (i in 0 until 3) {
                            val next = eye.framebufferPool.obtainTexture(width, height)
                            eye.framebufferPool.attachTexture(next)
                            val iteratePass = eye.radiusProgram
                            iteratePass.draw(EyeUniformSetter(eye, blurred, upscaled, width, height))
                            eye.framebufferPool.bindFramebuffer()
                            blurred.release()
                            blurred = next
                        }
                        val eyebagResult = eye.framebufferPool.obtainTexture(width, height)
                        eye.framebufferPool.attachTexture(eyebagResult)
                        eye.helper.renderFrame(current.textureId, eyebagIntensity, blurred.textureId, eyebagMask.textureId, 1)
                        eye.framebufferPool.bindFramebuffer()
                        blurred.release()
                        eyebagMask.release()
                        upscaled.release()
                        current.release()
                        current = eyebagResult
                    }

                    // Clarity blurs a copy of current and mixes current with that blur in
                    // clarityFilter at clarityIntensity; the pass output takes current's place.
                    if (beautyInfo.clarityIntensity > 0) {
                        current.retain()
                        val beforeBlur = current.width
                        val afterBlur = current.height
                        val sourceBlur = max(beforeBlur, afterBlur).toFloat()
                        // The blur radius grows with the long side in whole steps of 720,
                        // truncated and never below 1. For example, 1920 gives 2.67, which becomes
                        // 2, while 1080 and 700 both give 1.
                        val scaleBlur = (if (sourceBlur > 720.0f) sourceBlur / 720.0f else 1.0f).toInt()
                        val blurPool = GlContext.currentManager()
                        val framebuffer0 = blurPool.obtainTexture(beforeBlur, afterBlur)
                        val framebuffer1 = blurPool.obtainTexture(beforeBlur, afterBlur)
                        if (!this::highPassFilter.isInitialized) {
                            highPassFilter = GaussianBlur()
                        }
                        val blur = highPassFilter
                        blur.sourceTexture = current
                        blur.tempTexture = framebuffer0
                        blur.targetTexture = framebuffer1
                        blur.radius = scaleBlur
                        blur.sigma = 2.0f
                        blur.texelWidth = 1.0f / beforeBlur
                        blur.texelHeight = 1.0f / afterBlur
                        blur.render()
                        framebuffer0.release()
                        // The output texture is obtained from the pool with acquireTextureFor,
                        // passing the original input texture rather than the blurred size.
                        val softlightTexture = framebuffer.acquireTextureFor(texture)
                        framebuffer.attachTexture(softlightTexture)

                        val f = clarityFilter
                        val intense = beautyInfo.clarityIntensity
                        val tex1 = current.textureId
                        val tex2 = framebuffer1.textureId
                        // glUniform1f applies to the program currently in use, so glUseProgram
                        // must come before the uniform is set; the two textures go to units 0 and
                        // 1 under the named samplers.
                        GLES20.glUseProgram(f.programHandle)
                        f.bindTexture(tex1, 0, "inputImageTexture")
                        f.bindTexture(tex2, 1, "inputImageTexture2")
                        GLES20.glUniform1f(f.intensityLocation, intense)
                        f.draw()
                        framebuffer.bindFramebuffer()

                        current.release()
                        framebuffer1.release()
                        framebuffer.releaseTexture(current)
                        current = softlightTexture
                    }

                    // The nasolabial pass blurs current twice at reduced resolution, with factors
                    // 0.5 and 3.0, and mixes current, both blurs and the mask at
                    // nasolabialIntensity into a full-size output.
                    if (beautyInfo.nasolabialIntensity > 0) {
                        val region = CommonUtils.buildRegion2(
                                width,
                                height,
                                data
                        )
                        val naso = nasolabialFilter
                        naso.blurStepPass.updateCoords(region.stream as FloatArray, region.buffer as FloatArray)
                        naso.renderer = framebuffer
                        val nasolabialIntensity = beautyInfo.nasolabialIntensity
                        val mask = helper.loadMask("e3cc99c74dd96611776d49cb50f63c3e", width, height, 0, 4, true)
                        // The working size caps the long side at 720, or at 360 when the filter
                        // reports no support. For example, a supported 1080x1920 frame gives scale
                        // 720 / 1920 = 0.375, so the blurs run at 405x720.
                        val maxSize = if (!naso.supported) 360.0f else 720.0f
                        val longSide = max(width, height).toFloat()
                        val scale = if (longSide > maxSize) maxSize / longSide else 1.0f
                        val scaledWidth = (fWidth * scale).toInt()
                        val scaledHeight = (scale * fHeight).toInt()
                        val fineBlur = naso.blur(current, scaledWidth, scaledHeight, 0.5f)
                        val coarseBlur = naso.blur(current, scaledWidth, scaledHeight, 3.0f)
                        val output = naso.renderer.obtainTexture(width, height)
                        naso.renderer.attachTexture(output)
                        val mixPass = naso.programs
                        mixPass.draw(ChannelMixUniforms(current, fineBlur, coarseBlur, mask, nasolabialIntensity))
                        naso.renderer.bindFramebuffer()
                        mask.release()
                        fineBlur.release()
                        coarseBlur.release()
                        current.release()
                        current = output
                    }

                    // Unlike the other passes, this one is gated by isAdjusted(5), not by an
                    // intensity above zero. When it is skipped, result simply takes current.
                    if (beautyInfo.isAdjusted(5)) {
                        acneFilter.setCoordinates(vertexes, coords)
                        val acne = acneFilter
                        acne.morphProgram = colorFilter
                        val scaleX = region.scaleX
                        val scaleY = region.scaleY
                        acne.widthRatio = scaleX
                        acne.heightRatio = scaleY
                        // createSpotTexture returns a texture id, not a GlTexture; it is later
                        // bound directly as a sampler input or passed to applySydeZa.
                        val acneMask = acne.createSpotTexture(0, current.textureId, width, height, scaleX, scaleY, vertexes, coords)
                        var maskWidth = current.width
                        var maskHeight = current.height
                        // The readback copy has its long side capped at 2000 while keeping the
                        // aspect ratio; for example 3000x4000 gives ratio 0.5, so the copy is
                        // 1500x2000.
                        val maxSide = max(maskWidth, maskHeight)
                        if (maxSide > 2000) {
                            val ratio = 2000 * 1.0f / maxSide
                            maskWidth = Math.round(maskWidth * ratio)
                            maskHeight = Math.round(maskHeight * ratio)
                        }
                        val readPool = GlContext.currentManager()
                        val readTexture = readPool.obtainTexture(maskWidth, maskHeight)
                        readPool.attachTexture(readTexture)
                        if (!this::landmarkFilter.isInitialized) {
                            landmarkFilter = QuadRenderer()
                        }
                        landmarkFilter.draw(current.textureId, GlResources.VERTEX_COORDS, GlResources.TEX_MATRIX)
                        readPool.bindFramebuffer()
                        // The readback holds RGBA bytes, four per pixel, which is why the byte
                        // array is width * height * 4 and why the Mat below is CV_8UC4.
                        val pixels = PixelReader.readPixels(readTexture.textureId, maskWidth, maskHeight)
                        val bytes = ByteArray(maskWidth * maskHeight * 4)
                        (pixels as Buffer).position(0)
                        pixels.get(bytes)
                        readPool.releaseTexture(readTexture)
                        val moleSequence = instance?.frameSequence

                        // Detect moles inside each face box and paint them into a mask bitmap
                        var bitmap: Bitmap? = null
                        try {
                            // Detection runs only if the network initializes and faces exist. Any
                            // Throwable along the way, from OpenCV, bitmaps or the detector,
                            // leaves bitmap null, and the acne pass then uses only its own spot
                            // mask.
                            if (YOLOXDetector.initNet() && moleSequence != null) {
                                val faceCount = moleSequence.count
                                if (faceCount > 0) {
                                    val mat = Mat(maskHeight, maskWidth, CvType.CV_8UC4)
                                    mat.put(0, 0, bytes)
                                    val fitSize = FloatArray(2)
                                    fitSize[0] = 1080.0f
                                    fitSize[1] = 1080.0f
                                    val srcWidth = maskWidth.toFloat()
                                    val outWidth: Int
                                    val outHeight: Int
                                    // The mole bitmap keeps the readback size unless either side
                                    // exceeds 1080. fitSize holds that bound on entry and is read
                                    // back as the output size after fitInside.
                                    if (!(srcWidth > fitSize[0]) && !(maskHeight > fitSize[1])) {
                                        outWidth = maskWidth
                                        outHeight = maskHeight
                                    } else {
                                        GeometryUtils.fitInside(srcWidth, maskHeight.toFloat(), fitSize, fitSize)
                                        outWidth = Math.round(fitSize[0])
                                        outHeight = Math.round(fitSize[1])
                                    }
                                    val segment = PTMoleSegment()
                                    segment.faceCount = faceCount
                                    val moleBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
                                    val canvas = Canvas(moleBitmap)
                                    canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                                    val paint = Paint()
                                    paint.color = -65536
                                    paint.isAntiAlias = true
                                    paint.strokeWidth = 1.0f
                                    // Each face box is cropped with 10% of its width added on both
                                    // sides, 50% of its height above and 10% below, and clamped to
                                    // the image. For example, with 1000x1500 pixels and box (0.3,
                                    // 0.2, 0.7, 0.6), the crop is x 260, y 0 (clamped from 0),
                                    // width 480 and height 960.
                                    for (i in 0 until faceCount) {
                                        val box = moleSequence.frames[i].extra
                                        val left = Math.round(box[0] * srcWidth)
                                        val srcHeight = maskHeight.toFloat()
                                        val top = Math.round(box[1] * srcHeight)
                                        val right = Math.round(box[2] * srcWidth)
                                        val bottom = Math.round(box[3] * srcHeight)
                                        val padX = (Math.abs(right - left) * 0.1f).toInt()
                                        val boxHeight = bottom - top
                                        val padTop = (Math.abs(boxHeight) * 0.5f).toInt()
                                        val padBottom = (Math.abs(boxHeight) * 0.1f).toInt()
                                        val cropLeft = max(left - padX, 0)
                                        val cropTop = max(top - padTop, 0)
                                        val cropRight = min(right + padX, maskWidth)
                                        val cropBottom = min(bottom + padBottom, maskHeight)
                                        val cropWidth = cropRight - cropLeft
                                        val cropHeight = cropBottom - cropTop
                                        val rect = Rect(cropLeft, cropTop, cropWidth, cropHeight)
                                        val faceMat = mat.submat(rect)
                                        val faceBitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888)
                                        Utils.matToBitmap(faceMat, faceBitmap)
                                        faceMat.release()
                                        val objs = YOLOXDetector.detectMole(faceBitmap)
                                        faceBitmap.recycle()
                                        if (objs != null && objs.size != 0) {
                                            var found = false
                                            for (obj in objs) {
                                                // Detections with probability below 0.1 are ignored.
                                                // Each kept one is enlarged by 25% of its size on
                                                // every side, shifted by the crop origin and scaled
                                                // from readback pixels to the mole bitmap's size.
                                                if (!(obj.prob < 0.1)) {
                                                    val moleWidth = obj.w
                                                    val padW = 0.25f * moleWidth
                                                    val moleHeight = obj.h
                                                    val padH = 0.25f * moleHeight
                                                    val moleX = rect.x + obj.x
                                                    val dstWidth = outWidth.toFloat()
                                                    val moleY = rect.y + obj.y
                                                    val dstHeight = outHeight.toFloat()
                                                    // A 360-degree arc drawn with useCenter true and
                                                    // Paint's default fill style paints a filled oval
                                                    // over each mole.
                                                    canvas.drawArc(
                                                            (moleX - padW) / srcWidth * dstWidth,
                                                            (moleY - padH) / srcHeight * dstHeight,
                                                            (moleX + moleWidth + padW) / srcWidth * dstWidth,
                                                            (moleY + moleHeight + padH) / srcHeight * dstHeight,
                                                            0.0f, 360.0f, true, paint
                                                    )
                                                    found = true
                                                }
                                            }
                                            // Faces with at least one drawn mole record their crop
                                            // rectangle, as fractions of the readback size, in
                                            // segment.rectMap under the face index.
                                            if (found) {
                                                val faceRect = RectF()
                                                faceRect.left = rect.x / srcWidth
                                                faceRect.top = rect.y / srcHeight
                                                faceRect.right = (rect.x + rect.width) / srcWidth
                                                faceRect.bottom = (rect.y + rect.height) / srcHeight
                                                segment.rectMap.put(i, faceRect)
                                            }
                                        }
                                    }
                                    mat.release()
                                    YOLOXDetector.releaseNet()
                                    bitmap = moleBitmap
                                }
                            }
                        } catch (e: Throwable) {
                            bitmap = null
                        }

                        val moleMask: GlTexture?
                        if (bitmap != null) {
                            val moleTexture = GlTexture(bitmap)
                            bitmap.recycle()
                            val moleWidth = moleTexture.width
                            val moleHeight = moleTexture.height
                            val temp = GlTexture(moleWidth, moleHeight)
                            moleMask = GlTexture(moleWidth, moleHeight)
                            val gaussian = GaussianBlur()
                            gaussian.sourceTexture = moleTexture
                            gaussian.tempTexture = temp
                            gaussian.targetTexture = moleMask
                            val moleWidthF = moleWidth.toFloat()
                            // The blur radius scales with the mask width relative to 1080, with a
                            // minimum of 1; for example a width of 810 gives round(3.75) = 4. This
                            // blur softens the oval edges before the masks are combined.
                            gaussian.radius = max(Math.round(moleWidthF / 1080.0f * 5.0f), 1)
                            gaussian.sigma = 5.0f
                            gaussian.texelWidth = 1.0f / moleWidthF
                            gaussian.texelHeight = 1.0f / moleHeight
                            gaussian.render()
                            gaussian.release()
                            temp.release()
                            moleTexture.release()
                        } else {
                            moleMask = null
                        }
                        if (moleMask != null) {
                            val masked = framebuffer.obtainTexture(width, height)
                            framebuffer.attachTexture(masked)
                            val shader = acneShader
                            GLES20.glUseProgram(shader.program)
                            shader.bindTexture(acneMask, 0, "inputImageTexture")
                            shader.bindTexture(moleMask.textureId, 1, "inputImageTexture2")
                            shader.draw()
                            framebuffer.bindFramebuffer()
                            // When a mole mask exists, its blend with the acne filter's own mask
                            // is handed to applyAcne. Otherwise the acne filter's own mask is used.
                            result = acneFilter.applySydeZa(current, masked.textureId, current.width, current.height, beautyInfo.acneIntensity)
                            moleMask.release()
                            masked.release()
                        } else {
                            result = acneFilter.applySydeZa(current, acneMask, current.width, current.height, beautyInfo.acneIntensity)
                        }
                        // The pre-acne texture is released because applySydeZa has produced the
                        // new result in both branches.
                        current.release()
                    } else {
                        result = current
                    }

                    // Eye brightening builds a mask texture of the two eye circles, brightens
                    // result around them, then blends the brightened image back into result
                    // through that mask at full strength.
                    if (beautyInfo.eyesBrightenIntensity > 0) {
                        // GeometryUtils.progress maps a value computed from the first frame
                        // against 0.5 and 0.75; the left and right results scale
                        // eyesBrightenIntensity separately for each eye.
                        val xPercent = GeometryUtils.progress(
                                0.5f, 0.75f,
                                LandmarkUtil.computeLeftEye(frame8)
                        )
                        val yPercent = GeometryUtils.progress(
                                0.5f, 0.75f,
                                LandmarkUtil.computeRightEye(frame8)
                        )
                        eyesBrightenFilter.updateCoords(vertexes, coords)
                        val eyes = eyesBrightenFilter
                        eyes.eyeProgram = framebuffer
                        val eyesBrightenIntensity = beautyInfo.eyesBrightenIntensity
                        val leftBrighten = xPercent * eyesBrightenIntensity
                        val rightBrighten = eyesBrightenIntensity * yPercent
                        val leftEye = EyeFilterProgram.toScreenPoint(74, data)
                        // centers and radii are the filter's own arrays, written in place. Centers
                        // hold landmarks 74 and 77 as returned by toScreenPoint, and radii are 0.9
                        // times the distances to 73 and 76.
                        val centers = eyes.bounds
                        centers[0] = leftEye.x
                        centers[1] = leftEye.y
                        val rightEye = EyeFilterProgram.toScreenPoint(77, data)
                        centers[2] = rightEye.x
                        centers[3] = rightEye.y
                        val leftRadius = DeviceUtils.pointDistance(
                                EyeFilterProgram.toScreenPoint(74, data),
                                EyeFilterProgram.toScreenPoint(73, data)
                        )
                        val rightRadius = DeviceUtils.pointDistance(
                                EyeFilterProgram.toScreenPoint(77, data),
                                EyeFilterProgram.toScreenPoint(76, data)
                        )
                        val radii = eyes.eyeRadius
                        radii[0] = leftRadius * 0.9f
                        radii[1] = rightRadius * 0.9f
                        val eyeMask = eyes.eyeProgram.obtainTexture(width, height)
                        eyes.eyeProgram.attachTexture(eyeMask)
                        val maskProgram = eyes.eyeState
                        // The mask target is cleared to transparent black first, so only the
                        // circles drawn by the mask program end up non-zero.
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                        GLES20.glUseProgram(maskProgram.programHandle)
                        val identity = IdentityMatrix.MATRIX
                        GLES20.glUniformMatrix4fv(maskProgram.vertexMatrixLocation2, 1, false, identity, 0)
                        GLES20.glUniformMatrix4fv(maskProgram.texMatrixLocation, 1, false, identity, 0)
                        val positionLocation = maskProgram.positionLocation4
                        // Both attributes read two floats per vertex with an 8-byte stride from
                        // the shared quad buffers, and are drawn as a four-vertex triangle strip.
                        GLES20.glEnableVertexAttribArray(positionLocation)
                        GLES20.glVertexAttribPointer(
                                maskProgram.positionLocation4, 2, GLES20.GL_FLOAT, false, 8,
                                GlResources.QUAD_VERTEX_BUFFER
                        )
                        val texCoordLocation = maskProgram.texCoordLocation4
                        GLES20.glEnableVertexAttribArray(texCoordLocation)
                        GLES20.glVertexAttribPointer(
                                maskProgram.texCoordLocation4, 2, GLES20.GL_FLOAT, false, 8,
                                GlResources.QUAD_TEXTURE_BUFFER
                        )
                        // The eye filter's two-float buffer carries the size and its four-float buffer
                        // the two centers.
                        val sizeBuffer = maskProgram.eyeCenterBuffer
                        (sizeBuffer as Buffer).clear()
                        sizeBuffer.put(floatArrayOf(fWidth, fHeight))
                        (sizeBuffer as Buffer).position(0)
                        GLES20.glUniform2fv(maskProgram.resolutionLocation, 1, sizeBuffer)
                        val centerBuffer = maskProgram.eyeRadiusBuffer
                        (centerBuffer as Buffer).clear()
                        centerBuffer.put(centers)
                        (centerBuffer as Buffer).position(0)
                        // centers holds four floats, so centers.size / 2 = 2 vec2 values are
                        // uploaded; radii supplies one float per eye.
                        GLES20.glUniform2fv(maskProgram.eyeCenterLocation, centers.size / 2, centerBuffer)
                        GLES20.glUniform1fv(maskProgram.eyeRadiusLocation, radii.size, radii, 0)
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                        GLES20.glDisableVertexAttribArray(positionLocation)
                        GLES20.glDisableVertexAttribArray(texCoordLocation)
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                        GLES20.glUseProgram(0)
                        // glGetError returns and clears a pending GL error flag, so an error from
                        // this draw does not show up in a later check; the value is not inspected.
                        GLES20.glGetError()
                        eyes.eyeProgram.bindFramebuffer()
                        val brightened = eyes.eyeProgram.obtainTexture(width, height)
                        eyes.eyeProgram.attachTexture(brightened)
                        // The brightening program samples result and the eye mask with the frame
                        // size, radii, per-eye strengths and centers. center1 and center2 are the
                        // filter's arrays, refreshed from centers before upload.
                        GLES20.glUseProgram(eyes.programId)
                        eyes.bindTexture(result.textureId, 0, "inputImageTexture")
                        eyes.bindTexture(eyeMask.textureId, 1, "inputImageTexture2")
                        eyes.setUniform("width", "1f", fWidth)
                        eyes.setUniform("height", "1f", fHeight)
                        eyes.setUniform("radius1", "1f", radii[0])
                        eyes.setUniform("radius2", "1f", radii[1])
                        eyes.setUniform("leftBrighten", "1f", leftBrighten)
                        eyes.setUniform("rightBrighten", "1f", rightBrighten)
                        val center1 = eyes.leftEye
                        center1[0] = centers[0]
                        center1[1] = centers[1]
                        val center2 = eyes.rightEye
                        center2[0] = centers[2]
                        center2[1] = centers[3]
                        eyes.setUniform("center1", "2f", center1)
                        eyes.setUniform("center2", "2f", center2)
                        eyes.draw()
                        eyes.eyeProgram.bindFramebuffer()
                        val blended = eyes.eyeProgram.obtainTexture(width, height)
                        eyes.eyeProgram.attachTexture(blended)
                        // renderFrame mixes result and the brightened image through the eye mask
                        // at strength 1.0 with mode 0, so the final look is decided by the per-eye
                        // strengths set above.
                        eyes.extraHelper.renderFrame(result.textureId, 1.0f, brightened.textureId, eyeMask.textureId, 0)
                        eyes.eyeProgram.bindFramebuffer()
                        eyeMask.release()
                        brightened.release()
                        result.release()
                        result = blended
                    }

                    // The lips pass uses the same buildRegion3 layout as the teeth pass; its
                    // filter renders result with the helper's masks into a new texture.
                    if (beautyInfo.lipsBrightenIntensity > 0) {
                        val region = CommonUtils.buildRegion3(
                                width,
                                height,
                                data
                        )
                        val `object` = lipsBrightenFilter
                        `object`.sharpenPass.updateCoords(region.stream as FloatArray, region.buffer as FloatArray)
                        `object`.framebufferPool = framebuffer
                        val output = `object`.render(
                                result,
                                width,
                                height,
                                beautyInfo.lipsBrightenIntensity,
                                helper,
                        )
                        result.release()
                        result = output
                    }
                    // Smoothing dereferences the helper's face model with !!, so a null model
                    // throws here and ends the whole call.
                    if (beautyInfo.smoothIntensity > 0) {
                        smoothFilter.updateVertices(vertexes, coords)
                        smoothFilter.renderer = framebuffer
                        val glow = smoothFilter.params
                        glow.alpha = 1.0f
                        glow.intensity = 0.75f
                        val output = smoothFilter.applyGlow(
                                result,
                                width,
                                height,
                                helper.getFaceModel()!!.faceBounds,
                                beautyInfo.smoothIntensity,
                                helper,
                        )
                        result.release()
                        result = output
                    }
                    // The matte filter's pool is set on the filter and on its passes object;
                    // matteIntensity is scaled by 0.8 while highlightIntensity is passed as is.
                    if (beautyInfo.highlightIntensity > 0 || beautyInfo.matteIntensity > 0) {
                        Log.e("TAG", "去油光: " + beautyInfo.highlightIntensity + "," + beautyInfo.matteIntensity)
                        matteFilter.updateCoords(vertexes, coords)
                        matteFilter.texturePool = framebuffer
                        matteFilter.passes.texturePool = framebuffer
                        val output = matteFilter.applyMatte(
                                result,
                                width,
                                height,
                                beautyInfo.matteIntensity * 0.8f,
                                beautyInfo.highlightIntensity,
                                helper,
                        )
                        // Here the previous texture goes back through framebuffer.releaseTexture
                        // instead of result.release, unlike the neighboring passes.
                        framebuffer.releaseTexture(result)
                        result = output
                    }
                    // The skin texture pass updates its program's coordinates to the face quad and
                    // renders result at skinTextureIntensity.
                    if (beautyInfo.skinTextureIntensity > 0) {
                        skinTextureFilter.program.updateCoordinates(vertexes, coords)
                        skinTextureFilter.framebufferPool = framebuffer
                        val output = skinTextureFilter.render(
                                result, width, height,
                                beautyInfo.skinTextureIntensity, helper
                        )
                        result.release()
                        result = output
                    }

                    // If any pass replaced the image, blendFilter draws the unretouched input id
                    // together with the result into a fresh texture. That texture becomes result,
                    // and the pass output is released.
                    if (result != texture) {
                        val cacheBuffer = framebuffer.obtainTexture(width, height)
                        framebuffer.attachTexture(cacheBuffer)
                        this.blendFilter.flipped = false
                        this.blendFilter.drawTextures(textureId, result.textureId)
                        framebuffer.bindFramebuffer()
                        result.release()
                        result = cacheBuffer
                    }
                    // Pairs with the retain taken when the face stage began.
                    texture.release()
                }
            }
            // Tuning runs on whatever the face stage produced, or on the input if no pass ran.
            // Binding framebuffer 0 afterwards restores the default framebuffer, so later drawing
            // by the caller is not sent into a pool texture.
            val cloneTexture = applyTuning(result, beautyInfo, result.width, result.height)
            result.release()
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            return cloneTexture
        }
        // Path taken when the instance has no frames; the input gets color tuning only, and its
        // reference is released after the tuned copy exists.
        val texture2 = applyTuning(texture, beautyInfo, texture.width, texture.height)
        texture.release()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        return texture2
    }

    /**
     * The input is retained on entry; when neither step runs, that same texture comes back, and
     * the caller's release afterwards pairs with this retain. White balance runs when
     * skinIntensity is non-zero, and contrast, saturation and exposure run when tuningIntensity is
     * positive. Each step writes a fresh texture from the current pool.
     */
    fun applyTuning(texture: GlTexture, beautyInfo: BeautyInfo, width: Int, height: Int): GlTexture {
        var result = texture
        texture.retain()
        val tuningIntensity = beautyInfo.tuningIntensity
        val skinIntensity = beautyInfo.skinIntensity
        val steps = 5.toFloat()
        // Each intensity is divided by 5, then eased with 1 - (1 - |s|)^3, keeping the sign for
        // skin. For example, skin 2.5 gives s = 0.5 and p = 0.875, and skin -2.5 gives p = -0.875.
        // Skin 0 gives p = 0, which skips white balance through the 1e-05 check.
        val skinState = skinIntensity / steps
        val prefix = if (skinState < 0.0f) -1 else 1
        val framebuffer = GlContext.currentManager()
        val p = Math.abs((1.0 - Math.pow((1.0f - Math.abs(skinState)).toDouble(), 3.0)).toFloat()) * prefix

        if (Math.abs(p - 0.0f) > 1e-05f) {
            // level is p shifted by 0.5, so a positive skin setting gives a level above 0.5 and a
            // negative one gives a level below it; for example p = 0.875 gives 1.375.
            whiteBalanceFilter.level = (p + 0.5f)
            whiteBalanceFilter.framebufferManager = framebuffer
            texture.retain()
            // Only the two white-balance modes render anything; for other modes result stays the
            // input, and only the retain/release pair around this block happens.
            when (whiteBalanceFilter.mode) {
                SkinBeautyRenderer.Mode.MODE_SKIN_WB, SkinBeautyRenderer.Mode.MODE_WB -> {
                    val nextTexture = whiteBalanceFilter.framebufferManager!!.obtainTexture(width, height)
                    whiteBalanceFilter.framebufferManager!!.attachTexture(nextTexture)
                    // The tint pass is chosen by direction: levels above 0.5 draw through
                    // filterHolder's pipeline, others through quadHolder's quad, both reading the
                    // input with RatioFocusCallback.
                    if (whiteBalanceFilter.level > 0.5) {
                        val presenter = whiteBalanceFilter.filterHolder!!
                        val renderPass = presenter.pipeline
                        renderPass.callback = (RatioFocusCallback(3, texture, null))
                        renderPass.draw()
                    } else {
                        val presenter = whiteBalanceFilter.quadHolder!!
                        val renderPass = presenter.quad
                        renderPass.callback = (RatioFocusCallback(3, texture, null))
                        renderPass.draw()
                    }
                    whiteBalanceFilter.framebufferManager!!.bindFramebuffer()

                    val tintedWidth = nextTexture.width
                    val tintedHeight = nextTexture.height
                    // The tinted copy is downscaled so its long side is at most 360 and then
                    // blurred with radius 5 and sigma 5; for example 1080x1920 gives scale 0.1875,
                    // so the copy is 203x360.
                    val scale = min(1.0f, 360.0f / max(tintedWidth, tintedHeight))
                    val dstWidth = Math.round(tintedWidth * scale)
                    val dstHeight = Math.round(tintedHeight * scale)
                    val smallTexture = whiteBalanceFilter.framebufferManager!!.obtainTexture(dstWidth, dstHeight)
                    whiteBalanceFilter.framebufferManager!!.attachTexture(smallTexture)
                    this.whiteBalanceFilter.lutShader!!.draw(
                        nextTexture.textureId,
                        null,
                        null,
                    )
                    whiteBalanceFilter.framebufferManager!!.bindFramebuffer()
                    val tempTexture = whiteBalanceFilter.framebufferManager!!.obtainTexture(dstWidth, dstHeight)
                    val nextTexture2 = whiteBalanceFilter.framebufferManager!!.obtainTexture(dstWidth, dstHeight)
                    val beautyFilter = this.whiteBalanceFilter.blur!!
                    beautyFilter.sourceTexture = smallTexture
                    beautyFilter.tempTexture = tempTexture
                    beautyFilter.targetTexture = nextTexture2
                    beautyFilter.radius = 5
                    beautyFilter.sigma = 5.0f
                    beautyFilter.texelWidth = 1.0f / dstWidth
                    beautyFilter.texelHeight = 1.0f / dstHeight
                    beautyFilter.render()
                    smallTexture.release()
                    tempTexture.release()
                    nextTexture.release()
                    result = whiteBalanceFilter.framebufferManager!!.obtainTexture(width, height)
                    whiteBalanceFilter.framebufferManager!!.attachTexture(result)
                    val strength = whiteBalanceFilter.level
                    // LUT slot 0 is used for levels above 0.5 and slot 1 otherwise. mix = |4 *
                    // level - 2| reduces to 4|p|, so p = 0.875 or -0.875 both give 3.5.
                    val index = if (strength > 0.5) 0 else 1
                    val lutId = whiteBalanceFilter.textureIds[index]
                    val effect = whiteBalanceFilter.shaderI!!
                    val mix = Math.abs(strength * 4.0f - 2.0f)
                    // drawBlend combines the original input, the chosen LUT and the blurred tint
                    // at that mix into result; the blurred tint is released right after.
                    effect.drawBlend(texture.textureId, mix, lutId, nextTexture2.textureId)
                    whiteBalanceFilter.framebufferManager!!.bindFramebuffer()
                    nextTexture2.release()
                    texture.release()
                }

                else -> {}
            }
            texture.release()
        }
        // Same cubic easing as skin, applied to tuningIntensity / 5. It is positive only for a
        // positive tuning value; for example 2.5 gives 0.875, while 0 gives exactly 0 and skips
        // all three filters.
        val contrastState = (1.0 - Math.pow((1.0f - tuningIntensity / steps).toDouble(), 3.0)).toFloat()
        if (contrastState > 0.0f) {
            val contrast: Float = 0.5f - PointMath.remap(
                contrastState,
                0.0f, 0.5f
            )
            val tuneFilter = tuningFilterA
            // The contrast value is mapped piecewise around 0.5. Below 0.5 it lowers the filter's
            // contrast by up to 0.19, above 0.5 it raises it by up to about 0.28, and exactly 0.5
            // leaves it at 1.0. For example, 0.25 gives 1 - 0.25 * 2 * 0.19 = 0.905.
            tuneFilter.contrast = if (contrast < 0.5f) {
                1.0f - (0.5f - contrast) * 2.0f * 0.19f
            } else if (contrast > 0.5f) {
                (contrast - 0.5f) * 2.0f * 0.27999997f + 1.0f
            } else {
                1.0f
            }

            // The three filters chain through the shared pool: contrast writes cloneTexture,
            // saturation reads it into saturationTexture, and exposure reads that into the new
            // result, each input being released once it has been drawn.
            val cloneTexture = framebuffer.obtainTexture(width, height)
            framebuffer.attachTexture(cloneTexture)
            val vertexMatrix = GlUtil.VERTEX_BUFFER
            val textureMatrix = GlUtil.TEXTURE_BUFFER
            this.tuningFilterA.render(
                result.textureId,
                vertexMatrix,
                textureMatrix,
            )
            framebuffer.bindFramebuffer()
            result.release()

            val saturation = PointMath.remap(contrastState, 0.5f, 1.0f)
            // Saturation is 2 times the remapped value, so a remapped 0.5 gives 1.0; exposure
            // below is 0.8 * v - 0.4, so the same 0.5 gives 0.0.
            tuningFilterB.saturation = 2.0f * saturation + 0.0f
            val saturationTexture = framebuffer.obtainTexture(width, height)
            framebuffer.attachTexture(saturationTexture)
            tuningFilterB.render(cloneTexture.textureId, vertexMatrix, textureMatrix)
            framebuffer.bindFramebuffer()
            cloneTexture.release()

            val exposure = PointMath.remap(contrastState, 0.5f, 1.0f)
            tuningFilterC.exposure = 0.8f * exposure + -0.4f
            result = framebuffer.obtainTexture(width, height)
            framebuffer.attachTexture(result)
            tuningFilterC.render(saturationTexture.textureId, vertexMatrix, textureMatrix)
            framebuffer.bindFramebuffer()
            saturationTexture.release()
        }
        return result
    }
}
