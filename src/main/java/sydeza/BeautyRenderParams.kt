/*
 * Builds, caches and hands out the makeup filters for one face, along with the geometry buffers
 * those filters draw with. getEffectsByType is the entry point: for an op code and an
 * EffectRequest it reads the directory's config.json through loadEffects or
 * loadColorChangingEffects. It loads textures through the reference-counted loadTexture and can
 * tint them through applyMaskBlend and renderMaskBlend. It then attaches shared texture
 * coordinates, index buffers and an updater that receives this instance, and stores the filter
 * list in that op's EffectCache under a directory key. The landmark-derived buffers
 * (buildFaceLandmarkBuffer, getLeftEyeBuffer, getRightEyeBuffer) and isMouthOpen are each computed
 * on their first call from addContourPoints, frameSize and faceData, and nothing in this class
 * resets them. Every texture and render step issues GLES20 calls, so these methods run on a thread
 * with a current GL context.
 */
package sydeza

import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.opengl.GLES20
import android.text.TextUtils
import android.util.Size
import androidx.camera.camera2.internal.compat.FourArgTaskRunnable
import androidx.media3.exoplayer.FaceMeshUpdateRunnable
import androidx.media3.exoplayer.PayloadTaskRunnable
import androidx.media3.exoplayer.DeferredTaskRunnable
import androidx.media3.exoplayer.DepthTaskRunnable
import app.camera.tasks.TaskDispatcher
import app.camera.tasks.TaskRunner
import app.dispatch6.ActionRunnable2
import app.dispatch6.CommonUtils.inverseLerpClamped
import app.dispatch6.MultiTaskRunnable2
import app.dispatch6.TaskRunnable3
import app.face3.FaceIrisBoundary
import app.facemask.FaceMaskRenderer
import app.fennotix.ProgramHolder
import filter.overlay.TargetArea
import app.filter.mask.MaskEffectProgram
import app.filter.mask.MaskEffectUniforms
import app.filterbase.FilterBase
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.gl6.TextureCache
import app.task.MultiTaskRunnable
import app.camera.recipe.RecipeTaskRunnable
import task.TaskRunnable
import app.util3.BitmapRecycler
import app.shader.asset.EncryptedAssetLoader
import app.dispatch7.TaskRunnable2
import app.shader2.BlendShaderFilter
import browfilter.BrowWarpFilter
import cache.CacheSnapshot
import collection.ListUtils
import com.prilaren.beautycam.entity.cosmetic.MakeupEffectGroup
import com.prilaren.beautycam.entity.cosmetic.MakeupEffectItem
import dispatch.BufferUtil
import app.sydeza.SydeZaRenderer.lerpPoint
import dispatch.DeviceUtils.Companion.toNormalizedBuffer
import tracking.ColorTempTransform
import eyefilter.EyeOverlayFilter
import eyelight.EyeLightFilter
import facefilter.FaceEffect
import facefilter.FaceOverlayFilter
import geometry2.GeometryUtils.add
import geometry2.GeometryUtils.angleDelta
import geometry2.GeometryUtils.bisectDirection
import geometry2.GeometryUtils.distance
import geometry2.GeometryUtils.interpolate
import geometry2.GeometryUtils.normalize
import geometry2.GeometryUtils.perpendicular
import geometry2.GeometryUtils.rotate
import geometry2.GeometryUtils.scale
import geometry2.GeometryUtils.signedDistanceToLine
import geometry2.GeometryUtils.subtract
import irisfilter.WholeEyeFilter
import lipsfilter.LipsEffect
import lipsfilter.LipsOverlayFilter
import org.opencv.core.Point3
import app.imageutils.CommonUtils as HeadPoseUtils
import colordata.ColorModel
import colordata.ShapeRenderData
import depth.util.DepthUtils.buildCurvePoints
import tracking2.ShapeFrame
import jalrevia.JalreVia
import jalrevia.ShapeDataHolder
import jalrevia.ColorModelHolder
import util2.FileUtils2
import util2.JsonUtils
import java.io.File
import java.nio.ByteBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.util.Arrays
import java.util.Objects
import kotlin.math.abs
import kotlin.math.max

/**
 * Geometry fields are built from this instance's own landmark arrays and frameSize, while
 * faceIndex picks its entries in maskCache and handlers.
 */
class BeautyRenderParams {

    /**
     * Cached answer of isMouthOpen. Null means it has not been computed yet; isMouthOpen fills it
     * on the first call and never clears it.
     */
    @JvmField
    var mouthOpen: Boolean? = null
    @JvmField
    var eyeIndexBuffer: FloatBuffer? = null
    /**
     * Lips overlay texture coordinates. createOverlayFilter parses them once from an encoded
     * asset, and every LipsOverlayFilter this instance creates shares them.
     */
    @JvmField
    var lipsTexCoords: FloatBuffer? = null
    /**
     * Triangle list over the lips vertices. Its first two triangles use vertices 96 to 99, so
     * lipsTexCoords must hold at least 100 points.
     */
    @JvmField
    var lipsIndices: IntBuffer? = null
    /**
     * Face mesh positions, normalized by frameSize and built once by buildFaceLandmarkBuffer. The
     * order of its points is what getMeshIndices indexes into.
     */
    @JvmField
    var faceLandmarkBuffer: FloatBuffer? = null
    /**
     * Filled by getNormalizedTexCoords, not by a highlight-only step. Every FaceOverlayFilter of
     * ops 5, 6, 7, 13 and 18 shares this buffer as its texture coordinates.
     */
    @JvmField
    var highlightBuffer: FloatBuffer? = null
    /**
     * Triangle indices built once by getMeshIndices and shared by the face-mesh overlays and the
     * dimple overlay.
     */
    @JvmField
    var meshIndices: IntBuffer? = null
    /**
     * Left eye mesh positions from getLeftEyeBuffer: 22 contour points, a centroid, three 26-point
     * rings and four frame corners.
     */
    @JvmField
    var leftEyeBuffer: FloatBuffer? = null
    /**
     * Right eye counterpart from getRightEyeBuffer, with the same 105-point layout and the contour
     * order mirrored.
     */
    @JvmField
    var rightEyeBuffer: FloatBuffer? = null
    @JvmField
    var eyeContourBuffer: FloatBuffer? = null
    @JvmField
    var browBuffer: FloatBuffer? = null
    /**
     * Left eye template coordinates, read by every *_left EyeOverlayFilter in ops 2, 3, 4, 11 and
     * 12.
     */
    @JvmField
    var shadowBuffer: FloatBuffer? = null
    /**
     * Right eye template coordinates, read by the matching *_right filters of the same ops.
     */
    @JvmField
    var rightShadowBuffer: FloatBuffer? = null
    /**
     * Index buffer over the 105-point eye meshes, shared by every EyeOverlayFilter.
     */
    @JvmField
    var faceIndices: IntBuffer? = null
    /**
     * Index buffer for op 8's eyebrow warp mesh, shared by every BrowWarpFilter.
     */
    @JvmField
    var triangleIndices: IntBuffer? = null
    /**
     * Dimple texture coordinates. They are built on the first op-15 load and then kept, even when
     * later loads change directory.
     */
    @JvmField
    var dimpleBuffer: FloatBuffer? = null
    @JvmField
    var lipEffect: LipsEffect? = null
    @JvmField
    var faceEffect: FaceEffect? = null
    /**
     * Framebuffer helper that renderMaskBlend dereferences with !!. It must be set before any
     * tinted effect is loaded.
     */
    @JvmField
    var blendRenderer: FramebufferManager? = null
    @JvmField
    var altBlendShader: BlendShaderFilter? = null
    /**
     * How far the face's left side is in view: the nose tip's distance from the left contour over
     * the larger of the two sides, 0 to 1 (FaceEffectRenderer sets it per face). The left eye
     * layers' updaters weigh their layer by it, through smoothStep(0.25, it).
     */
    @JvmField
    var cheekBrightness: Float = 0.0f
    /**
     * Created on first use by applyMaskBlend with BlendShaderFilter(1), then reused for every
     * tint.
     */
    @JvmField
    var blendShader: BlendShaderFilter? = null
    /** The same for the face's right side; the right eye layers' updaters weigh by it. */
    @JvmField
    var noseBrightness: Float = 0.0f
    /**
     * Created on first use by renderMaskBlend from two encrypted shader assets, with mode 3.
     */
    @JvmField
    var maskShader: MaskEffectProgram? = null
    /**
     * Landmark source for this face. Its points feed the head pose in buildFaceLandmarkBuffer, and
     * its scales feed averageLipScale and averageJawScale; all three read it with !!.
     */
    @JvmField
    var faceData: ShapeFrame? = null
    @JvmField
    var faceRegions: ShapeFrame? = null
    @JvmField
    var faceWeights: FloatArray? = null
    @JvmField
    var faceWeights2: FloatArray? = null
    @JvmField
    var faceIrisBoundary: FaceIrisBoundary? = null
    /**
     * Optional flat x,y pairs in 0..1. When set, buildFaceLandmarkBuffer scales them by frameSize
     * and uses them in place of buildCurvePoints.
     */
    @JvmField
    var faceLandmarkOffsets: FloatArray? = null
    /**
     * Frame size in pixels. Every landmark builder reads it with !!, scales by it and normalizes
     * by it.
     */
    @JvmField
    var frameSize: Size? = null

    /** The face overlay mesh, normalized by frameSize; TaskRunnable2's face-mesh case builds it once. */
    var normalizedBuffer: FloatBuffer? = null

    /** The warped point mesh, normalized by frameSize; dispatch3.TaskRunnable builds it once. */
    var warpedPointBuffer: FloatBuffer? = null
    @JvmField
    var targetArea: TargetArea? = null
    @JvmField
    var faceMaskRenderer: FaceMaskRenderer? = null

    /**
     * 280 slots that start out null despite the non-null element type. The caller must fill every
     * index a builder reads (0 to 105, 132 to 175 and 182 to 239) before calling that builder, or
     * a null reaches code that expects a point.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val addContourPoints: Array<PointF> = arrayOfNulls<PointF>(280) as Array<PointF>
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val extraLandmarks: Array<PointF> = arrayOfNulls<PointF>(280) as Array<PointF>

    /**
     * This face's key in maskCache and the outer key of applyHandlerValue's lookup. It starts at
     * -1.
     */
    @JvmField
    var faceIndex: Int = -1

    /**
     * One cache per op of getEffectsByType: 1 lipsColorCache, 2 eyeshadowRight, 3 eyelinerRight, 4
     * eyelashRight, 5 highlightCache, 6 shadingCache, 7 blush, 8 eyebrowCache, 9 eyelightCache, 11
     * eyelidLeft, 12 eyemazingLeft, 13 moleCache, 14 dimpleCache, 15 eyelinerLeftCache, 16
     * lipsMaterialCache, 17 lipsShapeCache, 18 freckleCache. Each eye cache holds both the left
     * and the right filters.
     */
    @JvmField
    val lipsColorCache = EffectCache()
    @JvmField
    val lipsMaterialCache = EffectCache()
    @JvmField
    val lipsShapeCache = EffectCache()
    @JvmField
    val eyeshadowRight = EffectCache()
    @JvmField
    val eyelinerRight = EffectCache()
    @JvmField
    val eyelashRight = EffectCache()
    @JvmField
    val eyelidLeft = EffectCache()
    @JvmField
    val eyemazingLeft = EffectCache()
    @JvmField
    val highlightCache = EffectCache()
    @JvmField
    val shadingCache = EffectCache()
    @JvmField
    val blush = EffectCache()
    @JvmField
    val moleCache = EffectCache()
    @JvmField
    val eyebrowCache = EffectCache()
    @JvmField
    val eyelightCache = EffectCache()
    @JvmField
    val dimpleCache = EffectCache()
    @JvmField
    val eyelinerLeftCache = EffectCache()
    @JvmField
    val freckleCache = EffectCache()

    // Last mouth state per face index
    @JvmField
    val maskCache = HashMap<Int, Boolean>()
    /**
     * Cleared together with eyebrowCache whenever op 8 loads a new directory or color, so its
     * entries never outlive the brow filters they were built with.
     */
    @JvmField
    val browPointCache = LinkedHashMap<Any?, ProgramHolder.VertexBuffers>()
    /**
     * Texture cache. entries maps a file path to its GlTexture in insertion order, and size sums
     * width × height × 4 bytes over what is held; loadTexture keeps size under 60 MB.
     */
    @JvmField
    val textureCache = CacheSnapshot()

    // Parsed config.json groups by effect directory
    @JvmField
    val effectCaches = HashMap<String, MakeupEffectGroup>()
    /**
     * Two-level map, outer key then inner key, read only through findHolder.
     */
    @JvmField
    val handlers = HashMap<Int, HashMap<Int, JalreVia<out ColorTempTransform>>>()

    /**
     * Returns a mipmapped texture for rootPath/filename and adds one reference for the caller, who
     * must release it. A cache hit retains the cached texture. A miss decodes the file, uploads
     * it, frees the bitmap, retains the new texture and stores it. A decode failure yields a 10×10
     * persistent placeholder that is not cached, so the next call tries the file again.
     */
    fun loadTexture(rootPath: String, filename: String): GlTexture {
        val rawPath = File(rootPath, filename).path
        val texCache = textureCache
        val entries: LinkedHashMap<String, GlTexture> = texCache.entries
        val hit = entries[rawPath]
        val item: GlTexture
        if (hit != null) {
            hit.retain()
            item = hit
        } else {
            val bitmap = BitmapRecycler.decodeBitmap(rawPath)
            if (bitmap != null) {
                item = GlTexture(bitmap)
                bitmap.recycle()
                item.retain()
                entries[rawPath] = item
                val oldSize = texCache.size
                val height = item.height
                // Size is counted at 4 bytes per pixel; for example, a 512×512 texture adds
                // 1,048,576 bytes.
                texCache.size = oldSize + item.width * height * 4
                // Evict the oldest textures while the cache is above 60 MB
                val iter = texCache.entries.entries.iterator()
                // Iteration starts at the oldest insertion. Each evicted texture has its bytes
                // subtracted and is released once, and the loop stops as soon as the total drops
                // to 60 MB or below.
                while (texCache.size > 62914560L && iter.hasNext()) {
                    val first = iter.next()
                    iter.remove()
                    val value = first.value
                    texCache.size -= (value.width * value.height * 4).toLong()
                    value.release()
                }
            } else {
                item = GlTexture.createPersistent(0, 10, 10)
            }
        }

        // Mipmaps are regenerated on every call, cache hits included.
        item.bindDefault()
        GLES20.glGenerateMipmap(item.target)
        item.unbind()
        return item
    }

    /**
     * Returns the filters for one op, rebuilding them only when the cache key changes. Ops 3, 4,
     * 7, 8 and 17 key on "dir_colorIndex"; the others key on dir alone. offset is never part of
     * the key, so changing only offset returns the old filters. On a key change the old filters go
     * through EffectCache.clear first. A successful load returns the cache's own list. An empty
     * config returns a fresh empty list and records no key, so the next call reads the directory
     * again. Op 10 and unknown ops get a new empty list.
     */
    fun getEffectsByType(op: Int, args: EffectRequest): ArrayList<FilterBase> {
        val result: ArrayList<FilterBase> = when (op) {
            1 -> {
                val path = args.dir
                val cache = lipsColorCache
                if (cache.path != path) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        // Lips color reads image2, not image, and skips items with any other mode.
                        if (item.image2 == null || "lips_color" != item.mode) {
                            continue
                        }
                        // The loaded texture's reference goes straight to the new filter.
                        filters.add(createOverlayFilter(loadTexture(path, item.image2), item.blend, item.intensity))
                    }
                    cache.path = path
                    cache.items.addAll(filters)
                }
                cache.items
            }
            2 -> {
                val path = args.dir
                val cache = eyeshadowRight
                if (cache.path != path) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        if (item.image == null) {
                            continue
                        }
                        // Left and right items share faceIndices but take different texture
                        // coordinates: the left template from getShadowBuffer, the right from
                        // buildRightShadowBuffer.
                        if ("eyeshadow_left" == item.mode) {
                            val filter = EyeOverlayFilter()
                            filter.texCoords = getShadowBuffer()
                            filter.indices = getFaceIndices()
                            val texture = loadTexture(path, item.image)
                            filter.setTexture(texture)
                            filter.blendMode = item.blend
                            filter.intensity = item.intensity
                            filters.add(filter)
                            filter.updater = MultiTaskRunnable(this, 7, filter, texture)
                        } else if ("eyeshadow_right" == item.mode) {
                            val filter = EyeOverlayFilter()
                            filter.texCoords = buildRightShadowBuffer()
                            filter.indices = getFaceIndices()
                            val texture = loadTexture(path, item.image)
                            filter.setTexture(texture)
                            filter.blendMode = item.blend
                            filter.intensity = item.intensity
                            filters.add(filter)
                            filter.updater = DeferredTaskRunnable(this, 10, filter, texture)
                        }
                    }
                    cache.path = path
                    cache.items.addAll(filters)
                }
                cache.items
            }
            3 -> {
                val path = args.dir
                val color = args.colorIndex
                val id = "${path}_${color}"
                val cache = eyelinerRight
                if (cache.path != id) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    // useColorChanging switches to the config's colorChangingEffects list instead
                    // of its effects list.
                    val list = if (args.useColorChanging) loadColorChangingEffects(path) else loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        if (item.image == null) {
                            continue
                        }
                        if ("eyeliner_left" == item.mode) {
                            val filter = EyeOverlayFilter()
                            filter.texCoords = getShadowBuffer()
                            filter.indices = getFaceIndices()
                            val texture: GlTexture
                            // A non-zero colorIndex is an ARGB tint color. applyMaskBlend returns
                            // a new tinted texture, so the loaded source is released right away; 0
                            // keeps the file's own colors.
                            if (args.colorIndex != 0) {
                                val source = loadTexture(path, item.image)
                                texture = applyMaskBlend(source, args.colorIndex, args.offset)
                                source.release()
                            } else {
                                texture = loadTexture(path, item.image)
                            }
                            filter.setTexture(texture)
                            filter.blendMode = item.blend
                            filter.intensity = item.intensity
                            filters.add(filter)
                            filter.updater = dispatch.DispatchRunnable(this, 10, filter, texture)
                        } else if ("eyeliner_right" == item.mode) {
                            val filter = EyeOverlayFilter()
                            filter.texCoords = buildRightShadowBuffer()
                            filter.indices = getFaceIndices()
                            // The same tint-then-release sequence as the left branch, with the
                            // steps written in a different order.
                            var texture: GlTexture = loadTexture(path, item.image)
                            val colorIndex = args.colorIndex
                            if (colorIndex != 0) {
                                val tinted = applyMaskBlend(texture, colorIndex, args.offset)
                                texture.release()
                                texture = tinted
                            }
                            filter.setTexture(texture)
                            filter.blendMode = item.blend
                            filter.intensity = item.intensity
                            filters.add(filter)
                            filter.updater = PayloadTaskRunnable(this, 14, filter, texture)
                        }
                    }
                    cache.path = id
                    cache.items.addAll(filters)
                }
                cache.items
            }
            4 -> {
                val path = args.dir
                val color = args.colorIndex
                val id = "${path}_${color}"
                val cache = eyelashRight
                if (cache.path != id) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = if (args.useColorChanging) loadColorChangingEffects(path) else loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        if (item.image == null) {
                            continue
                        }
                        if ("eyelash_left" == item.mode) {
                            val filter = EyeOverlayFilter()
                            filter.texCoords = getShadowBuffer()
                            filter.indices = getFaceIndices()
                            var texture: GlTexture = loadTexture(path, item.image)
                            val colorIndex = args.colorIndex
                            if (colorIndex != 0) {
                                val tinted = applyMaskBlend(texture, colorIndex, args.offset)
                                texture.release()
                                texture = tinted
                            }
                            filter.setTexture(texture)
                            filter.blendMode = item.blend
                            filter.intensity = item.intensity
                            filters.add(filter)
                            filter.updater = app.dispatch3.TaskRunnable(this, 3, filter, texture)
                        } else if ("eyelash_right" == item.mode) {
                            val filter = EyeOverlayFilter()
                            filter.texCoords = buildRightShadowBuffer()
                            filter.indices = getFaceIndices()
                            var texture: GlTexture = loadTexture(path, item.image)
                            val colorIndex = args.colorIndex
                            if (colorIndex != 0) {
                                val tinted = applyMaskBlend(texture, colorIndex, args.offset)
                                texture.release()
                                texture = tinted
                            }
                            filter.setTexture(texture)
                            filter.blendMode = item.blend
                            filter.intensity = item.intensity
                            filters.add(filter)
                            filter.updater = SydeZaTask(this, filter, texture, 1)
                        }
                    }
                    cache.path = id
                    cache.items.addAll(filters)
                }
                cache.items
            }
            5 -> {
                val path = args.dir
                val cache = highlightCache
                if (cache.path != path) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        if (item.image == null || "highlight" != item.mode) {
                            continue
                        }
                        val filter = FaceOverlayFilter()
                        // All face-mesh overlays share one coordinate buffer and one index buffer;
                        // only the texture, blend mode, intensity and updater differ between them.
                        filter.texCoords = getNormalizedTexCoords()
                        filter.indices = getMeshIndices()
                        val texture = loadTexture(path, item.image)
                        filter.setTexture(texture)
                        filter.blendMode = item.blend
                        filter.intensity = item.intensity
                        filters.add(filter)
                        filter.updater = FaceMeshUpdateRunnable(this, 5, filter, texture)
                    }
                    cache.path = path
                    cache.items.addAll(filters)
                }
                cache.items
            }
            6 -> {
                val path = args.dir
                val cache = shadingCache
                if (cache.path != path) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        if (item.image == null || "shading" != item.mode) {
                            continue
                        }
                        val filter = FaceOverlayFilter()
                        filter.texCoords = getNormalizedTexCoords()
                        filter.indices = getMeshIndices()
                        val texture = loadTexture(path, item.image)
                        filter.setTexture(texture)
                        filter.blendMode = item.blend
                        filter.intensity = item.intensity
                        filters.add(filter)
                        filter.updater = ActionRunnable2(this, 6, filter, texture)
                    }
                    cache.path = path
                    cache.items.addAll(filters)
                }
                cache.items
            }
            7 -> {
                val path = args.dir
                val color = args.colorIndex
                val id = "${path}_${color}"
                val cache = blush
                if (cache.path != id) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = if (args.useColorChanging) loadColorChangingEffects(path) else loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        // Only items whose mode is "saihong" are used, and the cache key includes
                        // the tint color.
                        if (item.image == null || "saihong" != item.mode) {
                            continue
                        }
                        val filter = FaceOverlayFilter()
                        filter.texCoords = getNormalizedTexCoords()
                        filter.indices = getMeshIndices()
                        var texture: GlTexture = loadTexture(path, item.image)
                        val colorIndex = args.colorIndex
                        if (colorIndex != 0) {
                            val tinted = applyMaskBlend(texture, colorIndex, args.offset)
                            texture.release()
                            texture = tinted
                        }
                        filter.setTexture(texture)
                        filter.blendMode = item.blend
                        filter.intensity = item.intensity
                        filters.add(filter)
                        filter.updater = TaskRunnable3(this, 7, filter, texture)
                    }
                    cache.path = id
                    cache.items.addAll(filters)
                }
                cache.items
            }
            8 -> {
                val path = args.dir
                val color = args.colorIndex
                val id = "${path}_${color}"
                val cache = eyebrowCache
                if (cache.path != id) {
                    cache.clear()
                    // The brow point cache is dropped together with the brow filters.
                    browPointCache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = if (args.useColorChanging) loadColorChangingEffects(path) else loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        // Eyebrow items need both an image and a point file named by tex.
                        if (item.image == null || item.tex == null) {
                            continue
                        }

                        val isLeftBrow = "eyebrow_left" == item.mode
                        val isRightBrow = "eyebrow_right" == item.mode
                        if (!isLeftBrow && !isRightBrow) {
                            continue
                        }
                        // 0 for the left brow and 1 for the right. It flips the perpendicular at
                        // p16 and is passed on to MakeupWarpTask.
                        val direction = if (isLeftBrow) 0 else 1

                        var texture: GlTexture = loadTexture(path, item.image)
                        val colorIndex = args.colorIndex
                        if (colorIndex != 0) {
                            val tinted = applyMaskBlend(texture, colorIndex, args.offset)
                            texture.release()
                            texture = tinted
                        }

                        // The point file is read from the effect directory. The four zero points
                        // fill mesh slots 0 to 3, ahead of the file's points.
                        val browPath = File(path, item.tex).path
                        val points = ArrayList<PointF>()
                        points.addAll(
                            Arrays.asList(
                                PointF(0.0f, 0.0f),
                                PointF(0.0f, 0.0f),
                                PointF(0.0f, 0.0f),
                                PointF(0.0f, 0.0f)
                            )
                        )

                        // A missing or malformed file gives an empty list, yet the code below
                        // reads raw indices 0 to 12, so the file must hold at least 13 points.
                        val rawPoints: List<PointF> = try {
                            parsePoints(FileUtils2.readFile(browPath))
                        } catch (ignore: Exception) {
                            ArrayList()
                        }
                        points.addAll(rawPoints)

                        // Pairs taken from both ends inward (1 with 12, 2 with 11, and so on to 6
                        // with 7) each give two points through lerpPoint, with factors -1 and 2.
                        // p12 and p13 use the pairs 5–6 and 8–7 with factor 2.
                        val p0 = lerpPoint(rawPoints[1], -1.0f, rawPoints[12])
                        val p1 = lerpPoint(rawPoints[1], 2.0f, rawPoints[12])
                        val p2 = lerpPoint(rawPoints[2], -1.0f, rawPoints[11])
                        val p3 = lerpPoint(rawPoints[2], 2.0f, rawPoints[11])
                        val p4 = lerpPoint(rawPoints[3], -1.0f, rawPoints[10])
                        val p5 = lerpPoint(rawPoints[3], 2.0f, rawPoints[10])
                        val p6 = lerpPoint(rawPoints[4], -1.0f, rawPoints[9])
                        val p7 = lerpPoint(rawPoints[4], 2.0f, rawPoints[9])
                        val p8 = lerpPoint(rawPoints[5], -1.0f, rawPoints[8])
                        val p9 = lerpPoint(rawPoints[5], 2.0f, rawPoints[8])
                        val p10 = lerpPoint(rawPoints[6], -1.0f, rawPoints[7])
                        val p11 = lerpPoint(rawPoints[6], 2.0f, rawPoints[7])
                        val p12 = lerpPoint(rawPoints[5], 2.0f, rawPoints[6])
                        val p13 = lerpPoint(rawPoints[8], 2.0f, rawPoints[7])
                        // p14 and p15 move p0 and p1 by the difference between raw point 0 and raw
                        // points 1 and 12 respectively.
                        val p14 = add(p0, subtract(rawPoints[0], rawPoints[1]))
                        val p15 = add(p1, subtract(rawPoints[0], rawPoints[12]))

                        // The subtraction operands swap for the right brow, which reverses the
                        // vector handed to perpendicular.
                        val p16 = if (direction == 0) {
                            add(rawPoints[0], perpendicular(scale(subtract(p14, p15), 0.5f)))
                        } else {
                            add(rawPoints[0], perpendicular(scale(subtract(p15, p14), 0.5f)))
                        }
                        // With exactly 13 file points the list holds 4 + 13 + 17 = 34 vertices,
                        // matching the largest index, 33, in getTriangleIndices.
                        points.addAll(
                            Arrays.asList(
                                p14,
                                p0,
                                p2,
                                p4,
                                p6,
                                p8,
                                p10,
                                p12,
                                p13,
                                p11,
                                p9,
                                p7,
                                p5,
                                p3,
                                p1,
                                p15,
                                p16
                            )
                        )

                        val filter = BrowWarpFilter()
                        val width = texture.width
                        val height = texture.height
                        // The mesh is normalized by the texture's own width and height, not by
                        // frameSize.
                        filter.texCoords = toNormalizedBuffer(points, width.toFloat(), height.toFloat(), false)
                        filter.indices = getTriangleIndices()
                        // Any texture the new filter already holds is released before this one is
                        // assigned. The same guard appears wherever a filter takes a texture.
                        val oldTexture = filter.texture
                        if (oldTexture != null) {
                            oldTexture.release()
                            filter.texture = null
                        }
                        filter.texture = texture
                        filter.blendMode = item.blend
                        filter.intensity = item.intensity
                        filters.add(filter)
                        filter.warpUpdater = MakeupWarpTask(this, direction, item, filter, points, width, height)
                    }
                    cache.path = id
                    cache.items.addAll(filters)
                }
                cache.items
            }
            9 -> {
                val path = args.dir
                val cache = eyelightCache
                if (cache.path != path) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        // meitong items need both textures. wholeEye items get a WholeEyeFilter,
                        // which gets no blend mode and no per-eye scales.
                        if (item.image == null || item.image2 == null || "meitong" != item.mode) {
                            continue
                        }
                        val texture = loadTexture(path, item.image)
                        val texture2 = loadTexture(path, item.image2)
                        if (item.wholeEye) {
                            val intensity = item.intensity
                            val filter = WholeEyeFilter()
                            filter.texture?.release()
                            filter.texture = texture
                            filter.texture2?.release()
                            filter.texture2 = texture2
                            filter.intensity = intensity
                            filter.updater = DepthTaskRunnable(4, this, filter, texture, texture2)
                            filters.add(filter)
                            continue
                        }
                        val blend = item.blend
                        val intensity = item.intensity
                        val filter = EyeLightFilter()
                        val oldTexture = filter.texture
                        if (oldTexture != null) {
                            oldTexture.release()
                            filter.texture = null
                        }
                        filter.texture = texture
                        val oldTexture2 = filter.texture2
                        if (oldTexture2 != null) {
                            oldTexture2.release()
                            filter.texture2 = null
                        }
                        filter.texture2 = texture2
                        filter.intensity = intensity
                        filter.blendMode = blend
                        filter.updater = FourArgTaskRunnable(3, this, filter, texture, texture2)
                        // Only EyeLightFilter receives the item's per-eye scales.
                        filter.leftScale = item.meitongLeftScale
                        filter.rightScale = item.meitongRightScale
                        filters.add(filter)
                    }
                    cache.path = path
                    cache.items.addAll(filters)
                }
                cache.items
            }
            11 -> {
                val path = args.dir
                val cache = eyelidLeft
                if (cache.path != path) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        if (item.image == null) {
                            continue
                        }
                        if ("eyelid_left" == item.mode) {
                            val filter = EyeOverlayFilter()
                            filter.texCoords = getShadowBuffer()
                            filter.indices = getFaceIndices()
                            val texture = loadTexture(path, item.image)
                            filter.setTexture(texture)
                            filter.blendMode = item.blend
                            filter.intensity = item.intensity
                            filters.add(filter)
                            filter.updater = SydeZaTask(this, filter, texture, 0)
                        } else if ("eyelid_right" == item.mode) {
                            val filter = EyeOverlayFilter()
                            filter.texCoords = buildRightShadowBuffer()
                            filter.indices = getFaceIndices()
                            val texture = loadTexture(path, item.image)
                            filter.setTexture(texture)
                            filter.blendMode = item.blend
                            filter.intensity = item.intensity
                            filters.add(filter)
                            filter.updater = TaskDispatcher(this, 6, filter, texture)
                        }
                    }
                    cache.path = path
                    cache.items.addAll(filters)
                }
                cache.items
            }
            12 -> {
                val path = args.dir
                val cache = eyemazingLeft
                if (cache.path != path) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        if (item.image == null) {
                            continue
                        }
                        if ("eyemazing_left" == item.mode) {
                            val filter = EyeOverlayFilter()
                            filter.texCoords = getShadowBuffer()
                            filter.indices = getFaceIndices()
                            val texture = loadTexture(path, item.image)
                            filter.setTexture(texture)
                            filter.blendMode = item.blend
                            filter.intensity = item.intensity
                            filters.add(filter)
                            filter.updater = androidx.camera.camera2.internal.compat.ThreeArgTaskRunnable(this, 12, filter, texture)
                        } else if ("eyemazing_right" == item.mode) {
                            val filter = EyeOverlayFilter()
                            filter.texCoords = buildRightShadowBuffer()
                            filter.indices = getFaceIndices()
                            val texture = loadTexture(path, item.image)
                            filter.setTexture(texture)
                            filter.blendMode = item.blend
                            filter.intensity = item.intensity
                            filters.add(filter)
                            filter.updater = RecipeTaskRunnable(this, 7, filter, texture)
                        }
                    }
                    cache.path = path
                    cache.items.addAll(filters)
                }
                cache.items
            }
            13 -> {
                val path = args.dir
                val cache = moleCache
                if (cache.path != path) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        if (item.image == null || "mole" != item.mode) {
                            continue
                        }
                        val filter = FaceOverlayFilter()
                        filter.texCoords = getNormalizedTexCoords()
                        filter.indices = getMeshIndices()
                        val texture = loadTexture(path, item.image)
                        filter.setTexture(texture)
                        filter.blendMode = item.blend
                        filter.intensity = item.intensity
                        filters.add(filter)
                        filter.updater = TaskDispatcher(this, 7, filter, texture)
                    }
                    cache.path = path
                    cache.items.addAll(filters)
                }
                cache.items
            }
            14 -> {
                val path = args.dir
                val cache = dimpleCache
                if (cache.path != path) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        // This op stores items whose mode is "eyelight" in dimpleCache and gives
                        // them no per-eye scales.
                        if (item.image == null || item.image2 == null || "eyelight" != item.mode) {
                            continue
                        }
                        val filter = EyeLightFilter()
                        val texture = loadTexture(path, item.image)
                        val oldTexture = filter.texture
                        if (oldTexture != null) {
                            oldTexture.release()
                            filter.texture = null
                        }
                        filter.texture = texture
                        val texture2 = loadTexture(path, item.image2)
                        val oldTexture2 = filter.texture2
                        if (oldTexture2 != null) {
                            oldTexture2.release()
                            filter.texture2 = null
                        }
                        filter.texture2 = texture2
                        filter.intensity = item.intensity
                        filter.blendMode = item.blend
                        filters.add(filter)
                        filter.updater = MultiTaskRunnable2(6, this, filter, texture, texture2)
                    }
                    cache.path = path
                    cache.items.addAll(filters)
                }
                cache.items
            }
            15 -> {
                val path = args.dir
                val cache = eyelinerLeftCache
                if (cache.path != path) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        // Op 15 builds its dimple filters into eyelinerLeftCache.
                        if (item.image == null || "dimple" != item.mode) {
                            continue
                        }
                        val filter = FaceOverlayFilter()
                        // Built on the first dimple load only; later loads, from any directory,
                        // reuse it.
                        if (dimpleBuffer == null) {
                            val points = parsePointsFromEncoded("da679fca95079c7a5cbb08d5d90dc3e4")
                            // Map the template points into the dimple region of the 600x840 template
                            val rect = Rect(104, 430, 504, 720)
                            // Room for two 4-byte floats per point. The absolute puts below leave
                            // the buffer's position at 0.
                            val buffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(points.size * 8))
                            for (i in 0 until points.size) {
                                val point = points[i]
                                val base = i * 2
                                // Each template point is scaled to pixels of the 600×840 template,
                                // then remapped to 0..1 inside the rect. For example, (0.5, 0.7)
                                // becomes ((300 − 104)/400, (588 − 430)/290) = (0.49, about
                                // 0.545).
                                buffer.put(base, (point.x * 600.0f - rect.left) / rect.width())
                                buffer.put(base + 1, (point.y * 840.0f - rect.top) / rect.height())
                            }
                            dimpleBuffer = buffer
                        }
                        filter.texCoords = dimpleBuffer
                        filter.indices = getMeshIndices()
                        val texture = loadTexture(path, item.image)
                        filter.setTexture(texture)
                        filter.blendMode = item.blend
                        filter.intensity = item.intensity
                        filters.add(filter)
                        filter.updater = TaskRunnable(this, 8, filter, texture)
                    }
                    cache.path = path
                    cache.items.addAll(filters)
                }
                cache.items
            }
            16 -> {
                val path = args.dir
                val cache = lipsMaterialCache
                if (cache.path != path) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        // Lips material reads image2 and keeps only items whose mode is
                        // "lips_material".
                        if (item.image2 == null || "lips_material" != item.mode) {
                            continue
                        }
                        filters.add(createOverlayFilter(loadTexture(path, item.image2), item.blend, item.intensity))
                    }
                    cache.path = path
                    cache.items.addAll(filters)
                }
                cache.items
            }
            17 -> {
                val path = args.dir
                val color = args.colorIndex
                val id = "${path}_${color}"
                val cache = lipsShapeCache
                if (cache.path != id) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    // This op always reads the effects list and ignores useColorChanging, although
                    // its key still includes the color.
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        if (item.image2 == null || "lips_shape" != item.mode) {
                            continue
                        }
                        val texture = loadTexture(path, item.image2)
                        val colored: GlTexture
                        // With color change disabled, the extra retain balances the release below
                        // and leaves the filter one reference. Otherwise the tint runs even when
                        // colorIndex is 0, unlike the other color ops.
                        if (item.disableColorChange) {
                            texture.retain()
                            colored = texture
                        } else {
                            colored = applyMaskBlend(texture, args.colorIndex, args.offset)
                        }
                        filters.add(createOverlayFilter(colored, item.blend, item.intensity))
                        texture.release()
                    }
                    cache.path = id
                    cache.items.addAll(filters)
                }
                cache.items
            }
            18 -> {
                val path = args.dir
                val cache = freckleCache
                if (cache.path != path) {
                    cache.clear()

                    if (TextUtils.isEmpty(path)) {
                        return ArrayList()
                    }

                    val filters = ArrayList<FilterBase>()
                    val list = loadEffects(path)
                    if (list.isEmpty()) {
                        return filters
                    }

                    for (item in list) {
                        if (item.image == null || "freckles" != item.mode) {
                            continue
                        }
                        val filter = FaceOverlayFilter()
                        filter.texCoords = getNormalizedTexCoords()
                        filter.indices = getMeshIndices()
                        val texture = loadTexture(path, item.image)
                        filter.setTexture(texture)
                        filter.blendMode = item.blend
                        filter.intensity = item.intensity
                        filters.add(filter)
                        filter.updater = TaskRunner(this, 7, filter, texture)
                    }
                    cache.path = path
                    cache.items.addAll(filters)
                }
                cache.items
            }
            else -> ArrayList()
        }
        return result
    }

    /**
     * Builds the face mesh positions once and returns the cached buffer afterwards. The order is:
     * contour 0–105; a middle block (from offsets or buildCurvePoints); 33 points pushed out from
     * contour 0–32; 13 pushed out from middle points 106–118; four frame corners; eight projected
     * head points; and 26 outline points. With 13 middle points that makes 203 points, indices
     * 0–202.
     */
    fun buildFaceLandmarkBuffer(): FloatBuffer {
        if (faceLandmarkBuffer == null) {
            val points = ArrayList<PointF>()
            val width = frameSize!!.width
            val height = frameSize!!.height
            val contour = addContourPoints
            val arr = Arrays.asList(*contour)
            // Only the first 106 slots go in unchanged. The middle block must supply indices 106
            // to 118, since later steps read them back.
            points.addAll(arr.subList(0, 106))

            val offsets = faceLandmarkOffsets
            if (offsets == null) {
                points.addAll(buildCurvePoints(width, height, faceData!!.points))
            } else {
                // Pairs are scaled to pixels; for example, (0.5, 0.25) on a 720×1280 frame gives
                // (360, 320).
                for (i in 0 until offsets.size / 2) {
                    val base = i * 2
                    points.add(PointF(offsets[base] * width, offsets[base + 1] * height))
                }
            }

            // Contour point 46 is the anchor for both pushed rings. lerpPoint is called with
            // factor 1.2 from the anchor toward each target.
            val anchor = contour[46]
            for (i in 0..32) {
                points.add(lerpPoint(anchor, 1.2f, contour[i]))
            }

            // points[106..118] are the middle block's first 13 points, read back from the list
            // being built.
            for (i in 106..118) {
                points.add(lerpPoint(anchor, 1.2f, points[i]))
            }

            points.addAll(cornerPoints(frameSize!!.width.toFloat(), frameSize!!.height.toFloat()))

            val posePoints = faceData!!.points
            val projectedPoints = ArrayList<PointF>()
            // Head model points: four on the left side, four on the right side
            val modelPoints = arrayOf(
                Point3(-5.099999904632568, -2.0, -8.319999694824219),
                Point3(-4.900000095367432, -0.800000011920929, -8.520000457763672),
                Point3(-4.400000095367432, 0.4000000059604645, -8.670000076293945),
                Point3(-3.799999952316284, 1.600000023841858, -8.800000190734863),
                Point3(5.099999904632568, -2.0, -8.319999694824219),
                Point3(4.900000095367432, -0.800000011920929, -8.520000457763672),
                Point3(4.400000095367432, 0.4000000059604645, -8.670000076293945),
                Point3(3.799999952316284, 1.600000023841858, -8.800000190734863)
            )
            // The projection comes back as a flat x, y array. The loop pairs it into eight points:
            // k0–k3 from the negative-x model points and k4–k7 from the positive-x ones.
            val projected = HeadPoseUtils.projectPoints(HeadPoseUtils.estimateHeadPose(width, height, posePoints), modelPoints)
            for (i in 0 until projected.size step 2) {
                projectedPoints.add(PointF(projected[i], projected[i + 1]))
            }

            val outline = arrayOfNulls<PointF>(26)
            val k0 = projectedPoints[0]
            val k1 = projectedPoints[1]
            val k2 = projectedPoints[2]
            val k3 = projectedPoints[3]
            val k4 = projectedPoints[4]
            val k5 = projectedPoints[5]
            val k6 = projectedPoints[6]
            val k7 = projectedPoints[7]

            // t0 and t1 measure point 43 against the lines through contour points 0–2 and 30–32.
            // Each is divided by the larger of the two before inverseLerpClamped maps it over 0.05
            // to 0.95; for example, t0 = 40 and t1 = 80 give ratios 0.5 and 1.0.
            val t0 = signedDistanceToLine(points[43], points[0], points[2])
            val t1 = signedDistanceToLine(points[43], points[30], points[32])
            val largest = max(t0, t1)

            val p0 = inverseLerpClamped(0.05f, 0.95f, t0 / largest)
            val p1 = inverseLerpClamped(0.05f, 0.95f, t1 / largest)

            // ga comes from the right-side ratio p1 and sets how far contour points 2–14 move; gb
            // comes from p0 and does the same for contour points 18–30.
            val ga = interpolate(0.7f, 0.45f, p1)
            val gb = interpolate(0.7f, 0.45f, p0)

            // Outline 0–18 follows the contour's even points. Each point moves toward a projected
            // point or a contour point (52, 84, 95 down to 90, 61) by a factor that eases from ga
            // or gb to 0.45 at outline 9.
            val a0 = lerpPoint(points[0], interpolate(0.7f, 0.35f, p1), points[52])
            outline[0] = a0
            val a2 = lerpPoint(points[2], ga, k0)
            // Outline 1 and 17 are midpoints of their neighbours, not contour-derived points.
            outline[1] = lerpPoint(a0, 0.5f, a2)
            outline[2] = a2
            outline[3] = lerpPoint(points[4], interpolate(ga, 0.45f, 0.1f), k1)
            outline[4] = lerpPoint(points[6], interpolate(ga, 0.45f, 0.2f), k2)
            outline[5] = lerpPoint(points[8], interpolate(ga, 0.45f, 0.4f), k3)
            outline[6] = lerpPoint(points[10], interpolate(ga, 0.45f, 0.6f), points[84])
            outline[7] = lerpPoint(points[12], interpolate(ga, 0.45f, 0.8f), points[95])
            outline[8] = lerpPoint(points[14], interpolate(ga, 0.45f, 0.9f), points[94])
            outline[9] = lerpPoint(points[16], 0.45f, points[93])
            outline[10] = lerpPoint(points[18], interpolate(gb, 0.45f, 0.9f), points[92])
            outline[11] = lerpPoint(points[20], interpolate(gb, 0.45f, 0.8f), points[91])
            outline[12] = lerpPoint(points[22], interpolate(gb, 0.45f, 0.6f), points[90])
            outline[13] = lerpPoint(points[24], interpolate(gb, 0.45f, 0.4f), k7)
            outline[14] = lerpPoint(points[26], interpolate(gb, 0.45f, 0.2f), k6)
            outline[15] = lerpPoint(points[28], interpolate(gb, 0.45f, 0.1f), k5)
            val a16 = lerpPoint(points[30], gb, k4)
            outline[16] = a16
            val a18 = lerpPoint(points[32], interpolate(0.7f, 0.35f, p0), points[61])
            outline[17] = lerpPoint(a16, 0.5f, a18)
            outline[18] = a18

            // Outline 19–24 are two midpoints (of 78/80 and of 79/81), each followed by points at
            // one third and two thirds of the way toward k0 or k4. Outline 25 is the midpoint of
            // 67 and 68.
            val m0 = lerpPoint(points[78], 0.5f, points[80])
            outline[19] = m0
            outline[20] = lerpPoint(m0, 0.333f, k0)
            outline[21] = lerpPoint(m0, 0.666f, k0)
            val m3 = lerpPoint(points[79], 0.5f, points[81])
            outline[22] = m3
            outline[23] = lerpPoint(m3, 0.333f, k4)
            outline[24] = lerpPoint(m3, 0.666f, k4)
            outline[25] = lerpPoint(points[67], 0.5f, points[68])

            // The projected points go before the outline, so in the 203-point case they take
            // indices 169–176 and the outline takes 177–202.
            points.addAll(projectedPoints)
            points.addAll(Arrays.asList(*outline))

            faceLandmarkBuffer = toNormalizedBuffer(
                points,
                frameSize!!.width.toFloat(),
                frameSize!!.height.toFloat(),
                false
            )
        }
        return faceLandmarkBuffer!!
    }

    /**
     * Built once from contour slots 132–153 in order. eyeContour appends the centroid and three
     * rings, then the corners are added: 22 + 1 + 78 + 4 = 105 points, which is the range
     * getFaceIndices covers.
     */
    fun getLeftEyeBuffer(): FloatBuffer {
        if (leftEyeBuffer == null) {
            val contourPoints = ArrayList<PointF>()
            for (i in 132..153) {
                contourPoints.add(addContourPoints[i])
            }
            eyeContour(0, contourPoints)
            contourPoints.addAll(cornerPoints(frameSize!!.width.toFloat(), frameSize!!.height.toFloat()))
            leftEyeBuffer = toNormalizedBuffer(contourPoints, frameSize!!.width.toFloat(), frameSize!!.height.toFloat(), false)
        }
        return leftEyeBuffer!!
    }

    fun getRightEyeBuffer(): FloatBuffer {
        if (rightEyeBuffer == null) {
            val contourPoints = ArrayList<PointF>()
            // Mirrored order: 165 down to 154, then 175 down to 166. Positions 0 and 11, which
            // eyeContour and calculateUpperCurve treat specially, therefore hold 165 and 154, as
            // the left eye's hold 132 and 143.
            val indices = intArrayOf(
                165, 164, 163, 162, 161, 160, 159, 158, 157, 156, 155, 154, 175, 174, 173, 172, 171, 170, 169,
                168, 167, 166
            )
            for (i in 0..21) {
                contourPoints.add(addContourPoints[indices[i]])
            }
            // direction 1 swaps the bisector operands for this side.
            eyeContour(1, contourPoints)
            contourPoints.addAll(cornerPoints(frameSize!!.width.toFloat(), frameSize!!.height.toFloat()))
            rightEyeBuffer = toNormalizedBuffer(contourPoints, frameSize!!.width.toFloat(), frameSize!!.height.toFloat(), false)
        }
        return rightEyeBuffer!!
    }

    /**
     * Builds a lips overlay that takes ownership of texture. Texture coordinates come from an
     * encoded asset normalized by 1 × 1, and indices from the fixed lips triangle list; both are
     * built on the first call and shared by every lips filter.
     */
    fun createOverlayFilter(texture: GlTexture, blendMode: String, strength: Float): LipsOverlayFilter {
        val filter = LipsOverlayFilter()
        if (lipsTexCoords == null) {
            lipsTexCoords = toNormalizedBuffer(parsePointsFromEncoded("fd60700127ef91fe355edb53e84446e5"), 1.0f, 1.0f, false)
        }
        filter.texCoords = lipsTexCoords
        if (lipsIndices == null) {
            lipsIndices = IntBuffer.wrap(intArrayOf(
                96, 97, 98, 97, 98, 99, 0, 32, 1, 32, 1, 33, 1, 33, 2, 33, 2, 34, 2, 34, 3, 34,
                3, 35, 3, 35, 4, 35, 4, 36, 4, 36, 5, 36, 5, 37, 5, 37, 6, 37, 6, 38, 6, 38, 7, 38, 7, 39, 7, 39, 8,
                39, 8, 40, 40, 8, 41, 8, 41, 9, 41, 9, 42, 9, 42, 10, 42, 10, 43, 10, 43, 11, 43, 11, 44, 11, 44,
                12, 44, 12, 45, 12, 45, 13, 45, 13, 46, 13, 46, 14, 46, 14, 47, 14, 47, 15, 47, 15, 48, 15, 48, 16,
                16, 48, 17, 48, 17, 49, 17, 49, 18, 49, 18, 50, 18, 50, 19, 50, 19, 51, 19, 51, 20, 51, 20, 52, 20,
                52, 21, 52, 21, 53, 21, 53, 22, 53, 22, 54, 22, 54, 23, 54, 23, 55, 23, 55, 24, 55, 24, 56, 56, 24,
                57, 24, 57, 25, 57, 25, 58, 25, 58, 26, 58, 26, 59, 26, 59, 27, 59, 27, 60, 27, 60, 28, 60, 28, 61,
                28, 61, 29, 61, 29, 62, 29, 62, 30, 62, 30, 63, 30, 63, 31, 63, 31, 32, 31, 32, 0, 32, 33, 63, 33,
                63, 34, 63, 34, 62, 34, 62, 35, 62, 35, 61, 35, 61, 36, 61, 36, 60, 36, 60, 37, 60, 37, 59, 37, 59,
                38, 59, 38, 58, 38, 58, 39, 58, 39, 57, 39, 57, 40, 57, 40, 56, 40, 56, 41, 56, 41, 55, 41, 55, 42,
                55, 42, 54, 42, 54, 43, 54, 43, 53, 43, 53, 44, 53, 44, 52, 44, 52, 45, 52, 45, 51, 45, 51, 46, 51,
                46, 50, 46, 50, 47, 50, 47, 49, 47, 49, 48, 0, 65, 64, 0, 65, 1, 65, 2, 1, 65, 2, 66, 2, 67, 66, 2,
                67, 3, 67, 4, 3, 67, 4, 68, 4, 69, 68, 4, 69, 5, 69, 6, 5, 69, 6, 70, 6, 70, 7, 70, 7, 72, 7, 72, 8,
                8, 72, 9, 9, 72, 74, 9, 74, 10, 10, 75, 74, 10, 75, 11, 75, 12, 11, 75, 12, 76, 12, 77, 76, 12, 77,
                13, 77, 14, 13, 77, 14, 78, 14, 79, 78, 14, 79, 15, 79, 16, 15, 79, 16, 80, 16, 81, 80, 16, 81, 17,
                81, 18, 17, 81, 18, 82, 18, 83, 82, 18, 83, 19, 83, 20, 19, 83, 20, 84, 20, 85, 84, 20, 85, 21, 85,
                22, 21, 85, 22, 86, 22, 87, 86, 22, 87, 23, 87, 24, 23, 87, 24, 88, 24, 89, 88, 24, 89, 25, 89, 26,
                25, 89, 26, 90, 26, 91, 90, 26, 91, 27, 91, 28, 27, 91, 28, 92, 28, 93, 92, 28, 93, 29, 93, 30, 29,
                93, 30, 94, 30, 95, 94, 30, 95, 31, 95, 0, 31, 95, 0, 64))
        }
        filter.indices = lipsIndices
        val oldTexture = filter.texture
        if (oldTexture != null) {
            oldTexture.release()
            filter.texture = null
        }
        filter.texture = texture
        filter.blendMode = blendMode
        filter.intensity = strength
        filter.updater = TaskRunnable2(this, 10, filter, texture)
        return filter
    }

    /**
     * Tints gl with color at mix amount alpha, using the shared blendShader and a transparent
     * prepass target. It returns a new texture the caller owns and leaves gl's references
     * unchanged.
     */
    fun applyMaskBlend(gl: GlTexture, color: Int, alpha: Float): TextureCache.CachedTexture {
        if (blendShader == null) {
            blendShader = BlendShaderFilter(1)
        }

        return renderMaskBlend(gl, color, alpha, blendShader!!, true)
    }

    /**
     * Tints gl in three steps: a solid color layer, a blend of gl with that layer, then a mask
     * pass into a fourth texture. Each intermediate texture is released once it has been used. The
     * result is returned with mipmaps, and the caller must release it.
     */
    fun renderMaskBlend(
        gl: GlTexture,
        color: Int,
        alpha: Float,
        blendFilter: BlendShaderFilter,
        prepass: Boolean
    ): TextureCache.CachedTexture {
        val renderer = blendRenderer!!
        // Solid color layer
        val gl1 = renderer.acquireTextureFor(gl)
        renderer.attachTexture(gl1)
        // Channels are split out of an ARGB int; for example, 0xFF804020 clears to (0.502, 0.251,
        // 0.125, 1.0).
        GLES20.glClearColor(
            Color.red(color) / 255.0f,
            Color.green(color) / 255.0f,
            Color.blue(color) / 255.0f,
            Color.alpha(color) / 255.0f
        )
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        renderer.bindFramebuffer()

        val gl2 = renderer.acquireTextureFor(gl)
        renderer.attachTexture(gl2)
        // gl2 is the source blended with the solid layer by alpha, so the solid layer can be
        // released right after.
        blendFilter.drawBlend(alpha, gl.textureId, gl1.textureId)
        renderer.bindFramebuffer()
        gl1.release()

        if (maskShader == null) {
            val program = MaskEffectProgram(
                EncryptedAssetLoader.loadShaderAsset("8bbad689eaeff6d51ef824b086fb96cc"),
                EncryptedAssetLoader.loadShaderAsset("9114805e4cdc29961e5d1b049d52de04")
            )
            program.mode = 3
            program.intensity = 1.0f
            maskShader = program
        }

        // Intensity is reset to 1 on every call, not only when the program is created.
        maskShader!!.intensity = 1.0f

        val gl3: GlTexture
        // With prepass, gl3 is a freshly cleared transparent texture. Otherwise gl itself is used,
        // retained first so that the gl3.release() below leaves the caller's reference intact.
        if (prepass) {
            gl3 = renderer.acquireTextureFor(gl)
            renderer.attachTexture(gl3)
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            renderer.bindFramebuffer()
        } else {
            gl.retain()
            gl3 = gl
        }

        val gl4 = renderer.acquireTextureFor(gl)
        renderer.attachTexture(gl4)

        val shader = maskShader!!
        // The mode picks one RGBA channel as a one-hot vector. Mode 3, set at creation, selects
        // alpha, and any other unlisted mode also falls back to alpha.
        val compare = when (shader.mode) {
            0 -> floatArrayOf(1.0f, 0.0f, 0.0f, 0.0f)
            1 -> floatArrayOf(0.0f, 1.0f, 0.0f, 0.0f)
            2 -> floatArrayOf(0.0f, 0.0f, 1.0f, 0.0f)
            3 -> floatArrayOf(0.0f, 0.0f, 0.0f, 1.0f)
            else -> floatArrayOf(0.0f, 0.0f, 0.0f, 1.0f)
        }
        shader.drawer = MaskEffectUniforms(gl3, gl2, gl, shader, compare)
        shader.drawSelf()

        renderer.bindFramebuffer()
        // gl3 and gl2 are released; gl4 holds the result, gets mipmaps and is returned for the
        // caller to release.
        gl3.release()
        gl2.release()
        gl4.bindDefault()
        GLES20.glGenerateMipmap(gl4.target)
        gl4.unbind()
        return gl4
    }

    /**
     * Created once and shared by every BrowWarpFilter. Its indices run up to 33, the last of the
     * 34 brow mesh points.
     */
    fun getTriangleIndices(): IntBuffer {
        if (triangleIndices == null) {
            triangleIndices = IntBuffer.wrap(intArrayOf(
                0, 1, 2, 1, 2, 3, 9, 12, 13, 12, 9, 10, 28, 12, 27, 12, 28, 13, 32, 33, 4, 4,
                33, 17, 19, 6, 18, 6, 19, 7, 4, 5, 17, 4, 5, 16, 5, 18, 6, 18, 5, 17, 8, 14, 7, 14, 8, 13, 5, 6, 15,
                20, 7, 19, 7, 20, 21, 9, 13, 8, 6, 7, 15, 7, 21, 8, 12, 10, 11, 11, 27, 12, 27, 11, 26, 9, 8, 22,
                22, 8, 21, 10, 24, 11, 24, 10, 23, 10, 9, 23, 14, 29, 30, 29, 14, 13, 15, 7, 14, 29, 13, 28, 15, 14,
                30, 5, 15, 16, 16, 15, 31, 4, 16, 31, 9, 22, 23, 11, 24, 25, 11, 25, 26, 15, 30, 31, 4, 31, 32))
        }
        return triangleIndices!!
    }

    /**
     * Shared by all eye overlays. It opens with two triangles over 101–104, the frame corners of
     * the 105-point eye meshes.
     */
    fun getFaceIndices(): IntBuffer {
        if (faceIndices == null) {
            faceIndices = IntBuffer.wrap(intArrayOf(
                101, 102, 103, 102, 103, 104, 77, 50, 76, 51, 77, 78, 78, 52, 51, 52, 78, 79,
                25, 52, 26, 51, 52, 25, 50, 77, 51, 76, 49, 75, 49, 76, 50, 49, 50, 23, 100, 75, 49, 0, 23, 24, 24,
                23, 50, 24, 50, 51, 0, 24, 25, 51, 25, 24, 74, 49, 23, 52, 79, 53, 27, 53, 54, 80, 53, 79, 54, 53,
                80, 53, 27, 26, 28, 54, 55, 81, 54, 80, 4, 28, 29, 54, 28, 27, 27, 28, 3, 0, 1, 22, 25, 26, 1, 0,
                25, 1, 23, 0, 48, 3, 22, 2, 2, 27, 3, 1, 2, 22, 2, 1, 26, 22, 21, 0, 2, 26, 27, 28, 4, 3, 19, 20,
                22, 22, 3, 4, 26, 52, 53, 0, 21, 47, 99, 100, 74, 100, 49, 74, 73, 74, 48, 99, 74, 73, 21, 46, 47,
                47, 48, 0, 73, 47, 72, 48, 47, 73, 23, 48, 74, 72, 47, 46, 98, 72, 97, 98, 99, 73, 71, 96, 97, 71,
                72, 46, 70, 96, 71, 71, 97, 72, 73, 72, 98, 71, 46, 45, 44, 45, 19, 20, 45, 46, 19, 45, 20, 45, 44,
                70, 19, 22, 18, 22, 20, 21, 44, 18, 43, 19, 18, 44, 22, 17, 18, 43, 18, 17, 70, 69, 95, 70, 44, 69,
                95, 69, 94, 70, 95, 96, 43, 42, 68, 42, 43, 17, 93, 94, 68, 94, 69, 68, 68, 42, 67, 68, 69, 43, 44,
                43, 69, 17, 16, 42, 45, 70, 71, 20, 46, 21, 81, 55, 54, 29, 56, 30, 56, 29, 55, 29, 30, 5, 29, 5, 4,
                57, 56, 83, 82, 56, 55, 83, 56, 82, 56, 57, 30, 55, 81, 82, 30, 57, 31, 5, 6, 22, 5, 30, 6, 22, 6,
                7, 17, 22, 16, 8, 7, 32, 31, 7, 6, 31, 32, 7, 7, 8, 22, 30, 31, 6, 8, 9, 22, 31, 57, 32, 5, 22, 4,
                57, 58, 32, 57, 83, 84, 57, 84, 58, 33, 32, 58, 84, 85, 59, 59, 85, 60, 84, 59, 58, 33, 58, 59, 10,
                9, 34, 9, 8, 33, 34, 9, 33, 13, 14, 22, 35, 60, 61, 34, 33, 59, 34, 35, 10, 35, 34, 60, 60, 86, 61,
                59, 60, 34, 85, 86, 60, 12, 13, 22, 33, 8, 32, 11, 10, 35, 22, 15, 16, 22, 14, 15, 40, 15, 14, 41,
                16, 15, 38, 39, 13, 13, 39, 14, 11, 22, 10, 65, 39, 38, 10, 22, 9, 39, 40, 14, 92, 93, 67, 68, 67,
                93, 67, 42, 41, 66, 67, 41, 40, 65, 66, 65, 40, 39, 66, 92, 67, 91, 92, 66, 66, 65, 91, 40, 66, 41,
                41, 15, 40, 38, 13, 12, 16, 41, 42, 38, 11, 37, 11, 38, 12, 37, 11, 36, 38, 37, 64, 62, 36, 61, 36,
                11, 35, 87, 61, 86, 37, 36, 63, 22, 11, 12, 87, 62, 61, 91, 64, 90, 91, 65, 64, 90, 64, 63, 62, 88,
                89, 88, 62, 87, 63, 89, 90, 89, 63, 62, 63, 64, 37, 36, 62, 63, 64, 65, 38, 61, 36, 35, 29, 28, 55))
        }
        return faceIndices!!
    }

    /**
     * Shared by the face-mesh overlays. Its first two triangles cover 165–168, the frame corners
     * in buildFaceLandmarkBuffer's layout, and it also uses index 202, the last outline point.
     */
    fun getMeshIndices(): IntBuffer {
        if (meshIndices == null) {
            meshIndices = IntBuffer.wrap(intArrayOf(
                165, 166, 167, 166, 167, 168, 106, 152, 107, 153, 107, 152, 152, 106, 119, 153,
                154, 108, 109, 155, 110, 64, 34, 35, 109, 108, 154, 107, 108, 34, 107, 153, 108, 35, 34, 108, 107,
                34, 106, 108, 109, 35, 154, 155, 109, 106, 34, 33, 120, 119, 0, 119, 106, 0, 120, 0, 1, 121, 1, 2,
                1, 121, 120, 178, 2, 1, 121, 2, 122, 1, 0, 177, 52, 177, 33, 33, 177, 0, 0, 106, 33, 52, 33, 64,
                179, 52, 169, 52, 178, 177, 53, 57, 52, 2, 178, 179, 53, 52, 64, 177, 178, 1, 34, 64, 33, 52, 57,
                169, 110, 155, 156, 36, 35, 110, 110, 35, 109, 111, 156, 157, 111, 36, 110, 65, 36, 66, 36, 65, 35,
                37, 66, 36, 72, 65, 66, 110, 156, 111, 65, 53, 64, 111, 158, 112, 158, 111, 157, 112, 38, 37, 111,
                112, 37, 67, 37, 202, 67, 66, 37, 38, 202, 37, 67, 202, 78, 202, 79, 43, 37, 36, 111, 54, 66, 67,
                74, 53, 72, 72, 53, 65, 56, 104, 54, 74, 72, 104, 74, 104, 73, 73, 57, 74, 73, 104, 56, 197, 73, 56,
                104, 72, 54, 74, 57, 53, 67, 78, 54, 54, 72, 66, 78, 43, 44, 54, 78, 55, 78, 196, 55, 196, 78, 44,
                80, 196, 45, 55, 197, 56, 43, 79, 44, 55, 56, 54, 43, 78, 202, 198, 57, 73, 112, 158, 159, 65, 64,
                35, 55, 196, 197, 122, 3, 123, 122, 2, 3, 123, 4, 124, 4, 123, 3, 124, 4, 5, 3, 180, 4, 180, 179,
                169, 178, 52, 179, 170, 169, 198, 180, 169, 170, 5, 180, 181, 5, 4, 180, 181, 180, 170, 124, 5, 125,
                181, 172, 182, 180, 3, 179, 2, 179, 3, 6, 5, 181, 125, 6, 7, 6, 125, 5, 6, 181, 7, 125, 7, 126, 126,
                8, 127, 128, 127, 9, 8, 126, 7, 8, 182, 9, 182, 8, 7, 10, 9, 183, 10, 128, 9, 130, 129, 11, 129,
                128, 10, 11, 129, 10, 183, 9, 182, 9, 127, 8, 181, 182, 7, 171, 181, 170, 80, 82, 170, 80, 170, 198,
                169, 57, 198, 172, 171, 82, 84, 183, 182, 85, 84, 172, 184, 183, 84, 182, 172, 84, 80, 198, 197, 10,
                183, 11, 82, 80, 48, 170, 82, 171, 46, 48, 80, 48, 85, 172, 94, 95, 85, 95, 84, 85, 86, 85, 48, 94,
                85, 86, 86, 48, 49, 172, 82, 48, 197, 196, 80, 184, 84, 95, 11, 184, 12, 11, 183, 184, 12, 184, 13,
                12, 131, 130, 131, 13, 132, 13, 131, 12, 132, 13, 14, 184, 185, 13, 130, 11, 12, 15, 14, 185, 185,
                14, 13, 185, 184, 95, 186, 15, 185, 133, 15, 134, 15, 133, 14, 134, 15, 16, 186, 185, 94, 14, 133,
                132, 94, 185, 95, 93, 94, 86, 181, 171, 172, 73, 197, 198, 196, 44, 45, 39, 38, 113, 38, 112, 113,
                38, 69, 68, 39, 69, 38, 59, 68, 69, 68, 79, 202, 114, 113, 160, 202, 38, 68, 39, 114, 40, 114, 39,
                113, 40, 114, 115, 39, 40, 70, 75, 70, 60, 75, 69, 70, 71, 60, 70, 75, 60, 105, 60, 61, 62, 70, 69,
                39, 113, 159, 160, 59, 69, 75, 79, 59, 58, 59, 79, 68, 200, 58, 63, 79, 58, 199, 81, 45, 199, 45,
                44, 199, 200, 199, 58, 200, 81, 199, 58, 59, 63, 44, 79, 199, 60, 77, 105, 77, 60, 62, 77, 62, 76,
                105, 77, 63, 76, 201, 200, 76, 63, 77, 201, 76, 62, 76, 200, 63, 62, 173, 201, 105, 63, 59, 59, 75,
                105, 201, 174, 81, 71, 70, 40, 113, 112, 159, 161, 115, 114, 116, 115, 162, 40, 115, 116, 41, 71,
                40, 40, 116, 41, 41, 116, 117, 71, 41, 42, 115, 161, 162, 60, 71, 61, 116, 163, 117, 118, 41, 117,
                117, 163, 164, 32, 42, 118, 42, 41, 118, 164, 118, 117, 151, 118, 164, 116, 162, 163, 71, 42, 61,
                61, 195, 194, 61, 42, 195, 30, 194, 31, 194, 193, 61, 193, 173, 61, 193, 194, 30, 29, 193, 30, 192,
                173, 193, 194, 195, 31, 61, 173, 62, 32, 151, 150, 32, 195, 42, 32, 150, 31, 149, 148, 30, 149, 31,
                150, 149, 30, 31, 32, 31, 195, 151, 32, 118, 174, 201, 173, 114, 160, 161, 30, 148, 29, 49, 46, 50,
                49, 48, 46, 50, 46, 81, 49, 50, 88, 93, 88, 92, 93, 86, 88, 89, 92, 88, 186, 93, 92, 88, 50, 89, 88,
                86, 49, 83, 176, 50, 83, 50, 81, 176, 89, 50, 90, 89, 176, 188, 91, 90, 90, 91, 89, 190, 90, 176,
                92, 91, 187, 200, 201, 81, 89, 91, 92, 46, 45, 81, 90, 189, 188, 186, 187, 17, 186, 92, 187, 136,
                17, 137, 186, 17, 16, 16, 136, 135, 136, 16, 17, 135, 134, 16, 17, 187, 18, 15, 186, 16, 188, 20,
                19, 21, 20, 188, 138, 19, 139, 19, 18, 187, 18, 138, 137, 138, 18, 19, 18, 137, 17, 139, 19, 20, 19,
                187, 188, 91, 188, 187, 21, 188, 189, 186, 94, 93, 191, 175, 174, 175, 176, 83, 174, 173, 192, 191,
                174, 192, 190, 176, 191, 191, 176, 175, 27, 26, 191, 26, 25, 191, 191, 192, 27, 174, 83, 81, 28, 29,
                147, 28, 27, 192, 147, 29, 148, 28, 147, 146, 27, 146, 145, 146, 27, 28, 27, 145, 26, 28, 192, 29,
                83, 174, 175, 25, 26, 145, 189, 23, 22, 21, 189, 22, 23, 190, 24, 141, 21, 22, 20, 140, 139, 20, 21,
                140, 141, 140, 21, 22, 23, 142, 190, 23, 189, 24, 25, 144, 25, 24, 190, 144, 25, 145, 24, 144, 143,
                142, 141, 22, 23, 143, 142, 23, 24, 143, 190, 191, 25, 190, 189, 90, 29, 192, 193, 46, 80, 45))
        }
        return meshIndices!!
    }

    /**
     * Template coordinates from an encoded asset, normalized by 1 × 1 so the values stay as
     * stored. The dimple op reads the same asset and remaps it.
     */
    fun getNormalizedTexCoords(): FloatBuffer {
        if (highlightBuffer == null) {
            highlightBuffer = toNormalizedBuffer(
                parsePointsFromEncoded("da679fca95079c7a5cbb08d5d90dc3e4"),
                1.0f,
                1.0f,
                false
            )
        }
        return highlightBuffer!!
    }

    /**
     * Left eye template coordinates, parsed once from an encoded asset and kept in shadowBuffer.
     */
    fun getShadowBuffer(): FloatBuffer {
        if (shadowBuffer == null) {
            shadowBuffer = toNormalizedBuffer(
                parsePointsFromEncoded("11754ee71554a144dfa6acb962d9509e"),
                1.0f,
                1.0f,
                false
            )
        }
        return shadowBuffer!!
    }

    /**
     * Right eye template coordinates, parsed once from an encoded asset and kept in
     * rightShadowBuffer.
     */
    fun buildRightShadowBuffer(): FloatBuffer {
        if (rightShadowBuffer == null) {
            rightShadowBuffer = toNormalizedBuffer(
                parsePointsFromEncoded("b28dda686021461bc822721ed600924e"),
                1.0f,
                1.0f,
                false
            )
        }
        return rightShadowBuffer!!
    }

    /**
     * Lists each of the 17 EffectCache fields exactly once, in an order unrelated to the op
     * numbers, so a caller can visit every cached filter.
     */
    fun getEffectCaches(): List<EffectCache> {
        return listOf(
            shadingCache,
            moleCache,
            highlightCache,
            blush,
            eyelinerLeftCache,
            lipsColorCache,
            lipsMaterialCache,
            lipsShapeCache,
            eyelightCache,
            dimpleCache,
            eyelidLeft,
            eyemazingLeft,
            eyeshadowRight,
            eyelinerRight,
            eyelashRight,
            eyebrowCache,
            freckleCache
        )
    }

    /**
     * The result is the mean of faceData.weights at 8 fixed indices, so the divisor is always 8.
     * The indices are the left eye's landmarks (LandmarkUtil.LEFT_EYE_INDICES): the left eye's
     * landmark score, which the left eye layers' updaters fade in over 0.5 to 0.75.
     */
    fun averageLipScale(): Float {
        var diffSum = 0.0f
        var count = 0
        // faceData must be set, and its scales must hold at least 74 values.
        intArrayOf(52, 53, 54, 55, 56, 57, 72, 73)
            .forEach {
                diffSum += faceData!!.scales[it]
                count++
            }

        return diffSum / count
    }

    /**
     * Returns null when either the outer key or the inner key is absent.
     */
    fun findHolder(type: Int, control: Int): JalreVia<out ColorTempTransform>? {
        val grouped = handlers[type] ?: return null
        return grouped[control]
    }

    fun applyHandlerValue(type: Int, control: Int, value: ColorTempTransform?) {
        // The lookup uses faceIndex as the outer key and type as the inner key. With no holder,
        // the call returns at once.
        val holder = findHolder(faceIndex, type) ?: return
        if (holder is ShapeDataHolder) {
            if (value is ShapeRenderData) {
                if (control >= 0) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Objects.toString(value)
            return
        }
        if (holder is ColorModelHolder) {
            if (value is ColorModel) {
                if (control >= 0) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Objects.toString(value)
        }
    }

    /** The right eye's landmark score (LandmarkUtil.RIGHT_EYE_INDICES), as averageLipScale. */
    fun averageJawScale(): Float {
        var diffSum = 0.0f
        var count = 0
        // Needs faceData set and at least 77 scale values.
        intArrayOf(58, 59, 60, 61, 62, 63, 75, 76)
            .forEach {
                diffSum += faceData!!.scales[it]
                count++
            }

        return diffSum / count
    }

    /**
     * Computed once per instance. It takes the mean gap across 15 upper/lower lip point pairs,
     * divides it by the larger of two face-size lengths, and compares the result with a threshold
     * chosen from this face's previous state. The new state is then stored in maskCache.
     */
    fun isMouthOpen(): Boolean {
        if (mouthOpen == null) {
            var sumWidthX = 0.0f
            val pointsUp = intArrayOf(209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223)
            // The lower points run backwards so that pair i lines up across the mouth: 209 with
            // 239, through 223 with 225.
            val pointsDown = intArrayOf(239, 238, 237, 236, 235, 234, 233, 232, 231, 230, 229, 228, 227, 226, 225)
            val a = addContourPoints

            for (i in 0 until pointsUp.size) {
                val p0 = a[pointsUp[i]]
                val p1 = a[pointsDown[i]]
                sumWidthX += distance(p0, p1)
            }
            val h0 = distance(a[232], a[200])
            // Dividing by the larger of these two lengths makes the ratio relative to the face's
            // size in the frame rather than to pixels.
            val h1 = distance(a[182], a[186]) * 0.8f

            val maxHeightX = max(h0, h1)
            val avgWidthX = sumWidthX / pointsUp.size / maxHeightX

            // A higher threshold applies when the previous state was closed
            var threshold = 0.1f
            // An unknown previous state (null) counts as open. For example, a mean gap of 6 and a
            // scale of 50 give 0.12: open when the last state was open or unknown (0.12 > 0.1),
            // closed when it was closed (0.12 ≤ 0.22).
            if (maskCache[faceIndex] == false) {
                threshold = 0.22f
            }
            mouthOpen = avgWidthX > threshold
            maskCache[faceIndex] = mouthOpen!!
        }
        return mouthOpen!!
    }

    /**
     * Returns the group's colorChangingEffects for path, reading path/config.json when no stored
     * group has that list. A parsed group is stored only if it has this list, and it then replaces
     * any stored group. A read or parse error returns a fresh empty list and stores nothing, so
     * the next call reads the file again. The returned list is the group's own list.
     */
    fun loadColorChangingEffects(path: String): List<MakeupEffectItem> {
        val groups = effectCaches
        try {
            val group = groups[path]
            if (group != null) {
                val colorChangingEffects = group.colorChangingEffects
                if (colorChangingEffects != null) {
                    return colorChangingEffects
                }
            }
            val loaded = JsonUtils.fromJson(
                MakeupEffectGroup::class.java,
                FileUtils2.readFile(File(path, "config.json").path)
            )
            if (loaded != null && loaded.colorChangingEffects != null) {
                groups[path] = loaded
                return loaded.colorChangingEffects
            }
        } catch (ignore: Exception) {
        }
        return ArrayList()
    }

    /**
     * Works as loadColorChangingEffects does, for the effects list. A group stored by either
     * loader serves the other only if it also has that loader's list.
     */
    fun loadEffects(path: String): List<MakeupEffectItem> {
        val groups = effectCaches
        try {
            val group = groups[path]
            if (group != null) {
                val effects = group.effects
                if (effects != null) {
                    return effects
                }
            }
            val loaded = JsonUtils.fromJson(
                MakeupEffectGroup::class.java,
                FileUtils2.readFile(File(path, "config.json").path)
            )
            if (loaded != null && loaded.effects != null) {
                groups[path] = loaded
                return loaded.effects
            }
        } catch (ignore: Exception) {
        }
        return ArrayList()
    }

    companion object {

        /**
         * Loads a named encrypted asset and parses it as points. Any failure gives an empty list.
         */
        @JvmStatic
        fun parsePointsFromEncoded(encoded: String): ArrayList<PointF> {
            return try {
                parsePoints(EncryptedAssetLoader.loadShaderAsset(encoded))
            } catch (e: Exception) {
                ArrayList()
            }
        }

        /**
         * Parses "x,y;x,y" text. Entries without a comma, such as the empty one after a trailing
         * ';', are skipped, and fields past the second are ignored. For example, "1,2;3.5,4;"
         * gives (1, 2) and (3.5, 4). One bad number discards everything and returns an empty list.
         */
        @JvmStatic
        fun parsePoints(rawString: String): ArrayList<PointF> {
            return try {
                val entries = rawString.split(";")
                val list = ArrayList<PointF>()
                for (entry in entries) {
                    if (entry.contains(",")) {
                        val coords = entry.split(",")
                        list.add(PointF(coords[0].toFloat(), coords[1].toFloat()))
                    }
                }
                list
            } catch (e: Exception) {
                ArrayList()
            }
        }

        /**
         * Appends the contour's centroid and three smoothed offset rings around it.
         */
        @JvmStatic
        fun eyeContour(direction: Int, points: ArrayList<PointF>) {
            // The copy is taken before the centroid is appended, so the rings are built from the
            // 22 contour points only.
            val original = ArrayList(points)
            val center = PointF(0.0f, 0.0f)
            for (i in 0 until points.size) {
                val point = points[i]
                center.x += point.x
                center.y += point.y
            }
            center.x /= points.size.toFloat()
            center.y /= points.size.toFloat()
            points.add(center)

            // offset is a fifth of the distance between contour points 0 and 11; for example, a
            // 50-pixel span gives 10.
            val offset = distance(points[0], points[11]) * 0.2f
            // The first ring has one point per contour point. Four midpoint points are then
            // inserted, bringing it to the 26 that smoothEdges expects.
            val firstRing = calculateUpperCurve(offset, direction, original)
            // An inserted point's distance factor uses its fractional position. Between points 0
            // and 1, |0.5 − 11| = 10.5 gives 10.5/11 × 0.5 + 1 ≈ 1.48 times offset; next to point
            // 11 the value 0.5 gives about 1.02.
            val startMid = lerpPoint(points[0], 0.5f, points[1])
            firstRing.add(
                1,
                add(
                    startMid,
                    scale(
                        calculateAngleBisector(startMid, firstRing[0], firstRing[1], direction),
                        (inverseLerpClamped(0.0f, 11.0f, abs(-10.5f)) * 0.5f + 1.0f) * offset
                    )
                )
            )
            val innerMid = lerpPoint(points[10], 0.5f, points[11])
            // After the insert at 1, former ring point 11 sits at index 12, so inserting at 12
            // places the 10–11 midpoint between former points 10 and 11.
            firstRing.add(
                12,
                add(
                    innerMid,
                    scale(
                        calculateAngleBisector(innerMid, firstRing[11], firstRing[12], direction),
                        (inverseLerpClamped(0.0f, 11.0f, abs(-0.5f)) * 0.5f + 1.0f) * offset
                    )
                )
            )
            val outerMid = lerpPoint(points[11], 0.5f, points[12])
            val outerOffset = (inverseLerpClamped(0.0f, 11.0f, abs(0.5f)) * 0.5f + 1.0f) * offset
            // Former points 11 and 12 now sit at 13 and 14, so the 11–12 midpoint goes between
            // them. Former points 0 and 11 end up at 0 and 13, the split points of smoothEdges.
            firstRing.add(
                14,
                add(outerMid, scale(calculateAngleBisector(outerMid, firstRing[13], firstRing[14], direction), outerOffset))
            )
            val endMid = lerpPoint(points[21], 0.5f, points[0])
            // Index 25 is the end of the 25-point list, so the 21–0 midpoint is appended and
            // closes the ring.
            firstRing.add(
                25,
                add(
                    endMid,
                    scale(
                        calculateAngleBisector(endMid, firstRing[24], firstRing[0], direction),
                        (inverseLerpClamped(0.0f, 11.0f, abs(10.5f)) * 0.5f + 1.0f) * offset
                    )
                )
            )
            smoothEdges(firstRing)
            // Each later ring is offset from the previous smoothed ring, so the three rings step
            // outward from the contour.
            val secondRing = calculateUpperCurve(offset, direction, firstRing)
            smoothEdges(secondRing)
            val thirdRing = calculateUpperCurve(offset, direction, secondRing)
            smoothEdges(thirdRing)
            points.addAll(firstRing)
            points.addAll(secondRing)
            points.addAll(thirdRing)
        }

        /**
         * Resamples the two halves of a 26-point ring evenly.
         */
        @JvmStatic
        fun smoothEdges(contourPoints: ArrayList<PointF>) {
            // Both halves include indices 0 and 13, and resampleEvenly keeps its end points, so
            // the halves still meet after smoothing. The ring must have at least 26 points.
            val upperIndices = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13)
            val upper = ArrayList<PointF>()
            for (i in 0 until 14) {
                upper.add(contourPoints[upperIndices[i]])
            }
            val newSections = resampleEvenly(upper)
            for (i in 0 until 14) {
                contourPoints[upperIndices[i]] = newSections[i]
            }
            val lowerIndices = intArrayOf(13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 0)
            val lower = ArrayList<PointF>()
            for (i in 0 until 14) {
                lower.add(contourPoints[lowerIndices[i]])
            }
            val newSections2 = resampleEvenly(lower)
            for (i in 0 until 14) {
                contourPoints[lowerIndices[i]] = newSections2[i]
            }
        }

        /**
         * Redistributes points evenly along the polyline, keeping both ends.
         */
        @JvmStatic
        fun resampleEvenly(sections: ArrayList<PointF>): ArrayList<PointF> {
            // Returns as many points as it is given, spaced total length/(n − 1) apart along the
            // polyline. For example, x = 0, 1, 3 has length 3 and step 1.5. The first segment ends
            // at 1, short of 1.5; the second reaches 3 and yields 1 + 0.25 × 2 = 1.5. Appending
            // the last point then gives 0, 1.5, 3.
            val distances = FloatArray(sections.size)
            var d = 0.0f
            distances[0] = 0.0f
            var totalLength = 0.0f
            for (i in 1 until sections.size) {
                val d1 = distance(sections[i - 1], sections[i])
                totalLength += d1
                distances[i] = d1
            }

            val segmentLength = totalLength / (sections.size - 1)
            val results = ArrayList<PointF>() // 重新采样的点
            results.add(sections[0])

            for (i in 1 until sections.size) {
                val small = sections[i - 1]
                val large = sections[i]
                val distance = distances[i]
                val end = d + distance
                // The size < n − 1 bound caps the interior points at n − 2, leaving the last slot
                // for the untouched end point.
                while (end >= results.size * segmentLength && results.size < sections.size - 1) {
                    results.add(lerpPoint(small, (results.size * segmentLength - d) / distance, large))
                }
                d = end
            }

            results.add(ListUtils.getFromEnd(sections, 1) as PointF)
            return results
        }

        /**
         * Moves each point outward along its own direction, taking neighbours cyclically (point 0
         * uses the last point as its previous one). Points 0 and 11 use a half-angle rotation; the
         * others use calculateAngleBisector. The distance is offset × (1 + 0.5 × |i − 11|/11,
         * capped at 1), so 1.0 at i = 11 and 1.5 at i = 0 or at any i 22 or more.
         */
        @JvmStatic
        fun calculateUpperCurve(offset: Float, direction: Int, points: ArrayList<PointF>): ArrayList<PointF> {
            val size = points.size
            val outPoints = ArrayList<PointF>()

            for (i in 0 until size) {
                val i0 = (i - 1 + size) % size
                val i1 = (i + 1) % size

                val p0 = points[i0]
                val p1 = points[i]
                val p2 = points[i1]

                val len: PointF
                if (i != 0 && i != 11) {
                    len = calculateAngleBisector(p1, p0, p2, direction)
                } else {
                    val toPrev = subtract(p1, p0)
                    var angle = angleDelta(toPrev, subtract(p1, p2))
                    // Angles above π are moved to the negative side, so the half-angle rotation
                    // turns the shorter way.
                    if (angle.toDouble() > Math.PI) {
                        angle = (angle.toDouble() - 2 * Math.PI).toFloat()
                    }
                    len = normalize(rotate(toPrev, angle / 2.0f))
                }

                val heightStrength = inverseLerpClamped(0.0f, 11.0f, abs(i - 11).toFloat()) * 0.5f + 1.0f
                outPoints.add(add(p1, scale(len, heightStrength * offset)))
            }

            return outPoints
        }

        /**
         * The order is top-left, top-right, bottom-left, bottom-right. The index buffers cover
         * these four with two triangles that share the middle pair.
         */
        @JvmStatic
        fun cornerPoints(width: Float, height: Float): ArrayList<PointF> {
            val points = ArrayList<PointF>()
            points.add(PointF(0.0f, 0.0f)) // top-left
            points.add(PointF(width, 0.0f)) // top-right
            points.add(PointF(0.0f, height)) // bottom-left
            points.add(PointF(width, height)) // bottom-right
            return points
        }

        /**
         * direction 0 passes (a − center, b − center) to bisectDirection; any other value swaps
         * the two operands.
         */
        @JvmStatic
        fun calculateAngleBisector(center: PointF, a: PointF, b: PointF, direction: Int): PointF {
            if (direction == 0) {
                return bisectDirection(subtract(a, center), subtract(b, center))
            }
            return bisectDirection(subtract(b, center), subtract(a, center))
        }
    }

    /**
     * path is the key of the loaded filters and is empty when nothing is loaded; items are the
     * filters that getEffectsByType hands out.
     */
    class EffectCache {
        @JvmField
        var path = ""
        @JvmField
        val items = ArrayList<FilterBase>()

        /**
         * Each filter gets onPrepare before the list is dropped. The key then resets to empty, so
         * the next request loads again.
         */
        fun clear() {
            val list = items
            list.forEach { it.onPrepare() }
            list.clear()
            path = ""
        }
    }

    /**
     * Input to getEffectsByType.
     */
    class EffectRequest {
        @JvmField
        var dir: String = ""
        @JvmField
        var strength: Float = 0.0f
        /**
         * Mix amount, passed through applyMaskBlend to drawBlend.
         */
        @JvmField
        var offset: Float = 0.0f
        @JvmField
        var useColorChanging: Boolean = false
        /**
         * ARGB color int for the tint. In ops 3, 4, 7 and 8, 0 means no tint, and the value is
         * part of the cache key in those ops and in op 17. Op 17 tints with it even when it is 0.
         */
        @JvmField
        var colorIndex: Int = 0
    }
}
