/*
 * Keeps one of two unrelated states in the same untyped fields, chosen by the constructor's kind.
 * With kind 1 it reshapes a face in a GL texture: adjustShape or adjustShapeAt lazily creates the
 * face renderer, shrink filter and crop renderer, warps the face from tracked points, can add a
 * head-shrink mesh pass, and finishes through cropImage. Each intermediate texture is released as
 * soon as the next one exists, and release frees the GL objects. With any other kind the fields
 * hold a pool, an adjacency map, a list and a set, and visitDependency orders nodes after their
 * dependencies.
 */
package shape

import android.graphics.Matrix
import android.graphics.PointF
import android.util.Log
import collections.CompactMap
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import app.face.FaceRenderer
import app.face.ShrinkFilter
import app.gl6.GlContext
import app.gl6.GlTexture
import geometry.PointMath
import app.geometry3.FrameMeshFactory
import pool.ObjectPool
import app.blur.QuadRenderer
import tracking2.FrameSequence
import app.vision.CoordUtil
import java.util.ArrayList
import java.util.HashSet

/**
 * Holds either the face shape render state (kind 1) or the state of a
 * dependency graph (any other kind), sharing the same fields.
 */
class ShapeProcessor(kind: Int) {
    /**
     * Kind 1: a FaceRenderer made by ensureInitialized. Other kinds: an ObjectPool.
     */
    var renderer: Any? = null
    /**
     * Kind 1: a ShrinkFilter, made only while head adjustment is on. Other kinds: the map from a
     * node to its list of dependencies that visitDependency reads.
     */
    var shrinkFilter: Any? = null
    var cropper: Any? = null
    val shapeInfo: Any

    init {
        if (kind != 1) {
            renderer = ObjectPool<Any>(10)
            shrinkFilter = CompactMap<Any, Any>()
            cropper = ArrayList<Any>()
            shapeInfo = HashSet<Any>()
        } else {
            shapeInfo = ShapeInfo()
        }
    }

    /**
     * Kind 1 only. Frees each GL object and nulls its field, so the next ensureInitialized builds
     * fresh ones; a second call finds every field null and does nothing.
     */
    fun release() {
        val manager = renderer
        if (manager != null) {
            val faceRenderer = manager as FaceRenderer
            faceRenderer.warpFilter.release()
            faceRenderer.faceReshapeFilter.release()
            faceRenderer.meshDrawFilter.release()
            faceRenderer.warpShader.release()
            val smileEyeFilter = faceRenderer.blurFilter
            val program = smileEyeFilter.program
            // The blur filter's program and textures are checked and nulled one by one, so parts
            // that were never created are skipped.
            if (program != null) {
                program.release()
                smileEyeFilter.program = null
            }
            val inputTexture = smileEyeFilter.inputTexture
            if (inputTexture != null) {
                inputTexture.release()
                smileEyeFilter.inputTexture = null
            }
            val outputTexture = smileEyeFilter.outputTexture
            if (outputTexture != null) {
                outputTexture.release()
                smileEyeFilter.outputTexture = null
            }
            // The face filters that keep a GL program, in the renderer's order.
            faceRenderer.skinSmoothFilter.release()
            faceRenderer.eyeMuscleFilter.release()
            faceRenderer.noseFilter.release()
            faceRenderer.lipFilter.release()
            faceRenderer.chinFilter.release()
            faceRenderer.lightingFilter.release()
            val reshapeConfig = faceRenderer.lipsRenderer
            reshapeConfig.program.release()
            val offsetPass = reshapeConfig.stepRenderer
            if (offsetPass != null) {
                offsetPass.shaderProgram.delete()
                reshapeConfig.stepRenderer = null
            }
            renderer = null
        }
        val manager1 = shrinkFilter
        if (manager1 != null) {
            (manager1 as ShrinkFilter).release()
            shrinkFilter = null
        }
        val manager2 = cropper
        if (manager2 != null) {
            (manager2 as QuadRenderer).release()
            cropper = null
        }
    }

    /**
     * Creates only missing pieces. The renderer binds to the GL manager current at creation, and
     * the shrink filter appears on the first call after head adjustment turns on.
     */
    fun ensureInitialized() {
        if (renderer == null) {
            val faceRenderer = FaceRenderer()
            renderer = faceRenderer
            faceRenderer.fboAdapter = GlContext.currentManager()
        }
        if (shrinkFilter == null && info().isHeadAdjusted()) {
            shrinkFilter = ShrinkFilter()
        }
        if (cropper == null) {
            cropper = QuadRenderer()
        }
    }

    private fun info(): ShapeInfo {
        return shapeInfo as ShapeInfo
    }

    /**
     * Depth-first topological visit: np collects the order, and set holds the nodes on the current
     * path. Nodes already in np are skipped, and a node met again on the path throws. Dependencies
     * are appended before the node, so with A→[B] and B→[C], visiting A gives np = [C, B, A].
     */
    fun visitDependency(o: Any?, np: ArrayList<Any?>, set: HashSet<Any?>) {
        if (np.contains(o)) return
        if (set.contains(o)) throw RuntimeException("This graph contains cyclic dependencies")
        set.add(o)
        @Suppress("UNCHECKED_CAST")
        val orDefault = (shrinkFilter as CompactMap<Any?, Any?>).getOrDefault(o, null) as ArrayList<Any?>?
        if (orDefault != null) {
            var i = 0
            val size = orDefault.size
            while (i < size) {
                visitDependency(orDefault.get(i), np, set)
                i++
            }
        }
        // Leaving the path after the children lets shared dependencies pass: for A→[B, C], B→[D],
        // C→[D], D is already in np when C reaches it, so no cycle is reported.
        set.remove(o)
        np.add(o)
    }

    /**
     * Returns null only for a null texture. With no points, an empty sequence, no adjustment or
     * rendering disabled, the input goes straight to cropImage. Otherwise the renderer warps the
     * frame's points in a face-centred space, the input texture is released, and an optional
     * shrink pass runs before the crop.
     */
    fun adjustShapeAt(
        currentFrameIndex: Int,
        texture: GlTexture?,
        points: FrameSequence?
    ): GlTexture? {
        if (texture == null) return null
        ensureInitialized()
        if (points == null) return cropImage(texture)
        if (points.count == 0) {
            return cropImage(texture)
        }
        if (!info().isAdjusted()) {
            return cropImage(texture)
        }
        if (info().disableRender) {
            return cropImage(texture)
        }
        // 212 floats are 106 x,y pairs. This copy stays in frame space and later builds the shrink
        // mesh, unlike facePoints below.
        val tmpFacePoints = FloatArray(212)
        val facePositionBuffer = FloatArray(4)
        points.getFrame(currentFrameIndex, tmpFacePoints, facePositionBuffer)
        CoordUtil.normalize(tmpFacePoints)
        CoordUtil.normalize(facePositionBuffer)
        val fuBuffer = renderer as FaceRenderer
        val key = points.frames[currentFrameIndex]
        val shapeMode = info().shapeMode
        val lipShapeMode = ShapeInfo.defaultLip3DShapeMode
        val leftIntensities = info().leftIntensities
        val rightIntensities = info().rightIntensities
        val facePoints = FloatArray(212)
        System.arraycopy(key.points, 0, facePoints, 0, 212)
        val width = texture.width.toFloat()
        val height = texture.height.toFloat()
        CoordUtil.scale(facePoints, width, height)
        val facePosition = PointF(facePoints[92], facePoints[93])
        val point1 = PointF(facePoints[208], facePoints[209])
        val point2 = PointF(facePoints[210], facePoints[211])
        // The transform moves point 46 to the origin, rotates by the negated PointMath.angle of
        // points 104 and 105, scales, and then moves to the texture centre.
        val matrix = Matrix()
        matrix.postTranslate(-facePosition.x, -facePosition.y)
        val angle = PointMath.angle(point1, point2)
        matrix.postRotate(Math.toDegrees((-angle).toDouble()).toFloat())
        val leftTop = key.extra
        // The scale fits the extra box's width into 0.6 and its height into 0.4 and keeps the
        // smaller, e.g. width 0.3 and height 0.1 give min(2, 4) = 2. A zero width gives infinity,
        // so min takes the other axis.
        val scaleX = 0.6f / (leftTop[2] - leftTop[0])
        val scaleY = 0.4f / (leftTop[3] - leftTop[1])
        val scale = Math.min(scaleX, scaleY)
        matrix.postScale(scale, scale)
        matrix.postTranslate(width / 2, height / 2)
        matrix.mapPoints(facePoints)
        // getValues needs transformMatrix to already hold nine floats; its row-major values are
        // then transposed into column-major order.
        matrix.getValues(fuBuffer.transformMatrix)
        val mat = fuBuffer.transformMatrix
        fuBuffer.transformMatrix =
            floatArrayOf(mat[0], mat[3], mat[6], mat[1], mat[4], mat[7], mat[2], mat[5], mat[8])
        // Invert the 3x3 transform through its adjugate and determinant.
        val m = fuBuffer.transformMatrix
        val inverse = floatArrayOf(
            m[4] * m[8] - m[5] * m[7],
            m[2] * m[7] + -m[1] * m[8],
            m[1] * m[5] - m[2] * m[4],
            m[5] * m[6] + -m[3] * m[8],
            m[8] * m[0] - m[2] * m[6],
            m[2] * m[3] + m[5] * -m[0],
            m[3] * m[7] - m[4] * m[6],
            m[6] * m[1] + -m[0] * m[7],
            m[4] * m[0] - m[3] * m[1]
        )
        // The determinant is the Laplace expansion over m[0], m[1], m[2] with their cofactors at
        // inverse[0], [3], [6]; for the identity it is 1, and the inverse equals m.
        val invDet = 1.0f / (m[2] * inverse[6] + (m[1] * inverse[3] + m[0] * inverse[0]))
        for (k in inverse.indices) {
            inverse[k] *= invDet
        }
        fuBuffer.inverseTransform = inverse
        CoordUtil.scale(facePoints, 1f / width, 1f / height)
        CoordUtil.normalize(facePoints)
        fuBuffer.reshapeFace(
            facePoints,
            texture.width,
            texture.height,
            shapeMode,
            lipShapeMode,
            leftIntensities,
            rightIntensities
        )
        var fboTexture: GlTexture = (renderer as FaceRenderer).renderFace(
            texture, texture.width, texture.height,
            info().leftIntensities, info().rightIntensities
        )
        // The input is released once rendered, so callers must not use it after this call.
        texture.release()
        val needShrink = info().isHeadAdjusted()
        if (needShrink) {
            val width1 = fboTexture.width
            val height1 = fboTexture.height
            val md = FrameMeshFactory.buildFrame(
                tmpFacePoints,
                width1.toFloat(),
                height1.toFloat(),
                info().shrinkIntensity, info().lengthIntensity
            )
            Log.e("TAG","shapeInfo.shrinkIntensity "+info().shrinkIntensity)
            Log.e("TAG","shapeInfo.lengthIntensity "+info().lengthIntensity)
            val shrink = shrinkFilter as ShrinkFilter
            // When the mesh lacks a part, the full-quad defaults are used, cloned so the shared
            // constants stay untouched; indices 0,1,2 and 1,2,3 draw that quad's two triangles.
            shrink.positions = md.yCoords ?: ShrinkFilter.QUAD_POSITIONS.clone()
            shrink.texCoords = md.xCoords ?: ShrinkFilter.QUAD_TEX_COORDS.clone()
            shrink.indices = md.indices ?: shortArrayOf(0, 1, 2, 1, 2, 3)
            // The shrink pass draws fboTexture into a fresh texture from the current GL manager.
            // The old texture is released, and the new one goes on to cropImage.
            val target = GlContext.currentManager().obtainTexture(width1, height1)
            GlContext.currentManager().attachTexture(target)
            shrink.drawFrame(fboTexture.textureId, width1, height1)
            GlContext.currentManager().bindFramebuffer()
            fboTexture.release()
            fboTexture = target
        }
        return cropImage(fboTexture)
    }

    /**
     * Same gates and passes as adjustShapeAt, but it uses frame 0's normalized points as they are,
     * with no face-centred transform. It also rebinds fboAdapter to the current GL manager before
     * rendering.
     */
    fun adjustShape(texture: GlTexture?, points: FrameSequence?): GlTexture? {
        if (texture == null) return null
        val input: GlTexture = texture
        ensureInitialized()
        if (points == null) return cropImage(input)
        if (points.count == 0) return cropImage(input)
        if (!info().isAdjusted()) return cropImage(input)
        if (info().disableRender) return cropImage(input)
        val facePoints = FloatArray(212)
        val facePositionBuffer = FloatArray(4)
        points.getFrame(0, facePoints, facePositionBuffer)
        CoordUtil.normalize(facePoints)
        CoordUtil.normalize(facePositionBuffer)
        val shapeMode = info().shapeMode
        val lipShapeMode = ShapeInfo.defaultLip3DShapeMode
        val leftIntensities = info().leftIntensities
        val rightIntensities = info().rightIntensities
        val w = input.width
        val h = input.height
        (renderer as FaceRenderer).reshapeFace(
            facePoints, w, h,
            shapeMode, lipShapeMode,
            leftIntensities, rightIntensities
        )
        (renderer as FaceRenderer).fboAdapter = GlContext.currentManager()
        var fboTexture: GlTexture = (renderer as FaceRenderer).renderFace(
            input, w, h, info().leftIntensities, info().rightIntensities
        )
        input.release()
        val needShrink = info().isHeadAdjusted()
        if (needShrink) {
            val width = fboTexture.width
            val height = fboTexture.height
            val md = FrameMeshFactory.buildFrame(
                facePoints, width.toFloat(), height.toFloat(),
                info().shrinkIntensity, info().lengthIntensity
            )
            Log.e("TAG","shapeInfo.shrinkIntensity "+info().shrinkIntensity)
            Log.e("TAG","shapeInfo.lengthIntensity "+info().lengthIntensity)
            val shrink = shrinkFilter as ShrinkFilter
            shrink.positions = md.yCoords ?: ShrinkFilter.QUAD_POSITIONS.clone()
            shrink.texCoords = md.xCoords ?: ShrinkFilter.QUAD_TEX_COORDS.clone()
            shrink.indices = md.indices ?: shortArrayOf(0, 1, 2, 1, 2, 3)
            val target = GlContext.currentManager().obtainTexture(width, height)
            GlContext.currentManager().attachTexture(target)
            shrink.drawFrame(fboTexture.textureId, width, height)
            GlContext.currentManager().bindFramebuffer()
            fboTexture.release()
            fboTexture = target
        }
        return cropImage(fboTexture)
    }

    /**
     * Returns output itself when cropping is disabled. Otherwise it draws output through the quad
     * renderer into a texture acquired for it and releases output, so the caller owns only the
     * returned texture.
     */
    fun cropImage(output: GlTexture): GlTexture {
        if (info().disableCrop) return output
        if (cropper == null) {
            cropper = QuadRenderer()
        }
        val target = GlContext.currentManager().acquireTextureFor(output)
        GlContext.currentManager().attachTexture(target)
        (cropper as QuadRenderer).draw(output.textureId, null, null)
        GlContext.currentManager().bindFramebuffer()
        output.release()
        return target
    }
}
