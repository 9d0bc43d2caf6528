/*
 * Runs a two-stage face reshape on GPU textures. reshapeFace turns one frame of normalized
 * landmarks into per-filter geometry and strengths, and renderFace then draws the input texture
 * through the warps and filters those values set up. reshapeFace edits the landmark points held by
 * faceProcessor in place, feature by feature and side by side, and hands pixel coordinates, a
 * 280-point mesh and strengths to the filter fields. renderFace reads the same faceProcessor state
 * and texCoords, so reshapeFace must run before each renderFace. Each pass in renderFace draws the
 * current texture into a texture taken from fboAdapter and releases the old one, ending in
 * blurTexture and a WarpFilter pass that combines the blurred result with the untouched input.
 */
package app.face

import android.graphics.PointF
import android.opengl.GLES20
import android.util.Log
import android.util.Size
import app.dispatch6.CommonUtils
import geometry2.GeometryUtils
import app.geometry3.PathMorpher
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.gl6.TextureCache
import dispatch.BufferUtil
import egl.GlResources
import scope.FaceMeshPainter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

/**
 * renderFace and blurTexture issue GLES20 calls and so must run on the thread that holds the
 * current GL context; reshapeFace and renderFace share faceProcessor, texCoords and the filter
 * fields with no locking, so they must not overlap.
 */
class FaceRenderer @JvmOverloads constructor() {
    /**
     * 3x3 identity by default; it is read only as an argument of warpFilter.applyWarp in the last
     * pass of renderFace, so replacing it changes only that pass.
     */
    var transformMatrix: FloatArray = floatArrayOf(
        1.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f,
        0.0f, 0.0f, 1.0f
    )
    /**
     * Passed next to transformMatrix in the same applyWarp call; nothing in this class derives one
     * from the other, so whoever sets transformMatrix must set this one to match.
     */
    var inverseTransform: FloatArray = floatArrayOf(
        1.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f,
        0.0f, 0.0f, 1.0f
    )
    /**
     * Mesh warp program for the first pass of renderFace; its vertex, UV and index arrays are
     * replaced each frame from faceProcessor.shapeParams, and its direct buffers are reallocated
     * only when an array's length changes.
     */
    val warpShader = FaceReshapeFilter()
    /**
     * Shared by three passes in renderFace (head, lips and contour): each pass sets its own
     * vertices, texture coordinates and indices before drawing, so the quad set here is only the
     * starting state and the order of those passes matters.
     */
    val faceReshapeFilter = MeshShaderFilter(
        GlResources.readRawText(2131820643),
        CommonUtils.injectShaderFunctions(GlResources.readRawText(2131820647))
    ).apply {
        // Full-screen quad in clip space, corners from (-1, -1) to (1, 1).
        setVertices(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
        // Each quad corner samples the matching texture corner, (0, 0) to (1, 1).
        setTexCoords(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))
        // Two triangles, (0, 1, 2) and (1, 2, 3), cover the quad.
        setIndices(shortArrayOf(0, 1, 2, 1, 2, 3))
    }
    /**
     * Built from the same two shader sources as faceReshapeFilter but set through properties;
     * renderFace replaces its arrays with the face mesh from faceProcessor.landmarks and draws it
     * on every frame.
     */
    val meshDrawFilter = MeshShaderFilter(
        GlResources.readRawText(2131820643),
        CommonUtils.injectShaderFunctions(GlResources.readRawText(2131820647))
    ).apply {
        meshVertexCoords = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        texCoords = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
        indexData = shortArrayOf(0, 1, 2, 1, 2, 3)
    }
    /**
     * Must be assigned before blurTexture or renderFace run; reading it earlier throws
     * UninitializedPropertyAccessException. Every pass takes its target texture from it and
     * attaches that texture before drawing.
     */
    lateinit var fboAdapter: FramebufferManager
    /**
     * Holds all per-face geometry and strengths; reshapeFace fills and edits it, and renderFace
     * only reads it, apart from clearing the lip landmarks.
     */
    val faceProcessor = FaceReshaper()
    /**
     * The filters declared from here on get landmarks and strengths in reshapeFace, and most of
     * them draw one conditional pass in renderFace; gradientFilter, used by blurTexture, and
     * warpFilter run on every frame.
     */
    val skinSmoothFilter = MouthFilter()
    val blurFilter = SmileEyeFilter()
    val eyeMuscleFilter = EyeMuscleFilter()
    val noseFilter = SydeZaFilter()
    val lipFilter = ContourWarpFilter()
    val chinFilter = ChinWarpFilter()
    val gradientFilter = BlurPassFilter()
    val warpFilter = WarpFilter()
    val lightingFilter = FaceMeshPainter()
    /**
     * Keeps the lips program and a stepRenderer that renderFace creates the first time the lip
     * pass runs.
     */
    val lipsRenderer = ReshapeConfig()

    /**
     * Landmarks mapped to [0, 1] by the latest reshapeFace; renderFace uses it as
     * warpShader.shapePoints behind non-null assertions, so it stays null, and renderFace throws,
     * until reshapeFace has run once.
     */
    var texCoords: FloatArray? = null

    // Two-pass separable blur: vertical into a temporary texture, then horizontal into the result.
    fun blurTexture(texture: GlTexture): TextureCache.CachedTexture {
        // Both targets take their size from the input texture. The intermediate texture is
        // released here, and the caller owns the returned one and must release it.
        val vertical: GlTexture = fboAdapter.acquireTextureFor(texture)
        val result = fboAdapter.acquireTextureFor(texture)
        fboAdapter.attachTexture(vertical)
        // Step of one texel along y: for a texture 1280 pixels high, 1/1280 = 0.00078125 in
        // texture units.
        gradientFilter.render(texture, 0.0f, 1.0f / texture.height)
        // bindFramebuffer closes each pass before the next target is attached; the second pass
        // samples the first pass's output, so it must come after this call.
        fboAdapter.bindFramebuffer()
        fboAdapter.attachTexture(result)
        // Step of one texel along x, 1/width, reading the first pass's output.
        gradientFilter.render(vertical, 1.0f / texture.width, 0.0f)
        fboAdapter.bindFramebuffer()
        // Only the intermediate texture is released; the source texture stays owned by the caller.
        vertical.release()
        return result
    }

    /**
     * Takes one face's landmarks as interleaved x,y pairs in [-1, 1] with y up; at least 212
     * floats are needed, because floats 208 to 211 and 106 points are read. width and height are
     * the frame size in pixels. orientation, faceIndex and both intensity arrays go unchanged to
     * buildLandmarks. Nothing is returned: the results live in faceProcessor, texCoords and the
     * filter fields for renderFace.
     */
    fun reshapeFace(
        points: FloatArray,
        width: Int,
        height: Int,
        orientation: Int,
        faceIndex: Int,
        intensities: FloatArray,
        intensities2: FloatArray
    ) {
        // Input points are in [-1, 1]; keep a [0, 1] copy for the warp shader
        val normalized = FloatArray(points.size)
        // Stored before it is filled; the same array object ends up holding the finished values.
        texCoords = normalized
        for (index in 0 until points.size / 2) {
            val x = index * 2
            // x = -1 maps to 0, and x = 0.5 maps to 0.75.
            normalized[x] = (points[x] + 1.0f) / 2.0f
            val y = x + 1
            // This reduces to (y + 1) / 2, so y keeps pointing up: y = 1 maps to 1, and y = -1
            // maps to 0.
            normalized[y] = 1.0f - (1.0f - points[y]) / 2.0f
        }
        val pixelCoords = FloatArray(normalized.size)
        for (index in 0 until normalized.size / 2) {
            val x = index * 2
            // Pixel x: for width 720, x = 0 gives 360.
            pixelCoords[x] = (points[x] + 1.0f) * width / 2.0f
            val y = x + 1
            // Pixel y flips the axis so it points down: for height 1280, y = 1 gives 0 and y = -1
            // gives 1280.
            pixelCoords[y] = (1.0f - points[y]) * height / 2.0f
        }
        val widthF = width.toFloat()
        val heightF = height.toFloat()
        // Uses points 104 and 105 (floats 208 to 211), scaled to pixels without the y flip that
        // pixelCoords applies.
        val leftPupil = PointF((points[208] * 0.5f + 0.5f) * widthF, (points[209] * 0.5f + 0.5f) * heightF)
        val rightPupil = PointF((points[210] * 0.5f + 0.5f) * widthF, (points[211] * 0.5f + 0.5f) * heightF)
        // Angle in degrees of the line from leftPupil to rightPupil: pupils at (100, 200) and
        // (200, 300) give atan2(100, 100) = 45.
        val angle = (Math.atan2(
            (rightPupil.y - leftPupil.y).toDouble(),
            (rightPupil.x - leftPupil.x).toDouble()
        ) / 3.141592653589793 * 180.0).toFloat()
        // pointIndex receives the frame width, count the frame height, and values the pixel
        // coordinates.
        val reshapeParams = ReshapeParams()
        reshapeParams.pointIndex = width
        reshapeParams.count = height
        reshapeParams.values = pixelCoords
        // The degree value goes back to radians, so scale holds the angle atan2 returned: 45
        // degrees becomes about 0.785.
        reshapeParams.scale = (angle * 3.141592653589793 / 180.0).toFloat()
        // Room for 280 x,y pairs. buildPath receives it together with pixelCoords, and the same
        // array later goes to buildLandmarks and to the eye-smile and eye-muscle filters.
        val meshPoints = FloatArray(560)
        PathMorpher.buildPath(pixelCoords, meshPoints)
        // Fills faceProcessor from these parameters and the mesh; every read of processor state
        // below depends on this call.
        faceProcessor.buildLandmarks(reshapeParams, meshPoints, orientation, faceIndex, intensities, intensities2)
        val processor = faceProcessor
        val face = processor.landmarks
        val marks = face.landmarks
        // The edits of marks below run only when buildLandmarks produced landmarks, and each block
        // is skipped when its strength is exactly zero. The blocks run in a fixed order, and later
        // blocks measure distances between points that earlier blocks have already moved, so
        // reordering them changes the result.
        if (marks != null && marks.isNotEmpty()) {
            // Lip step. Index 0 of each strength pair edits points 33 to 37 and 64 to 67; index 1
            // edits the mirrored set, 38 to 42 and 68 to 71.
            val lipIntensities = face.lipIntensities
            val leftLip = lipIntensities[0]
            if (leftLip != 0.0f) {
                val lipWidth = CommonUtils.distance(marks[35], marks[65])
                // A negative strength uses 22 percent of the width, and a positive one uses 26
                // percent.
                val span = if (leftLip <= 0.0f) lipWidth * 0.22f else lipWidth * 0.26f
                val cheek = Math.max(face.measureRightCheek(), 0.0f)
                // The 1e-06 floor keeps cheek + otherCheek above zero, since cheek is never
                // negative.
                val otherCheek = Math.max(face.measureLeftCheek(), 1e-06f)
                // Worked case: lipWidth 100 and leftLip 0.5 give span 26. Equal measures of 20
                // give a ratio of 0.5, and the clamped inverse lerp of 0.5 between 0.75 and 0.45
                // gives 0.833, so inner = min(0.833 * 13, 10) = 10.
                val inner = Math.min(
                    CommonUtils.inverseLerpClamped(0.75f, 0.45f, otherCheek / (cheek + otherCheek)) * (span * 0.5f),
                    cheek * 0.5f
                )
                // Equals 2 * span - inner; with the numbers above, 52 - 10 = 42.
                val outer = span - inner + span
                val upperIndices = intArrayOf(34, 35, 36, 37)
                val upperWeights = floatArrayOf(0.8f, 1.0f, 1.0f, 0.8f)
                // Upper points move along -(roll + pi/2) by weight * outer * leftLip: 0.8 * 42 *
                // 0.5 = 16.8 at the two ends and 21 for the middle pair.
                for (k in 0 until 4) {
                    val index = upperIndices[k]
                    val offset = upperWeights[k] * outer * leftLip
                    marks[index] = CommonUtils.polarOffsetPoint(
                        marks[index],
                        (-(face.roll + 1.5707963267948966)).toFloat(),
                        offset
                    )
                }
                val lowerIndices = intArrayOf(64, 65, 66, 67, 33)
                val lowerWeights = floatArrayOf(1.0f, 1.0f, 1.0f, 1.0f, 1.0f)
                // Lower points move along -(roll - pi/2), the opposite direction, each by inner *
                // leftLip, which is 5 in the worked case.
                for (k in 0 until 5) {
                    val index = lowerIndices[k]
                    val offset = lowerWeights[k] * inner * leftLip
                    marks[index] = CommonUtils.polarOffsetPoint(
                        marks[index],
                        (-(face.roll - 1.5707963267948966)).toFloat(),
                        offset
                    )
                }
            }
            val rightLip = lipIntensities[1]
            if (rightLip != 0.0f) {
                // Mirrors the left block, using measureLeftBrow and measureRightBrow in place of
                // the cheek measures, with the point lists reversed so the weights line up end for
                // end.
                val lipWidth = CommonUtils.distance(marks[40], marks[70])
                val span = if (rightLip <= 0.0f) lipWidth * 0.22f else lipWidth * 0.26f
                val cheek = Math.max(face.measureLeftBrow(), 0.0f)
                val otherCheek = Math.max(face.measureRightBrow(), 1e-06f)
                val inner = Math.min(
                    span * 0.5f * CommonUtils.inverseLerpClamped(0.75f, 0.45f, otherCheek / (cheek + otherCheek)),
                    cheek * 0.5f
                )
                val outer = span - inner + span
                val upperIndices = intArrayOf(41, 40, 39, 38)
                val upperWeights = floatArrayOf(0.8f, 1.0f, 1.0f, 0.8f)
                for (k in 0 until 4) {
                    val index = upperIndices[k]
                    val offset = upperWeights[k] * outer * rightLip
                    marks[index] = CommonUtils.polarOffsetPoint(
                        marks[index],
                        (-(face.roll + 1.5707963267948966)).toFloat(),
                        offset
                    )
                }
                val lowerIndices = intArrayOf(71, 70, 69, 68, 42)
                val lowerWeights = floatArrayOf(1.0f, 1.0f, 1.0f, 1.0f, 1.0f)
                for (k in 0 until 5) {
                    val index = lowerIndices[k]
                    val offset = lowerWeights[k] * inner * rightLip
                    marks[index] = CommonUtils.polarOffsetPoint(
                        marks[index],
                        (-(face.roll - 1.5707963267948966)).toFloat(),
                        offset
                    )
                }
            }

            // Eye step. One delta is computed per side and added to all nine points, so each group
            // shifts as a whole without changing shape.
            val eyeScales = face.eyeScales
            val leftEye = eyeScales[0]
            if (leftEye != 0.0f) {
                val reach = CommonUtils.distance(marks[65], marks[72]) * 0.25f
                // upper is a quarter of the 65-72 distance, capped at half of the 65-35 distance.
                val upper = Math.min(reach, CommonUtils.distance(marks[65], marks[35]) * 0.5f)
                val lower = Math.min(Math.max(face.measureRightCheek(), 0.0f) * 0.4f, upper)
                // A positive strength scales upper and a negative one scales lower, and the result
                // is clamped to [-lower, upper]: upper 10, lower 4 and strength -0.5 give -2.
                val offset = CommonUtils.clampValue(
                    if (leftEye > 0.0f) leftEye * upper else leftEye * lower,
                    -lower,
                    upper
                )
                val indices = intArrayOf(33, 34, 35, 36, 37, 64, 65, 66, 67)
                // Offsetting the origin yields a pure displacement along -(roll + pi/2), which is
                // then added to each point.
                val delta = CommonUtils.polarOffsetPoint(
                    PointF(0.0f, 0.0f),
                    (-(face.roll + 1.5707963267948966)).toFloat(),
                    offset
                )
                for (k in 0 until 9) {
                    val index = indices[k]
                    marks[index] = CommonUtils.addPoints(marks[index], delta)
                }
            }
            val rightEye = eyeScales[1]
            if (rightEye != 0.0f) {
                // Same as the left eye, using points 70, 75 and 40 and measureLeftBrow.
                val reach = CommonUtils.distance(marks[70], marks[75]) * 0.25f
                val upper = Math.min(reach, CommonUtils.distance(marks[70], marks[40]) * 0.5f)
                val lower = Math.min(Math.max(face.measureLeftBrow(), 0.0f) * 0.4f, upper)
                val offset = CommonUtils.clampValue(
                    if (rightEye > 0.0f) rightEye * upper else rightEye * lower,
                    -lower,
                    upper
                )
                val indices = intArrayOf(42, 41, 40, 39, 38, 71, 70, 69, 68)
                val delta = CommonUtils.polarOffsetPoint(
                    PointF(0.0f, 0.0f),
                    (-(face.roll + 1.5707963267948966)).toFloat(),
                    offset
                )
                for (k in 0 until 9) {
                    val index = indices[k]
                    marks[index] = CommonUtils.addPoints(marks[index], delta)
                }
            }

            // Jaw step. It uses the same bounds as the eye step, but each point has its own
            // weight, and both the offset and its clamp range are scaled by that weight, so the
            // group bends instead of moving as a whole.
            val jawLevels = face.jawLevels
            val leftJaw = jawLevels[0]
            if (leftJaw != 0.0f) {
                val reach = CommonUtils.distance(marks[65], marks[72]) * 0.25f
                val upper = Math.min(reach, CommonUtils.distance(marks[65], marks[35]) * 0.5f)
                val lower = Math.min(Math.max(face.measureRightCheek(), 0.0f) * 0.4f, upper)
                val indices = intArrayOf(33, 34, 35, 36, 37, 64, 65, 66, 67)
                val weights = floatArrayOf(0.15f, 0.5f, 1.0f, 0.8f, 0.3f, 0.3f, 1.0f, 0.8f, 0.3f)
                for (k in 0 until 9) {
                    val weight = weights[k]
                    // Worked case: strength 1, upper 10 and weight 0.15 give 1.5, clamped to
                    // [-0.15 * lower, 1.5].
                    val offset = CommonUtils.clampValue(leftJaw * upper * weight, -lower * weight, upper * weight)
                    val delta = CommonUtils.polarOffsetPoint(
                        PointF(0.0f, 0.0f),
                        (-(face.roll + 1.5707963267948966)).toFloat(),
                        offset
                    )
                    val index = indices[k]
                    marks[index] = CommonUtils.addPoints(marks[index], delta)
                }
            }
            val rightJaw = jawLevels[1]
            if (rightJaw != 0.0f) {
                val reach = CommonUtils.distance(marks[70], marks[75]) * 0.25f
                val upper = Math.min(reach, CommonUtils.distance(marks[70], marks[40]) * 0.5f)
                val lower = Math.min(Math.max(face.measureLeftBrow(), 0.0f) * 0.4f, upper)
                val indices = intArrayOf(42, 41, 40, 39, 38, 71, 70, 69, 68)
                val weights = floatArrayOf(0.15f, 0.5f, 1.0f, 0.8f, 0.3f, 0.3f, 1.0f, 0.8f, 0.3f)
                for (k in 0 until 9) {
                    val weight = weights[k]
                    // Mirrors the left jaw, using points 70, 75 and 40 and measureLeftBrow.
                    val offset = CommonUtils.clampValue(rightJaw * upper * weight, -lower * weight, weight * upper)
                    val delta = CommonUtils.polarOffsetPoint(
                        PointF(0.0f, 0.0f),
                        (-(face.roll + 1.5707963267948966)).toFloat(),
                        offset
                    )
                    val index = indices[k]
                    marks[index] = CommonUtils.addPoints(marks[index], delta)
                }
            }

            // Shift step. It uses the same bounds as the eye step, but the strength always scales
            // upper, so a negative value is limited only by the lower bound.
            val shiftLevels = face.shiftIntensities
            val leftShift = shiftLevels[0]
            if (leftShift != 0.0f) {
                val reach = CommonUtils.distance(marks[65], marks[72]) * 0.25f
                val upper = Math.min(reach, CommonUtils.distance(marks[65], marks[35]) * 0.5f)
                val offset = CommonUtils.clampValue(
                    leftShift * upper,
                    -Math.min(Math.max(face.measureRightCheek(), 0.0f) * 0.4f, upper),
                    upper
                )
                val indices = intArrayOf(33, 34, 35, 36, 37, 64, 65, 66, 67)
                val delta = CommonUtils.polarOffsetPoint(
                    PointF(0.0f, 0.0f),
                    (-(face.roll + 1.5707963267948966)).toFloat(),
                    offset
                )
                for (k in 0 until 9) {
                    val index = indices[k]
                    marks[index] = CommonUtils.addPoints(marks[index], delta)
                }
            }
            val rightShift = shiftLevels[1]
            if (rightShift != 0.0f) {
                val reach = CommonUtils.distance(marks[70], marks[75]) * 0.25f
                val upper = Math.min(reach, CommonUtils.distance(marks[70], marks[40]) * 0.5f)
                // The right strength is negated before scaling, so equal left and right values
                // move the two groups in opposite senses along the same axis; the clamp range is
                // still [-lower, upper].
                val offset = CommonUtils.clampValue(
                    -rightShift * upper,
                    -Math.min(Math.max(face.measureLeftBrow(), 0.0f) * 0.4f, upper),
                    upper
                )
                val indices = intArrayOf(42, 41, 40, 39, 38, 71, 70, 69, 68)
                val delta = CommonUtils.polarOffsetPoint(
                    PointF(0.0f, 0.0f),
                    (-(face.roll + 1.5707963267948966)).toFloat(),
                    offset
                )
                for (k in 0 until 9) {
                    val index = indices[k]
                    marks[index] = CommonUtils.addPoints(marks[index], delta)
                }
            }

            // Mouth step. Each side's nine points turn about a pivot, and that side's brow points
            // turn about brow point 2. The brow arrays written here are the ones the nose step
            // reads next.
            val mouthScales = face.mouthScales
            val leftMouth = mouthScales[0]
            val leftBrow = face.leftBrowPoints
            if (leftMouth != 0.0f) {
                val cheek = Math.max(face.measureRightCheek(), 0.0f)
                val otherCheek = Math.max(face.measureLeftCheek(), 1e-06f)
                // ratio lies in (0, 1] because of the two floors above.
                val ratio = otherCheek / (cheek + otherCheek)
                // The factor grows as ratio falls from 1.1 toward 0.4; at ratio 1 it is (1 - 1.1)
                // / (0.4 - 1.1), about 0.143.
                val rotation = CommonUtils.inverseLerpClamped(1.1f, 0.4f, ratio) * 0.22689281f * leftMouth
                var pivot = CommonUtils.lerpPoint(marks[35], 0.5f, marks[65])
                // For a positive strength, the pivot moves 65 percent of the way toward the
                // midpoint of points 36 and 66.
                if (leftMouth > 0.0f) {
                    pivot = CommonUtils.lerpPoint(pivot, 0.65f, CommonUtils.lerpPoint(marks[36], 0.5f, marks[66]))
                }
                val indices = intArrayOf(33, 34, 35, 36, 37, 64, 65, 66, 67)
                for (k in 0 until 9) {
                    val index = indices[k]
                    marks[index] = CommonUtils.rotatePointAround(marks[index], rotation, pivot)
                }
                // Brow point 0 turns by 0.3 of the rotation, and points 1, 3 and 4 by half of it,
                // each also scaled by a second factor of ratio between 0.4 and 0.7; brow point 2
                // is the fixed centre.
                leftBrow[0] = CommonUtils.rotatePointAround(
                    leftBrow[0],
                    CommonUtils.inverseLerpClamped(0.4f, 0.7f, ratio) * (rotation * 0.3f),
                    leftBrow[2]
                )
                val halfRotation = rotation * 0.5f
                leftBrow[1] = CommonUtils.rotatePointAround(
                    leftBrow[1],
                    CommonUtils.inverseLerpClamped(0.4f, 0.7f, ratio) * halfRotation,
                    leftBrow[2]
                )
                leftBrow[3] = CommonUtils.rotatePointAround(
                    leftBrow[3],
                    CommonUtils.inverseLerpClamped(0.4f, 0.7f, ratio) * halfRotation,
                    leftBrow[2]
                )
                leftBrow[4] = CommonUtils.rotatePointAround(
                    leftBrow[4],
                    CommonUtils.inverseLerpClamped(0.4f, 0.7f, ratio) * halfRotation,
                    leftBrow[2]
                )
            }
            val rightMouth = mouthScales[1]
            val rightBrow = face.rightBrowPoints
            if (rightMouth != 0.0f) {
                val cheek = Math.max(face.measureLeftBrow(), 0.0f)
                val otherCheek = Math.max(face.measureRightBrow(), 1e-06f)
                val ratio = otherCheek / (cheek + otherCheek)
                // The constant has the opposite sign, so for the same strength the right side
                // turns the other way.
                val rotation = CommonUtils.inverseLerpClamped(1.1f, 0.4f, ratio) * -0.2268928f * rightMouth
                var pivot = CommonUtils.lerpPoint(marks[40], 0.5f, marks[70])
                if (rightMouth > 0.0f) {
                    pivot = CommonUtils.lerpPoint(pivot, 0.65f, CommonUtils.lerpPoint(marks[39], 0.5f, marks[69]))
                }
                val indices = intArrayOf(42, 41, 40, 39, 38, 71, 70, 69, 68)
                for (k in 0 until 9) {
                    val index = indices[k]
                    marks[index] = CommonUtils.rotatePointAround(marks[index], rotation, pivot)
                }
                rightBrow[0] = CommonUtils.rotatePointAround(
                    rightBrow[0],
                    CommonUtils.inverseLerpClamped(0.4f, 0.7f, ratio) * (rotation * 0.3f),
                    rightBrow[2]
                )
                val halfRotation = rotation * 0.5f
                rightBrow[1] = CommonUtils.rotatePointAround(
                    rightBrow[1],
                    CommonUtils.inverseLerpClamped(0.4f, 0.7f, ratio) * halfRotation,
                    rightBrow[2]
                )
                rightBrow[3] = CommonUtils.rotatePointAround(
                    rightBrow[3],
                    CommonUtils.inverseLerpClamped(0.4f, 0.7f, ratio) * halfRotation,
                    rightBrow[2]
                )
                rightBrow[4] = CommonUtils.rotatePointAround(
                    rightBrow[4],
                    CommonUtils.inverseLerpClamped(0.4f, 0.7f, ratio) * halfRotation,
                    rightBrow[2]
                )
            }

            // Nose step. A positive strength moves points by the full limit. A negative strength
            // uses each point's signed distance to a brow segment, clamped to [0, 0.8 * limit].
            val noseScales = face.noseScales
            val leftNose = noseScales[0]
            if (leftNose != 0.0f) {
                val reach = CommonUtils.distance(marks[65], marks[35]) * 0.8f
                // limit = min(0.8 * d(65, 35), 0.65 * d(65, 72)); distances of 50 and 40 give
                // min(40, 26) = 26.
                val limit = Math.min(reach, CommonUtils.distance(marks[65], marks[72]) * 0.65f)
                val first = if (leftNose > 0.0f) {
                    limit
                } else {
                    CommonUtils.clampValue(
                        CommonUtils.signedPointToLineDistance(marks[64], leftBrow[1], leftBrow[2]),
                        0.0f,
                        limit * 0.8f
                    )
                }
                val second = if (leftNose > 0.0f) {
                    limit
                } else {
                    CommonUtils.clampValue(
                        CommonUtils.signedPointToLineDistance(marks[65], leftBrow[2], leftBrow[3]),
                        0.0f,
                        limit * 0.8f
                    )
                }
                val third = if (leftNose > 0.0f) {
                    limit
                } else {
                    CommonUtils.clampValue(
                        CommonUtils.signedPointToLineDistance(marks[66], leftBrow[2], leftBrow[3]),
                        0.0f,
                        limit * 0.8f
                    )
                }
                val indices = intArrayOf(34, 64, 35, 65, 36, 66)
                // Points are paired 34/64, 35/65 and 36/66, and each pair shares a distance; with
                // limit 26 and strength 1, point 35 moves 0.4 * 26 = 10.4.
                val weights = floatArrayOf(0.3f, 0.3f, 0.4f, 0.4f, 0.2f, 0.2f)
                val distances = floatArrayOf(first, first, second, second, third, third)
                for (k in 0 until 6) {
                    val index = indices[k]
                    val offset = weights[k] * distances[k] * leftNose
                    marks[index] = CommonUtils.polarOffsetPoint(
                        marks[index],
                        (-(face.roll + 1.5707963267948966)).toFloat(),
                        offset
                    )
                }
            }
            val rightNose = noseScales[1]
            if (rightNose != 0.0f) {
                val reach = CommonUtils.distance(marks[70], marks[40]) * 0.8f
                val limit = Math.min(reach, CommonUtils.distance(marks[70], marks[75]) * 0.65f)
                val first = if (rightNose > 0.0f) {
                    limit
                } else {
                    // On this side the signed distance is negated before the same clamp to [0, 0.8
                    // * limit].
                    CommonUtils.clampValue(
                        -CommonUtils.signedPointToLineDistance(marks[71], rightBrow[1], rightBrow[2]),
                        0.0f,
                        limit * 0.8f
                    )
                }
                val second = if (rightNose > 0.0f) {
                    limit
                } else {
                    CommonUtils.clampValue(
                        -CommonUtils.signedPointToLineDistance(marks[70], rightBrow[2], rightBrow[3]),
                        0.0f,
                        limit * 0.8f
                    )
                }
                val third = if (rightNose > 0.0f) {
                    limit
                } else {
                    CommonUtils.clampValue(
                        -CommonUtils.signedPointToLineDistance(marks[69], rightBrow[2], rightBrow[3]),
                        0.0f,
                        limit * 0.8f
                    )
                }
                val indices = intArrayOf(41, 71, 40, 70, 39, 69)
                val weights = floatArrayOf(0.3f, 0.3f, 0.4f, 0.4f, 0.2f, 0.2f)
                val distances = floatArrayOf(first, first, second, second, third, third)
                for (k in 0 until 6) {
                    val index = indices[k]
                    val offset = weights[k] * distances[k] * rightNose
                    marks[index] = CommonUtils.polarOffsetPoint(
                        marks[index],
                        (-(face.roll + 1.5707963267948966)).toFloat(),
                        offset
                    )
                }
            }

            // Brow step. lift is 0.3 of the signed distance from point 33 to the line through
            // points 0 and 1, clamped to [0.3 * reach, reach], so the points still move when that
            // distance is zero or negative.
            val browScales = face.browScales
            val leftBrowScale = browScales[0]
            if (leftBrowScale != 0.0f) {
                val lift = CommonUtils.signedPointToLineDistance(marks[33], marks[0], marks[1]) * 0.3f
                val reach = CommonUtils.distance(marks[33], marks[64]) * 0.3f
                // Worked case: reach 9 and lift 1 give offset 2.7, and point 33 then moves 2.7 *
                // leftBrowScale.
                val offset = CommonUtils.clampValue(lift, reach * 0.3f, reach)
                val indices = intArrayOf(33, 34, 64, 35, 65)
                val weights = floatArrayOf(1.0f, 0.75f, 0.75f, 0.5f, 0.5f)
                for (k in 0 until 5) {
                    val index = indices[k]
                    val distance = weights[k] * offset * leftBrowScale
                    // The left side moves along -(roll - pi).
                    marks[index] = CommonUtils.polarOffsetPoint(
                        marks[index],
                        (-(face.roll - 3.141592653589793)).toFloat(),
                        distance
                    )
                }
                leftBrow[0] = CommonUtils.polarOffsetPoint(
                    leftBrow[0],
                    (-(face.roll - 3.141592653589793)).toFloat(),
                    offset * 0.25f * leftBrowScale
                )
            }
            val rightBrowScale = browScales[1]
            if (rightBrowScale != 0.0f) {
                val lift = -CommonUtils.signedPointToLineDistance(marks[42], marks[32], marks[31]) * 0.3f
                val reach = CommonUtils.distance(marks[42], marks[71]) * 0.3f
                val offset = CommonUtils.clampValue(lift, reach * 0.3f, reach)
                val indices = intArrayOf(42, 41, 71, 40, 70)
                val weights = floatArrayOf(1.0f, 0.75f, 0.75f, 0.5f, 0.5f)
                for (k in 0 until 5) {
                    val index = indices[k]
                    val distance = weights[k] * offset * rightBrowScale
                    // The right side moves along -roll, which differs from the left direction by
                    // pi, so the two groups move in opposite directions.
                    marks[index] = CommonUtils.polarOffsetPoint(marks[index], -face.roll, distance)
                }
                rightBrow[0] = CommonUtils.polarOffsetPoint(rightBrow[0], -face.roll, offset * 0.25f * rightBrowScale)
            }

            // Runs after every edit of marks, so it sees the final positions.
            face.applyReshape()
            @Suppress("UNCHECKED_CAST") val collected = face.collectPoints() as ArrayList<PointF>
            // Converts back to clip space for meshDrawFilter: in a 720 x 1280 image, (360, 320)
            // becomes (0, 0.5).
            val levels = FloatArray(collected.size * 2)
            face.faceLevels = levels
            var pointIndex = 0
            for (point in collected) {
                val x = pointIndex * 2
                levels[x] = point.x / face.imageSize.width * 2.0f - 1.0f
                levels[x + 1] = 1.0f - point.y / face.imageSize.height * 2.0f
                pointIndex++
            }
        }
        // Runs whether or not landmarks were found.
        val shapeParams = processor.shapeParams
        shapeParams.applyWarp()
        val headParams = processor.headParams
        // The head step runs only when philtrumStrength differs from zero by more than 1e-05.
        // renderFace uses the same test to decide whether to draw headParams, so the two tests
        // must stay in step.
        if (Math.abs(headParams.philtrumStrength - 0.0f) > 1e-05f) {
            val shapePoints = shapeParams.landmarks
            val size = shapeParams.imageSize
            // Allocated only while null, so their length is fixed by the first call in which this
            // step runs.
            if (headParams.warpCoords == null) {
                headParams.warpCoords = FloatArray(shapePoints.size * 2)
            }
            if (headParams.uvCoords == null) {
                headParams.uvCoords = FloatArray(shapePoints.size * 2)
            }
            headParams.imageSize = size
            // Fresh PointF copies, so the edits below leave shapeParams.landmarks untouched.
            headParams.points = Array(shapePoints.size) { index ->
                PointF(shapePoints[index].x, shapePoints[index].y)
            }
            val headPoints = headParams.points
            // Points 84 to 90 move by half of the 49-87 distance, along the direction from point
            // 16 to point 43.
            val offset = CommonUtils.distance(headPoints[49], headPoints[87]) * 0.5f
            val direction = Math.atan2(
                (headPoints[43].y - headPoints[16].y).toDouble(),
                (headPoints[43].x - headPoints[16].x).toDouble()
            ).toFloat()
            headPoints[84] = CommonUtils.polarOffsetPoint(headPoints[84], direction, offset)
            headPoints[85] = CommonUtils.polarOffsetPoint(headPoints[85], direction, offset)
            headPoints[86] = CommonUtils.polarOffsetPoint(headPoints[86], direction, offset)
            headPoints[87] = CommonUtils.polarOffsetPoint(headPoints[87], direction, offset)
            headPoints[88] = CommonUtils.polarOffsetPoint(headPoints[88], direction, offset)
            headPoints[89] = CommonUtils.polarOffsetPoint(headPoints[89], direction, offset)
            headPoints[90] = CommonUtils.polarOffsetPoint(headPoints[90], direction, offset)
            // This first loop writes both arrays from the once-moved points. uvCoords keep these
            // positions, while warpCoords are rewritten after the second move below; the gap
            // between the two is the displacement the mesh draws.
            for (index in headPoints.indices) {
                val normalizedPoint = FaceWarper.toNormalized(headPoints[index], size)
                val point = headPoints[index]
                // x / width and (height - y) / height: in 720 x 1280, (360, 320) gives (0.5,
                // 0.75).
                val uv = PointF(point.x / size.width, (size.height - point.y) / size.height)
                val warpCoords = headParams.warpCoords!!
                val x = index * 2
                warpCoords[x] = normalizedPoint.x
                val y = x + 1
                warpCoords[y] = normalizedPoint.y
                val uvCoords = headParams.uvCoords!!
                uvCoords[x] = uv.x
                uvCoords[y] = uv.y
            }
            headParams.triangles = shapeParams.triangleIndices
            if (Math.abs(headParams.philtrumStrength - 0.0f) > 1e-05f) {
                val strength = headParams.philtrumStrength
                val point49 = headPoints[49]
                val point87 = headPoints[87]
                // Uses point 87 after its first move, so the shift is 0.4 * strength times the
                // shortened 49-87 gap; strength 1 and a gap of (10, -20) give (4, -8).
                val dx = ((point49.x - point87.x) * 0.4).toFloat() * strength
                val dy = ((point49.y - point87.y) * 0.4).toFloat() * strength
                val indices = intArrayOf(
                    84, 85, 86, 87, 88, 89, 90, 91, 92, 93,
                    94, 95, 96, 97, 98, 99, 100, 101, 102, 103
                )
                // Moves points 84 to 103 in place through the PointF objects held in headPoints.
                for (k in 0 until 20) {
                    val index = indices[k]
                    val point = headPoints[index]
                    point.x += dx
                    point.y += dy
                    headPoints[index] = point
                }
            }
            var coordIndex = 0
            // Only warpCoords are refreshed here, so the vertices carry both moves while uvCoords
            // carry only the first.
            for (point in headParams.points) {
                val normalizedPoint = FaceWarper.toNormalized(point, headParams.imageSize)
                val warpCoords = headParams.warpCoords!!
                val x = coordIndex * 2
                warpCoords[x] = normalizedPoint.x
                coordIndex++
                warpCoords[x + 1] = normalizedPoint.y
            }
        }
        val contourParams = processor.contourParams
        val contourShift = contourParams.shift
        // Same zero test that gates the contour pass in renderFace.
        if (contourShift[0] != 0.0f || contourShift[1] != 0.0f) {
            contourParams.warp()
        }
        val lipMesh = processor.lipMesh
        // The same hasDeformation test gates the lip pass in renderFace.
        if (lipMesh.hasDeformation()) {
            lipMesh.warp()
        }
        val frameSize = Size(width, height)
        val skinSmooth = skinSmoothFilter
        if (frameSize.width > 0) {
            frameSize.height
        }
        // skinSmooth keeps pixelCoords and stores 106 points divided by the frame size; a width or
        // height of 0 would make those values Infinity or NaN.
        skinSmooth.coords = pixelCoords
        skinSmooth.frameSize = frameSize
        for (index in 0 until 106) {
            val x = index * 2
            // For width 720, pixel x 360 becomes 0.5.
            skinSmooth.landmarks[x] = skinSmooth.coords[x] / frameSize.width
            val y = x + 1
            skinSmooth.landmarks[y] = skinSmooth.coords[y] / frameSize.height
        }
        // top[0] becomes the skin strength; renderFace skips this pass when the strength is near
        // 0.5.
        skinSmooth.strength = processor.top[0]

        // The eye-smile and eye-muscle filters take the 280-point mesh; the later filters take
        // pixelCoords.
        blurFilter.updateFace(meshPoints, frameSize)
        blurFilter.leftStrength = processor.eyeSmiley[0]
        blurFilter.rightStrength = processor.eyeSmiley[1]

        eyeMuscleFilter.setLandmarks(meshPoints, frameSize)
        eyeMuscleFilter.leftStrength = processor.eyeMuscle[0]
        eyeMuscleFilter.rightStrength = processor.eyeMuscle[1]

        if (frameSize.width > 0) {
            frameSize.height
        }
        // noseFilter takes noseBridge, lipFilter takes nosePosition and chinFilter takes
        // noseSize[0]; in renderFace, each filter's isOffset flag decides whether its pass runs.
        noseFilter.landmarks = pixelCoords
        noseFilter.size = frameSize
        noseFilter.offsetX = processor.noseBridge[0]
        noseFilter.offsetY = processor.noseBridge[1]

        lipFilter.setLandmarks(pixelCoords, frameSize)
        lipFilter.offsetX = processor.nosePosition[0]
        lipFilter.offsetY = processor.nosePosition[1]

        chinFilter.setLandmarks(pixelCoords, frameSize)
        chinFilter.offsetX = processor.noseSize[0]

        // facePartRatios 0 to 2 go to setRotation; renderFace runs this pass only when hasRotation
        // is true.
        lightingFilter.setInput(pixelCoords, frameSize)
        lightingFilter.setRotation(
            processor.facePartRatios[0],
            processor.facePartRatios[1],
            processor.facePartRatios[2]
        )
    }

    /**
     * Draws the passes for the state left by the latest reshapeFace and returns a new texture
     * sized width x height from fboAdapter, which the caller must release. intensities and
     * intensities2 must each be at least as long as warpShader's shapeOffsets and shapeTemp.
     */
    fun renderFace(
        texture: GlTexture,
        width: Int,
        height: Int,
        intensities: FloatArray,
        intensities2: FloatArray
    ): TextureCache.CachedTexture {
        val lightingFilter2 = lightingFilter
        val chinFilter2 = chinFilter
        val lipFilter2 = lipFilter
        val noseFilter2 = noseFilter
        val blurFilter2 = blurFilter

        // Keeps the input alive for the last pass; it is released just before the method returns.
        texture.retain()
        val processor = faceProcessor
        val shapeParams = processor.shapeParams
        val shapeVertices = shapeParams.outputCoords
        // Direct buffers take 4 bytes per float and are reallocated only when an array's length
        // differs from the current one, so each buffer can hold what is put into it below.
        if (shapeVertices != null) {
            if (shapeVertices.size != warpShader.vertexCoords3.size) {
                warpShader.vertexBuffer4 =
                    BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(shapeVertices.size * 4))
            }
        }
        warpShader.vertexCoords3 = shapeVertices
        val shapeUvs = shapeParams.normalizedCoords
        if (shapeUvs != null && shapeUvs.size != warpShader.texCoords.size) {
            warpShader.texCoordBuffer =
                BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(shapeUvs.size * 4))
        }
        warpShader.texCoords = shapeUvs
        val shapeIndices = shapeParams.triangleIndices
        // Index buffer: 2 bytes per short, in native byte order.
        if (shapeIndices != null && shapeIndices.size != warpShader.indices.size) {
            warpShader.indexBuffer =
                ByteBuffer.allocateDirect(shapeIndices.size * 2)
                    .order(ByteOrder.nativeOrder())
                    .asShortBuffer()
        }
        warpShader.indices = shapeIndices
        // texCoords comes from reshapeFace; the uniform and pupil code below dereference it with
        // !!.
        warpShader.shapePoints = texCoords
        warpShader.scaleFactor = shapeParams.tiltAngle
        val shapeOffsets = warpShader.shapeOffsets
        Arrays.fill(shapeOffsets, 0.0f)
        for (index in shapeOffsets.indices) {
            // Maps [0, 1] to [-1, 1]: 0.5 gives 0, 1 gives 1 and 0 gives -1.
            shapeOffsets[index] = (intensities[index] - 0.5f) * 2.0f
        }
        val shapeTemp = warpShader.shapeTemp
        Arrays.fill(shapeTemp, 0.0f)
        for (index2 in shapeTemp.indices) {
            shapeTemp[index2] = (intensities2[index2] - 0.5f) * 2.0f
        }

        // current is the head of the pass chain; each pass replaces it and releases the old
        // texture.
        var current: GlTexture = CommonUtils.clearToGrayFrame(fboAdapter)

        fboAdapter.attachTexture(current)
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
        // Pixels the mesh does not cover stay transparent black.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(warpShader.programHandle)
        val frameHeight = height.toFloat()
        val frameWidth = width.toFloat()
        // Height over width: 1280 / 720 is about 1.78.
        val aspectRatio = frameHeight / frameWidth
        GLES20.glUniform1f(warpShader.aspectRatioLoc, aspectRatio)
        GLES20.glUniform1f(warpShader.faceRadianLoc, warpShader.scaleFactor)
        GLES20.glUniform2f(warpShader.resolutionLoc, frameWidth, frameHeight)
        // The count is the number of vec2 entries, half the float count; 212 floats give 106
        // points.
        GLES20.glUniform2fv(
            warpShader.pointsLoc,
            warpShader.shapePoints!!.size / 2,
            GlResources.toFloatBuffer(warpShader.shapePoints!!)
        )
        GLES20.glUniform1fv(
            warpShader.reshapeIntensitysLoc,
            shapeOffsets.size,
            GlResources.toFloatBuffer(shapeOffsets)
        )
        GLES20.glUniform1fv(
            warpShader.reshapeIntensitys2Loc,
            shapeTemp.size,
            GlResources.toFloatBuffer(shapeTemp)
        )
        // Looked up by name on every frame; a location of -1, for a uniform the program lacks, is
        // ignored by glUniform calls.
        val pupilDistanceLoc = GLES20.glGetUniformLocation(warpShader.programHandle, "pupilDistance")
        val sizeBuffer = warpShader.sizeBuffer
        GLES20.glUniform1fv(
            pupilDistanceLoc,
            sizeBuffer.size,
            GlResources.toFloatBuffer(sizeBuffer)
        )
        // The pupil uniforms are set only when either sizeBuffer value is non-zero.
        if (sizeBuffer[0] != 0.0f || sizeBuffer[1] != 0.0f) {
            // Each diameter is the larger of one scaled point distance (72-73, or 75-76 for the
            // second) and 0.4 of another (52-55, or 61-58).
            val dist3 = Math.max(
                FaceReshapeFilter.scaledPointDistance(
                    warpShader.shapePoints!!, aspectRatio, 72, 73
                ), FaceReshapeFilter.scaledPointDistance(
                    warpShader.shapePoints!!, aspectRatio, 52, 55
                ) * 0.4f
            )
            val rectBuffer = warpShader.rectBuffer
            // Pupil centres come from floats 208 to 211 of shapePoints, the [0, 1] positions of
            // points 104 and 105.
            rectBuffer[0] = warpShader.shapePoints!![208]
            rectBuffer[1] = warpShader.shapePoints!![209]
            val dist4 = Math.max(
                FaceReshapeFilter.scaledPointDistance(
                    warpShader.shapePoints!!, aspectRatio, 75, 76
                ), FaceReshapeFilter.scaledPointDistance(
                    warpShader.shapePoints!!, aspectRatio, 61, 58
                ) * 0.4f
            )
            rectBuffer[2] = warpShader.shapePoints!![210]
            rectBuffer[3] = warpShader.shapePoints!![211]
            GLES20.glUniform1fv(
                GLES20.glGetUniformLocation(warpShader.programHandle, "pupilDiameters"),
                2, GlResources.toFloatBuffer(
                    floatArrayOf(dist3, dist4)
                )
            )
            GLES20.glUniform2fv(
                GLES20.glGetUniformLocation(warpShader.programHandle, "pupilCenters"),
                rectBuffer.size / 2, GlResources.toFloatBuffer(rectBuffer)
            )
        }
        // Each array is copied into its buffer and the position reset to 0, so GL reads from the
        // start.
        warpShader.vertexBuffer4.put(warpShader.vertexCoords3).position(0)
        GLES20.glEnableVertexAttribArray(warpShader.positionLocation)
        GLES20.glVertexAttribPointer(warpShader.positionLocation, 2, GLES20.GL_FLOAT, false, 0, warpShader.vertexBuffer4)
        warpShader.texCoordBuffer.put(warpShader.texCoords).position(0)
        GLES20.glEnableVertexAttribArray(warpShader.texCoordLocation)
        GLES20.glVertexAttribPointer(warpShader.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, warpShader.texCoordBuffer)
        // clear resets position and limit before put; put throws if the indices outnumber the
        // buffer, which the resize above prevents.
        warpShader.indexBuffer.clear()
        warpShader.indexBuffer.put(warpShader.indices)
        warpShader.indexBuffer.position(0)
        // Unsigned shorts limit vertex indices to 65535.
        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES,
            warpShader.indices!!.size, GLES20.GL_UNSIGNED_SHORT, warpShader.indexBuffer
        )
        GLES20.glDisableVertexAttribArray(warpShader.positionLocation)
        GLES20.glDisableVertexAttribArray(warpShader.texCoordLocation)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glUseProgram(0)
        fboAdapter.bindFramebuffer()

        val headParams = processor.headParams
        // Same philtrumStrength test as reshapeFace, which fills warpCoords, uvCoords and
        // triangles only under it.
        val headActive = Math.abs(headParams.philtrumStrength - 0.0f) > 1e-05f
        val reshapeFilter = faceReshapeFilter
        if (headActive) {
            reshapeFilter.setVertices(headParams.warpCoords)
            reshapeFilter.setTexCoords(headParams.uvCoords)
            reshapeFilter.setIndices(headParams.triangles)
            // Standard pass: take a texture sized like current, attach it, draw current into it,
            // call bindFramebuffer, release current and continue from the new texture.
            val next = fboAdapter.acquireTextureFor(current)
            fboAdapter.attachTexture(next)
            reshapeFilter.drawFrame(current.textureId)
            fboAdapter.bindFramebuffer()
            current.release()
            current = next
        }

        val lipMesh = processor.lipMesh
        // Four textures take part in turn: reshaped from the mesh draw, source after a first
        // stepRenderer pass, target from the lips program, and result after a second stepRenderer
        // pass.
        if (lipMesh.hasDeformation()) {
            val adapter = fboAdapter
            val lipsConfig = lipsRenderer
            reshapeFilter.setVertices(lipMesh.normalized)
            reshapeFilter.setTexCoords(lipMesh.uvCoords)
            reshapeFilter.setIndices(lipMesh.triangles)
            val reshaped = adapter.acquireTextureFor(current)
            adapter.attachTexture(reshaped)
            reshapeFilter.drawFrame(current.textureId)
            adapter.bindFramebuffer()
            current.release()
            // Created on first use and kept in lipsRenderer for later frames.
            if (lipsConfig.stepRenderer == null) {
                lipsConfig.stepRenderer = OffsetPassFilter()
            }
            val source = adapter.acquireTextureFor(reshaped)
            adapter.attachTexture(source)
            lipsConfig.stepRenderer!!.render(reshaped)
            adapter.bindFramebuffer()
            reshaped.release()
            // target is attached here and stays attached while the control points are built, so
            // the lips program draws into it.
            val target = adapter.acquireTextureFor(source)
            adapter.attachTexture(target)
            val shift = lipMesh.shift
            val tilt = lipMesh.tilt
            // 18 control points when shift is set, or when neither shift nor tilt is set; 4 only
            // when tilt alone is set, matching the three branches below.
            val polyPoints = if (shift[0] != 0.0f || shift[1] != 0.0f || (tilt[0] == 0.0f && tilt[1] == 0.0f)) {
                18
            } else {
                4
            }
            // DstC and DstD hold one pair of points per control point; indices, params and
            // smoothing hold one value each. In all three layouts every entry of indices is 0.
            val DstC = Array(polyPoints) { PointF() }
            val DstD = Array(polyPoints) { PointF() }
            val indices = IntArray(polyPoints)
            for (i16 in 0 until polyPoints) {
                indices[i16] = 0
            }
            val params = FloatArray(polyPoints)
            for (i17 in 0 until polyPoints) {
                params[i17] = 0.0f
            }
            val smoothing = FloatArray(polyPoints)
            for (i18 in 0 until polyPoints) {
                smoothing[i18] = 0.0f
            }
            // Must be non-null here; it is set to null at the end of this pass.
            val polygonPoints = lipMesh.landmarks!!

            if (shift[0] == 0.0f && shift[1] == 0.0f) {
                if (tilt[0] == 0.0f && tilt[1] == 0.0f) {
                    // Neither shift nor tilt: 18 control points around the lips
                    val mouthWidth = GeometryUtils.distance(polygonPoints[255], polygonPoints[223])
                    // lipSpan averages the 207-239 and 255-223 distances: 40 and 60 give 50.
                    val lipSpan = (GeometryUtils.distance(polygonPoints[207], polygonPoints[239]) + mouthWidth) / 2.0f
                    val point0 = GeometryUtils.extendPoint(
                        GeometryUtils.extendPoint(polygonPoints[206], 0.5f, polygonPoints[207]),
                        0.5f,
                        GeometryUtils.extendPoint(polygonPoints[238], 0.5f, polygonPoints[239])
                    )
                    // In this layout, most pairs put DstC on the lip and DstD at DstC plus a unit
                    // direction times a multiple of lipSpan; the direction is the 207-239 or
                    // 255-223 axis rotated by a fixed angle.
                    DstC[0] = point0
                    DstD[0] = GeometryUtils.add(
                        point0,
                        GeometryUtils.scale(
                            GeometryUtils.normalize(
                                GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[207], polygonPoints[239]), -0.5235988f)
                            ), lipSpan
                        )
                    )
                    val point1 = GeometryUtils.extendPoint(
                        GeometryUtils.extendPoint(polygonPoints[208], 0.5f, polygonPoints[207]),
                        0.5f,
                        GeometryUtils.extendPoint(polygonPoints[240], 0.5f, polygonPoints[239])
                    )
                    DstC[1] = point1
                    DstD[1] = GeometryUtils.add(
                        point1,
                        GeometryUtils.scale(
                            GeometryUtils.normalize(
                                GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[207], polygonPoints[239]), 0.5235988f)
                            ), lipSpan
                        )
                    )
                    val point2 = GeometryUtils.extendPoint(polygonPoints[225], 0.5f, polygonPoints[226])
                    DstC[2] = point2
                    val direction2 = GeometryUtils.normalize(
                        GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[223], polygonPoints[255]), 0.5235988f)
                    )
                    val cornerReach = 1.3f * lipSpan
                    DstD[2] = GeometryUtils.add(point2, GeometryUtils.scale(direction2, cornerReach))
                    val point3 = GeometryUtils.extendPoint(polygonPoints[221], 0.5f, polygonPoints[220])
                    DstC[3] = point3
                    DstD[3] = GeometryUtils.add(
                        point3,
                        GeometryUtils.scale(
                            GeometryUtils.normalize(
                                GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[223], polygonPoints[255]), -0.5235988f)
                            ), cornerReach
                        )
                    )
                    val point4 = GeometryUtils.extendPoint(polygonPoints[224], 0.333333f, polygonPoints[222])
                    DstC[4] = point4
                    val direction4 = GeometryUtils.normalize(GeometryUtils.subtract(polygonPoints[223], polygonPoints[255]))
                    val innerReach = 0.625f * lipSpan
                    DstD[4] = GeometryUtils.add(point4, GeometryUtils.scale(direction4, innerReach))
                    val point5 = GeometryUtils.extendPoint(polygonPoints[224], 0.666666f, polygonPoints[222])
                    DstC[5] = point5
                    DstD[5] = GeometryUtils.add(
                        point5,
                        GeometryUtils.scale(
                            GeometryUtils.normalize(GeometryUtils.subtract(polygonPoints[223], polygonPoints[255])),
                            innerReach
                        )
                    )
                    DstC[6] = GeometryUtils.extendPoint(polygonPoints[206], 0.25f, polygonPoints[208])
                    DstD[6] = GeometryUtils.extendPoint(polygonPoints[207], 0.666666f, polygonPoints[49])
                    DstC[7] = GeometryUtils.extendPoint(polygonPoints[206], 0.75f, polygonPoints[208])
                    DstD[7] = GeometryUtils.extendPoint(polygonPoints[207], 0.666666f, polygonPoints[49])
                    val point8 = polygonPoints[202]
                    DstC[8] = point8
                    val direction8 = GeometryUtils.normalize(
                        GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[207], polygonPoints[239]), -0.5235988f)
                    )
                    val halfSpan = lipSpan * 0.5f
                    DstD[8] = GeometryUtils.add(point8, GeometryUtils.scale(direction8, halfSpan))
                    val point9 = polygonPoints[212]
                    DstC[9] = point9
                    DstD[9] = GeometryUtils.add(
                        point9,
                        GeometryUtils.scale(
                            GeometryUtils.normalize(
                                GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[207], polygonPoints[239]), 0.5235988f)
                            ), halfSpan
                        )
                    )
                    val point10 = GeometryUtils.extendPoint(
                        GeometryUtils.extendPoint(polygonPoints[224], 0.5f, polygonPoints[223]),
                        0.5f,
                        GeometryUtils.extendPoint(polygonPoints[256], 0.5f, polygonPoints[255])
                    )
                    DstC[10] = point10
                    DstD[10] = GeometryUtils.add(
                        point10,
                        GeometryUtils.scale(
                            GeometryUtils.normalize(
                                GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[223], polygonPoints[255]), 0.5235988f)
                            ), innerReach
                        )
                    )
                    val point11 = GeometryUtils.extendPoint(
                        GeometryUtils.extendPoint(polygonPoints[222], 0.5f, polygonPoints[223]),
                        0.5f,
                        GeometryUtils.extendPoint(polygonPoints[254], 0.5f, polygonPoints[255])
                    )
                    DstC[11] = point11
                    DstD[11] = GeometryUtils.add(
                        point11,
                        GeometryUtils.scale(
                            GeometryUtils.normalize(
                                GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[223], polygonPoints[255]), -0.5235988f)
                            ), innerReach
                        )
                    )
                    // Built from DstC[1], DstC[7], DstC[0] and DstC[6], so those must already be
                    // set.
                    DstC[12] = GeometryUtils.extendPoint(DstC[1], 2.0f, DstC[7])
                    DstD[12] = polygonPoints[49]
                    DstC[13] = GeometryUtils.extendPoint(DstC[0], 2.0f, DstC[6])
                    DstD[13] = polygonPoints[49]
                    val point14 = polygonPoints[199]
                    DstC[14] = point14
                    val direction14 = GeometryUtils.normalize(GeometryUtils.subtract(point14, polygonPoints[207]))
                    val outerReach = 1.6f * lipSpan
                    DstD[14] = GeometryUtils.add(point14, GeometryUtils.scale(direction14, outerReach))
                    val point15 = polygonPoints[215]
                    DstC[15] = point15
                    DstD[15] = GeometryUtils.add(
                        point15,
                        GeometryUtils.scale(GeometryUtils.normalize(GeometryUtils.subtract(point15, polygonPoints[207])), outerReach)
                    )
                    val point16 = GeometryUtils.extendPoint(
                        polygonPoints[255], 1.2f, GeometryUtils.extendPoint(polygonPoints[227], 0.5f, polygonPoints[228])
                    )
                    DstC[16] = point16
                    DstD[16] = GeometryUtils.extendPoint(polygonPoints[255], 1.8f, point16)
                    val point17 = GeometryUtils.extendPoint(
                        polygonPoints[255], 1.2f, GeometryUtils.extendPoint(polygonPoints[219], 0.5f, polygonPoints[218])
                    )
                    DstC[17] = point17
                    DstD[17] = GeometryUtils.extendPoint(polygonPoints[255], 1.8f, point17)
                    // Even points take stretch[0] and odd points stretch[1], times 0.058; points
                    // 0, 1, 6, 7, 12 and 13 are also scaled by lipMesh.scale. Stretch 1 with scale
                    // 0.5 gives 0.058, or 0.029 for those six.
                    val evenIndices = intArrayOf(0, 2, 4, 6, 8, 10, 12, 14, 16)
                    val oddIndices = intArrayOf(1, 3, 5, 7, 9, 11, 13, 15, 17)
                    for (i30 in 0 until 9) {
                        val index = evenIndices[i30]
                        indices[index] = 0
                        val value = lipMesh.stretch[0] * 0.058f
                        params[index] = value
                        if (index == 0 || index == 1 || index == 6 || index == 7 || index == 12 || index == 13) {
                            params[index] = value * lipMesh.scale
                        }
                    }
                    for (i32 in 0 until 9) {
                        val index = oddIndices[i32]
                        indices[index] = 0
                        params[index] = lipMesh.stretch[1] * 0.058f
                        if (index == 0 || index == 1 || index == 6 || index == 7 || index == 12 || index == 13) {
                            params[index] *= lipMesh.scale
                        }
                    }
                    // With lipSpan 50: points 0 to 13 get 62.5, points 14 and 15 get 78.125, and
                    // points 16 and 17 get 50.
                    for (i34 in 0 until 14) {
                        smoothing[i34] = 1.25f * lipSpan
                    }
                    for (i35 in 14 until 16) {
                        smoothing[i35] = lipSpan * 1.25f * 1.25f
                    }
                    for (i36 in 16 until 18) {
                        smoothing[i36] = lipSpan
                    }
                } else {
                    // Tilt only: 4 control points at the mouth corners
                    val mouthWidth = GeometryUtils.distance(polygonPoints[255], polygonPoints[223])
                    // Four corner points, 226, 224, 222 and 220, are each pushed 2 * lipSpan along
                    // the mouth axis rotated by plus or minus 0.785 or 0.175 radians.
                    val lipSpan = (GeometryUtils.distance(polygonPoints[207], polygonPoints[239]) + mouthWidth) / 2.0f
                    val centerPoint6 = polygonPoints[226]
                    DstC[0] = centerPoint6
                    val direction0 = GeometryUtils.normalize(
                        GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[223], polygonPoints[255]), 0.7853982f)
                    )
                    val reach = 2 * lipSpan
                    DstD[0] = GeometryUtils.add(centerPoint6, GeometryUtils.scale(direction0, reach))
                    val centerPoint7 = polygonPoints[224]
                    DstC[1] = centerPoint7
                    DstD[1] = GeometryUtils.add(
                        centerPoint7,
                        GeometryUtils.scale(
                            GeometryUtils.normalize(
                                GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[223], polygonPoints[255]), 0.17453294f)
                            ), reach
                        )
                    )
                    val centerPoint8 = polygonPoints[222]
                    DstC[2] = centerPoint8
                    DstD[2] = GeometryUtils.add(
                        centerPoint8,
                        GeometryUtils.scale(
                            GeometryUtils.normalize(
                                GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[223], polygonPoints[255]), -0.17453294f)
                            ), reach
                        )
                    )
                    val centerPoint9 = polygonPoints[220]
                    DstC[3] = centerPoint9
                    DstD[3] = GeometryUtils.add(
                        centerPoint9,
                        GeometryUtils.scale(
                            GeometryUtils.normalize(
                                GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[223], polygonPoints[255]), -0.7853982f)
                            ), reach
                        )
                    )
                    // Points 0 and 1 take tilt[0] * 0.037, and points 2 and 3 take tilt[1] *
                    // 0.037; smoothing is lipSpan for all four.
                    for (i38 in 0 until 2) {
                        indices[i38] = 0
                        params[i38] = tilt[0] * 0.037f
                        smoothing[i38] = lipSpan
                    }
                    for (i39 in 2 until 4) {
                        indices[i39] = 0
                        params[i39] = tilt[1] * 0.037f
                        smoothing[i39] = lipSpan
                    }
                }
            } else {
                // Lip shift: 18 control points on the lower lip
                val mouthWidth = GeometryUtils.distance(polygonPoints[255], polygonPoints[223])
                // This layout has no lipSpan; its distances and smoothing come from mouthWidth.
                val center0 = GeometryUtils.extendPoint(polygonPoints[258], 0.5f, polygonPoints[259])
                DstC[0] = center0
                // DstD[0] is point 259 turned 0.785 radians about DstC[0]; DstD[1] to DstD[3]
                // follow the same pattern, alternating the sign of the angle.
                DstD[0] = GeometryUtils.add(
                    GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[259], center0), 0.7853982f), DstC[0]
                )
                val center1 = GeometryUtils.extendPoint(polygonPoints[242], 0.5f, polygonPoints[243])
                DstC[1] = center1
                DstD[1] = GeometryUtils.add(
                    GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[243], center1), -0.7853982f), DstC[1]
                )
                val center2 = GeometryUtils.extendPoint(polygonPoints[235], 0.5f, polygonPoints[234])
                DstC[2] = center2
                DstD[2] = GeometryUtils.add(
                    GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[234], center2), 0.7853982f), DstC[2]
                )
                val center3 = GeometryUtils.extendPoint(polygonPoints[243], 0.5f, polygonPoints[244])
                DstC[3] = center3
                DstD[3] = GeometryUtils.add(
                    GeometryUtils.rotate(GeometryUtils.subtract(polygonPoints[244], center3), -3.1415927f / 4), DstC[3]
                )
                DstC[4] = polygonPoints[238]
                val centerPoint3 = polygonPoints[238]
                val toward4 = GeometryUtils.add(
                    centerPoint3,
                    GeometryUtils.normalize(
                        GeometryUtils.subtract(
                            GeometryUtils.extendPoint(polygonPoints[223], 0.5f, polygonPoints[224]),
                            polygonPoints[238]
                        )
                    )
                )
                val stretch = 2 * mouthWidth
                // Extends 2 * mouthWidth from point 238 through a unit step toward the midpoint of
                // points 223 and 224; DstD[5] does the same from point 240.
                DstD[4] = GeometryUtils.extendPoint(centerPoint3, stretch, toward4)
                DstC[5] = polygonPoints[240]
                val centerPoint5 = polygonPoints[240]
                DstD[5] = GeometryUtils.extendPoint(
                    centerPoint5, stretch,
                    GeometryUtils.add(
                        centerPoint5,
                        GeometryUtils.normalize(
                            GeometryUtils.subtract(
                                GeometryUtils.extendPoint(polygonPoints[223], 0.5f, polygonPoints[222]),
                                polygonPoints[240]
                            )
                        )
                    )
                )
                DstC[6] = GeometryUtils.extendPoint(polygonPoints[206], 0.333333f, polygonPoints[237])
                DstD[6] = GeometryUtils.extendPoint(polygonPoints[46], 0.5f, polygonPoints[47])
                DstC[7] = GeometryUtils.extendPoint(polygonPoints[208], 0.333333f, polygonPoints[241])
                DstD[7] = GeometryUtils.extendPoint(polygonPoints[46], 0.5f, polygonPoints[51])
                DstC[8] = polygonPoints[206]
                DstD[8] = GeometryUtils.extendPoint(polygonPoints[237], 0.5f, polygonPoints[238])
                DstC[9] = polygonPoints[208]
                DstD[9] = GeometryUtils.extendPoint(polygonPoints[240], 0.5f, polygonPoints[241])
                DstC[10] = polygonPoints[226]
                DstD[10] = GeometryUtils.extendPoint(
                    polygonPoints[257], 2.0f, GeometryUtils.extendPoint(polygonPoints[227], 0.5f, polygonPoints[226])
                )
                DstC[11] = polygonPoints[220]
                DstD[11] = GeometryUtils.extendPoint(
                    polygonPoints[253], 2.0f, GeometryUtils.extendPoint(polygonPoints[220], 0.5f, polygonPoints[219])
                )
                DstC[12] = polygonPoints[237]
                DstD[12] = polygonPoints[240]
                DstC[13] = polygonPoints[241]
                DstD[13] = polygonPoints[238]
                DstC[14] = GeometryUtils.extendPoint(polygonPoints[259], 0.5f, polygonPoints[258])
                DstD[14] = polygonPoints[254]
                DstC[15] = GeometryUtils.extendPoint(polygonPoints[242], 0.5f, polygonPoints[243])
                DstD[15] = polygonPoints[238]
                // Pair 17 is set before pair 16, whose destination is its midpoint plus the 17
                // edge rotated by minus the angle between that edge and the mouth axis.
                DstC[17] = GeometryUtils.extendPoint(polygonPoints[254], 0.5f, polygonPoints[255])
                DstD[17] = GeometryUtils.extendPoint(polygonPoints[222], 0.5f, polygonPoints[221])
                val middle = GeometryUtils.extendPoint(polygonPoints[238], 0.5f, polygonPoints[239])
                DstC[16] = middle
                val edge = GeometryUtils.subtract(DstD[17], DstC[17])
                val mouthAxis = GeometryUtils.subtract(polygonPoints[223], polygonPoints[255])
                val edge2 = GeometryUtils.subtract(DstD[17], DstC[17])
                DstD[16] = GeometryUtils.add(
                    middle,
                    GeometryUtils.rotate(
                        edge,
                        -Math.acos(
                            GeometryUtils.dot(GeometryUtils.normalize(mouthAxis), GeometryUtils.normalize(edge2)).toDouble()
                        ).toFloat()
                    )
                )
                // step is a twentieth of mouthWidth: 60 gives 3, so smoothing is 30 for points 0
                // to 3, 27 for 4 to 7, 39 for 8 and 9, and 33 for 10 to 17.
                val step = mouthWidth / 20.0f
                val evenIndices = intArrayOf(0, 2, 4, 6, 8, 10, 12, 14, 16)
                val oddIndices = intArrayOf(1, 3, 5, 7, 9, 11, 13, 15, 17)
                for (i30 in 0 until 9) {
                    val index = evenIndices[i30]
                    indices[index] = 0
                    // Points 0 to 3 take shift * 0.48, and the rest take shift * 0.047.
                    if (index < 4) {
                        params[index] = shift[0] * 0.48f
                    } else {
                        params[index] = shift[0] * 0.047f
                    }
                }
                for (i32 in 0 until 9) {
                    val index = oddIndices[i32]
                    indices[index] = 0
                    if (index < 4) {
                        params[index] = shift[1] * 0.48f
                    } else {
                        params[index] = shift[1] * 0.047f
                    }
                }
                for (i34 in 0 until 4) {
                    smoothing[i34] = 10 * step
                }
                for (i35 in 4 until 8) {
                    smoothing[i35] = 9 * step
                }
                for (i36 in 8 until 10) {
                    smoothing[i36] = 13 * step
                }
                for (i37 in 10 until 18) {
                    smoothing[i37] = 11 * step
                }
            }
            // Draws into target, which was attached before the branches, with source as its input.
            lipsConfig.program.draw(
                LipsReshapeStep(
                    polyPoints, lipsConfig, DstC, DstD, indices, params, smoothing, source, lipMesh
                )
            )
            adapter.bindFramebuffer()
            source.release()
            val result = adapter.acquireTextureFor(target)
            adapter.attachTexture(result)
            // Second stepRenderer pass, from target into result, which becomes current.
            lipsConfig.stepRenderer!!.render(target)
            adapter.bindFramebuffer()
            target.release()
            current = result
            // Cleared after the draw, so each set of lip landmarks serves one render.
            lipMesh.landmarks = null
        }

        val contourParams = processor.contourParams
        val contourShift = contourParams.shift
        // Same test as reshapeFace's call to contourParams.warp, which builds the arrays used
        // here.
        if (contourShift[0] != 0.0f || contourShift[1] != 0.0f) {
            reshapeFilter.setVertices(contourParams.outCoords)
            reshapeFilter.setTexCoords(contourParams.uvCoords)
            reshapeFilter.setIndices(contourParams.triangles)
            val next = fboAdapter.acquireTextureFor(current)
            fboAdapter.attachTexture(next)
            reshapeFilter.drawFrame(current.textureId)
            fboAdapter.bindFramebuffer()
            current.release()
            current = next
        }

        val face = processor.landmarks
        val faceLevels = face.faceLevels
        // faceLevels stays null until reshapeFace finds landmarks; the buffer is resized only for
        // a non-null array.
        if (faceLevels != null) {
            if (faceLevels.size != meshDrawFilter.meshVertexCoords.size) {
                meshDrawFilter.meshVertexBuffer =
                    BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(faceLevels.size * 4))
            }
        }
        meshDrawFilter.meshVertexCoords = faceLevels
        val skinLevels = face.skinLevels
        if (skinLevels != null && skinLevels.size != meshDrawFilter.texCoords.size) {
            meshDrawFilter.texCoordBuffer =
                BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(skinLevels.size * 4))
        }
        meshDrawFilter.texCoords = skinLevels
        val contourIndices = face.contourIndices
        if (contourIndices != null && contourIndices.size != meshDrawFilter.indexData.size) {
            meshDrawFilter.indexBuffer =
                ByteBuffer.allocateDirect(contourIndices.size * 2)
                    .order(ByteOrder.nativeOrder())
                    .asShortBuffer()
        }
        meshDrawFilter.indexData = contourIndices
        // This mesh pass runs on every frame; afterwards cached and fbo6 refer to the same
        // texture.
        var cached = fboAdapter.acquireTextureFor(current)
        var fbo6: GlTexture = cached
        fboAdapter.attachTexture(fbo6)
        meshDrawFilter.drawFrame(current.textureId)
        fboAdapter.bindFramebuffer()
        current.release()
        val skinSmooth = skinSmoothFilter
        // The skin pass runs unless the strength is near 0.5; either way cached and fbo6 end up as
        // the same texture, which applyEyeSmile reads below.
        if (!GeometryUtils.nearlyEquals(skinSmooth.strength, 0.5f)) {
            cached = fboAdapter.acquireTextureFor(fbo6)
            fboAdapter.attachTexture(cached)
            skinSmooth.drawTexture(fbo6.textureId)
            fboAdapter.bindFramebuffer()
            fbo6.release()
            fbo6 = cached
        }
        if (blurFilter2.hasEyeEffect()) {
            // applyEyeSmile returns its own texture, and the input is released immediately
            // afterwards.
            val fbo7 = blurFilter2.applyEyeSmile(cached)
            fbo6.release()
            fbo6 = fbo7
        }
        Log.e("TAG", "eyeMuscleFilter: ${eyeMuscleFilter.hasEffect()}")
        // Each remaining pass runs only when its filter reports an effect, an offset or a
        // rotation, using the standard acquire, attach, draw, bind and release pattern; their
        // order decides which distortion sees the output of which.
        if (eyeMuscleFilter.hasEffect()) {
            val fbo7 = fboAdapter.acquireTextureFor(fbo6)
            fboAdapter.attachTexture(fbo7)
            eyeMuscleFilter.drawTexture(fbo6.textureId)
            fboAdapter.bindFramebuffer()
            fbo6.release()
            fbo6 = fbo7
        }
        if (noseFilter2.isOffset) {
            val fbo7 = fboAdapter.acquireTextureFor(fbo6)
            fboAdapter.attachTexture(fbo7)
            noseFilter2.drawTexture(fbo6.textureId)
            fboAdapter.bindFramebuffer()
            fbo6.release()
            fbo6 = fbo7
        }
        if (lipFilter2.isOffset) {
            val fbo7 = fboAdapter.acquireTextureFor(fbo6)
            fboAdapter.attachTexture(fbo7)
            lipFilter2.drawTexture(fbo6.textureId)
            fboAdapter.bindFramebuffer()
            fbo6.release()
            fbo6 = fbo7
        }
        if (chinFilter2.isOffset) {
            val fbo7 = fboAdapter.acquireTextureFor(fbo6)
            fboAdapter.attachTexture(fbo7)
            chinFilter2.drawTexture(fbo6.textureId)
            fboAdapter.bindFramebuffer()
            fbo6.release()
            fbo6 = fbo7
        }
        if (lightingFilter2.hasRotation()) {
            val fbo7 = fboAdapter.acquireTextureFor(fbo6)
            fboAdapter.attachTexture(fbo7)
            lightingFilter2.drawTexture(fbo6.textureId)
            fboAdapter.bindFramebuffer()
            fbo6.release()
            fbo6 = fbo7
        }
        // The blur always runs, on whatever texture the last pass produced.
        val fbo7: GlTexture = blurTexture(fbo6)
        fbo6.release()

        // The output is sized from width and height, not from the input texture.
        val fBCacheByTextureID = fboAdapter.obtainTexture(width, height)
        fboAdapter.attachTexture(fBCacheByTextureID)

        val id = fbo7.textureId

        // Combines the untouched input texture with the blurred face result, using transformMatrix
        // and inverseTransform.
        warpFilter.applyWarp(texture.textureId, id, transformMatrix, inverseTransform, width, height)

        fboAdapter.bindFramebuffer()
        fbo7.release()
        // Balances the texture.retain() call made on entry.
        texture.release()
        return fBCacheByTextureID
    }
}
