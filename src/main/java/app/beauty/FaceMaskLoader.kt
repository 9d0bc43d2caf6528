/*
 * Renders a mask image into an offscreen texture, driven by one tracked frame's four extra values
 * and 212 point values captured when the object is built. The constructor copies and normalizes
 * those values. getFaceModel solves a face model from them and the frame size on first use.
 * loadMask picks a filter, fetches the mask image from the bitmap pool, gives the filter either
 * the face model or one of three masks derived from it, and draws into a texture obtained from the
 * framebuffer manager. Solved and derived masks are kept in fields and reused by later loads on
 * the same instance.
 */
package app.beauty

import android.util.Log
import cache.BitmapLruCache
import app.filter5.MaskedQuadFilter
import app.filter5.QuadFilter
import app.filter6.FaceSolver
import app.filter6.FaceSolver.FaceMask
import app.gl6.FramebufferManager
import app.gl6.TextureCache
import gl.util.GlUtil
import app.vision.CoordUtil
import tracking2.ShapeFrame

class FaceMaskLoader(
    face: ShapeFrame,
    w: Int,
    h: Int,
    val fboAdapter: FramebufferManager,
    val assetsTexturePool: BitmapLruCache,
    val defaultFaceMaskFilter: QuadFilter,
    val faceMaskFilter: MaskedQuadFilter?
) {
    val faceRect = FloatArray(4)
    val landmarks = FloatArray(212)
    val width: Int = w
    val height: Int = h
    var faceModelCache: FaceMask? = null
    var maskCacheA: FaceMask? = null
    var maskCacheB: FaceMask? = null
    var maskCacheC: FaceMask? = null

    /**
     * The arrays are copied before normalizing, so the normalization never touches face.extra or
     * face.points. face.extra must hold at least 4 values and face.points at least 212, or
     * System.arraycopy throws IndexOutOfBoundsException.
     */
    init {
        System.arraycopy(face.extra, 0, faceRect, 0, 4)
        System.arraycopy(face.points, 0, landmarks, 0, 212)
        CoordUtil.normalize(faceRect)
        CoordUtil.normalize(landmarks)
    }

    /**
     * Solves the model once and caches it. If FaceSolver.solve returns null, the cache stays null
     * and the next call solves again.
     */
    fun getFaceModel(): FaceMask? {
        if (null == faceModelCache) {
            faceModelCache = FaceSolver.solve(width.toFloat(), height.toFloat(), landmarks, faceRect)
        }
        return faceModelCache
    }

    fun loadMask(
        maskPath: String,
        texWidth: Int,
        texHeight: Int,
        maskRatio: Int,
        unit: Int,
        flipY: Boolean
    ): TextureCache.CachedTexture {
        // 1 selects the optional face mask filter, anything else the default one
        val filter: QuadFilter = when (maskRatio) {
            0 -> defaultFaceMaskFilter
            1 ->
                faceMaskFilter ?: run {
                    // When filter 1 is requested but faceMaskFilter was not supplied, the problem
                    // is logged and drawing continues with the default filter.
                    Log.e("MaskLoader", "vnnFaceMaskFilter is null ???")
                    defaultFaceMaskFilter
                }
            else -> defaultFaceMaskFilter
        }
        val key = "tmp/$maskPath"
        // The pooled source texture is looked up under a "tmp/" prefix and is released below once
        // the draw has read it.
        val texture = assetsTexturePool.get(key)
        // The destination texture is attached before drawing so that filter.draw renders into it.
        // It is returned to the caller, not released here.
        val dst = fboAdapter.obtainTexture(texWidth, texHeight)
        fboAdapter.attachTexture(dst)
        // Two paths receive the face model itself. Two others share maskCacheC. Every unlisted
        // path receives maskCacheB. Each derived mask is built at most once while its derivation
        // returns non-null.
        filter.setData(when (maskPath) {
            "92d0513d203cbed377817b929d35d8a6" -> getFaceModel()
            "1da5362cd15e958d0c3c132f0b8967aa" -> {
                if (maskCacheA == null) {
                    maskCacheA = FaceSolver.deriveDetailMask(getFaceModel())
                }
                maskCacheA
            }
            "416dcf4a99587ab0a52ba5f572909974" -> getFaceModel()
            "0094150477e129b39736c6ebea9dfb5e", "95d97e29403365ad24fdf90e5985b5d8" -> {
                if (maskCacheC == null) {
                    maskCacheC = FaceSolver.deriveBlendMask(getFaceModel())
                }
                maskCacheC
            }
            else -> {
                if (maskCacheB == null) {
                    maskCacheB = FaceSolver.deriveDefaultMask(getFaceModel())
                }
                maskCacheB
            }
        })
        // With flipY, the vertical flip matrix is passed to draw; otherwise null is passed.
        filter.draw(texture.textureId, unit, if (flipY) GlUtil.FLIP_VERTICAL_MATRIX else null)
        fboAdapter.bindFramebuffer()
        texture.release()
        return dst
    }
}
