/*
 * Collects stateless helpers in one object: 2D vector math on PointF, small FloatArray vector and
 * matrix operations, View setters that write only when the state changes, a GET connection opener,
 * and tables that map camera-reported sizes to preset video resolutions for each aspect ratio. The
 * geometry helpers build on one another: intersectLines solves through multiplyMatrices and
 * interpolate, signedDistanceToLine combines orientation with distanceToLine, and bisectDirection
 * chains angleDelta, rotate and normalize. Each getSizeTypes_* entry point copies the quality list
 * and passes it to one builder. The builders also read Export4KHelper's support flags, the camera
 * performance level and Build.MODEL on every call, so their output depends on the device as well
 * as on the arguments.
 */
package geometry2

import android.graphics.PointF
import android.os.Build
import android.util.Size
import android.view.View
import app.beauty.preset.scaleAndOffset
import app.media4.Export4KHelper
import com.weltetec.ccd.model.SizeTypeSize
import device.DeviceCapability
import network.HttpConnection
import preset.SizePreset
import preset.SizePreset.SIZE_1080P
import preset.SizePreset.SIZE_1080P_1_1
import preset.SizePreset.SIZE_1080P_235
import preset.SizePreset.SIZE_1080P_2_3
import preset.SizePreset.SIZE_1080P_3_2
import preset.SizePreset.SIZE_1080P_3_4
import preset.SizePreset.SIZE_1080P_4_3
import preset.SizePreset.SIZE_2K
import preset.SizePreset.SIZE_2K_1_1
import preset.SizePreset.SIZE_2K_235
import preset.SizePreset.SIZE_2K_2_3
import preset.SizePreset.SIZE_2K_3_2
import preset.SizePreset.SIZE_2K_3_4
import preset.SizePreset.SIZE_2K_4_3
import preset.SizePreset.SIZE_480P
import preset.SizePreset.SIZE_480P_3_4
import preset.SizePreset.SIZE_4K
import preset.SizePreset.SIZE_4K_235
import preset.SizePreset.SIZE_4K_3_2
import preset.SizePreset.SIZE_4K_4_3
import preset.SizePreset.SIZE_720P
import preset.SizePreset.SIZE_720P_1_1
import preset.SizePreset.SIZE_720P_235
import preset.SizePreset.SIZE_720P_2_3
import preset.SizePreset.SIZE_720P_3_2
import preset.SizePreset.SIZE_720P_3_4
import preset.SizePreset.SIZE_720P_4_3
import quality.VideoQuality
import quality.VideoQuality.FHD_QUALITY
import quality.VideoQuality.HD_QUALITY
import quality.VideoQuality.UHD_QUALITY
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.max
import kotlin.math.min

object GeometryUtils {
    /**
     * Double tolerance shared by nearlyEquals and isNearZero. Both use a strict less-than, so a
     * difference of exactly 0.000001 does not count as near.
     */
    private val EPSILON = 0.000001
    /**
     * 2π. angleDelta adds it to a negative atan2 difference to bring the result into [0, 2π).
     */
    private val TWO_PI = 6.283185307179586

    /**
     * Forwards to scaleAndOffset with the argument order (to, from, t, from). extendPoint applies
     * the same pattern to each coordinate.
     */
    @JvmStatic
    fun interpolate(from: Float, to: Float, t: Float): Float {
        return scaleAndOffset(to, from, t, from)
    }

    /**
     * Applies interpolate's argument pattern to each axis: the result equals (interpolate(p.x,
     * dir.x, length), interpolate(p.y, dir.y, length)). dir is therefore a second point, not a
     * unit direction.
     */
    @JvmStatic
    fun extendPoint(p: PointF, length: Float, dir: PointF): PointF {
        return PointF(scaleAndOffset(dir.x, p.x, length, p.x), scaleAndOffset(dir.y, p.y, length, p.y))
    }

    /**
     * Passes extendPoint the factor length / distance(p, dir), so a length of 5 with a distance of
     * 10 gives a factor of 0.5. When p and dir coincide, the division is skipped and the same p
     * instance is returned.
     */
    @JvmStatic
    fun extendToLength(p: PointF, length: Float, dir: PointF): PointF {
        val oldLength = distance(p, dir)
        return if (oldLength == 0.0f) p else extendPoint(p, length / oldLength, dir)
    }

    // The point helpers under the names the face and body renderers call.
    fun mix2(a: PointF, t: Float, b: PointF): PointF = extendPoint(a, t, b)
    fun sub2(a: PointF, b: PointF): PointF = subtract(a, b)
    fun add2(a: PointF, b: PointF): PointF = add(a, b)
    fun mul2(p: PointF, sc: Float): PointF = scale(p, sc)
    fun normalize2(v: PointF): PointF = normalize(v)
    fun rotate2(v: PointF, rotation: Float): PointF = rotate(v, rotation)
    fun distance2(a: PointF, b: PointF): Float = distance(a, b)

    /** Moves p by length toward center, or away from it when length is negative. */
    fun expandFrom(p: PointF, length: Float, center: PointF): PointF = extendToLength(p, length, center)

    @JvmStatic
    fun scale(p: PointF, sc: Float): PointF {
        return PointF(p.x * sc, p.y * sc)
    }

    /**
     * Divides by the Euclidean length computed in double. A zero vector gives 0/0, so both
     * coordinates become NaN.
     */
    @JvmStatic
    fun normalize(v: PointF): PointF {
        val length = Math.sqrt(Math.pow(v.x.toDouble(), 2.0) + Math.pow(v.y.toDouble(), 2.0))
        return PointF((v.x.toDouble() / length).toFloat(), (v.y.toDouble() / length).toFloat())
    }

    /**
     * Returns the sign of the cross product (b − a) × (p − a): 1, −1, or 0 for collinear points.
     * For example, a=(0,0), b=(1,0), p=(0,1) gives det = 1·1 − 0·0 = 1, so the result is 1. The
     * check is exact, with no epsilon, so nearly collinear points still get ±1.
     */
    @JvmStatic
    fun orientation(p: PointF, a: PointF, b: PointF): Int {
        var a11 = b.x - a.x
        var a12 = p.y - a.y
        var a21 = b.y - a.y
        var a22 = p.x - a.x
        val det = a11 * a12 - a21 * a22
        if (det > 0.0f) {
            return 1
        } else {
            if (det < 0.0f) {
                return -1
            }
        }
        return 0
    }

    /**
     * Returns the angle of the vector a→b in radians, in atan2's range (−π, π]. For example,
     * a=(0,0) and b=(0,1) give π/2.
     */
    @JvmStatic
    fun directionAngle(a: PointF, b: PointF): Float {
        return Math.atan2((b.y - a.y).toDouble(), (b.x - a.x).toDouble()).toFloat()
    }

    /**
     * Measures the counterclockwise angle from vector a to vector b, each taken from the origin,
     * in [0, 2π). For example, a=(1,0) and b=(0,−1) give atan2 values 0 and −π/2; the difference
     * −π/2 is wrapped to 3π/2 ≈ 4.712.
     */
    @JvmStatic
    fun angleDelta(a: PointF, b: PointF): Float {
        val aAngle = Math.atan2(a.y.toDouble(), a.x.toDouble()).toFloat()
        val bAngle = Math.atan2(b.y.toDouble(), b.x.toDouble()).toFloat()
        var delta = bAngle - aAngle
        if (delta < 0.0f) {
            delta = (delta + TWO_PI).toFloat()
        }
        return delta
    }

    /**
     * Applies the standard rotation matrix for an angle in radians, counterclockwise when y points
     * up. Rotating (1,0) by π/2 gives about (0,1); the x value is a tiny float residue, not
     * exactly 0.
     */
    @JvmStatic
    fun rotate(v: PointF, rotation: Float): PointF {
        return PointF((v.x.toDouble() * Math.cos(rotation.toDouble()) - v.y.toDouble() * Math.sin(rotation.toDouble())).toFloat(),
                (v.x.toDouble() * Math.sin(rotation.toDouble()) + v.y.toDouble() * Math.cos(rotation.toDouble())).toFloat())
    }

    /**
     * Disabled views are also dimmed to 20% opacity, and re-enabling restores full opacity. This
     * replaces any alpha the view had before.
     */
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.2f
    }

    /**
     * Writes isSelected only when it differs from the current value.
     */
    fun updateSelected(view: View, selected: Boolean) {
        if (view.isSelected != selected) {
            view.isSelected = selected
        }
    }

    /**
     * Writes visibility only when a change is needed. Hiding uses GONE, so the view gives up its
     * layout space.
     */
    fun setVisibleOrGone(view: View, visible: Boolean) {
        if (view.visibility != View.VISIBLE && visible) {
            view.visibility = View.VISIBLE
        } else if (view.visibility != View.GONE && !visible) {
            view.visibility = View.GONE
        }
    }

    /**
     * Same as setVisibleOrGone, but hiding uses INVISIBLE, so the view keeps its layout space.
     */
    fun setVisibleOrInvisible(view: View, visible: Boolean) {
        if (view.visibility != View.VISIBLE && visible) {
            view.visibility = View.VISIBLE
        } else if (view.visibility != View.INVISIBLE && !visible) {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Reads only indices 0 and 1 of each array, giving the 2D distance between them. Both arrays
     * need at least two elements.
     */
    @JvmStatic
    fun vectorDistance(matrix1: FloatArray, matrix2: FloatArray): Float {
        val a = matrix1[0] - matrix2[0]
        val b = matrix1[1] - matrix2[1]
        return Math.sqrt((a * a + b * b).toDouble()).toFloat()
    }

    // Result holds aw rows of bw values; ah is the shared dimension.
    @JvmStatic
    fun multiplyMatrices(a: FloatArray, b: FloatArray, ah: Int, bw: Int, aw: Int): FloatArray {
        val c = FloatArray(aw * bw)
        for (x in 0 until aw) {
            for (y in 0 until bw) {
                for (z in 0 until ah) {
                    // a is read with row stride bw and b as rows of length ah, so c[x][y] = Σz
                    // b[x][z]·a[z][y]: the row-major product of b (aw×ah) and a (ah×bw). The
                    // arrays must hold at least ah·bw and aw·ah elements.
                    c[x * bw + y] += a[z * bw + y] * b[x * ah + z]
                }
            }
        }
        return c
    }

    /**
     * Uses only the first three elements. A zero vector gives a length of 0, so every component
     * becomes NaN.
     */
    @JvmStatic
    fun normalizeVector3(v: FloatArray): FloatArray {
        val len = Math.sqrt((v[0] * v[0] + v[1] * v[1] + v[2] * v[2]).toDouble()).toFloat()
        return floatArrayOf(v[0] / len, v[1] / len, v[2] / len)
    }

    /**
     * The lower edge is fixed at 0.05, and only the upper edge comes from the caller.
     */
    @JvmStatic
    fun smoothStep(edge: Float, value: Float): Float {
        val edge0 = 0.05f
        val edge1 = edge
        // Worked example: edge 0.55 and value 0.3 give t = 0.25/0.5 = 0.5. The Hermite step below
        // then returns 0.25·2 = 0.5. Values at or below 0.05 give 0, and values at or above edge
        // give 1.
        val t = clamp((value - edge0) / (edge1 - edge0), 0.0f, 1.0f)
        return t * t * (3 - 2 * t)
    }

    // The three-argument (GLSL) form its callers also name; it forwards to Vec2Ops.smoothstep.
    @JvmStatic
    fun smoothStep(edge0: Float, edge1: Float, x: Float): Float = app.geom.Vec2Ops.smoothstep(edge0, edge1, x)

    @JvmStatic
    fun subtract(a: PointF, b: PointF): PointF {
        return PointF(a.x - b.x, a.y - b.y)
    }

    @JvmStatic
    fun subtractVector3(v1: FloatArray, v2: FloatArray): FloatArray {
        return floatArrayOf(v1[0] - v2[0], v1[1] - v2[1], v1[2] - v2[2])
    }

    /**
     * Moves the origin by −16 on both axes and grows the size by 32. Both returned size values
     * come from bounds[2]; for example, [100, 50, 200, …] gives [84, 34, 232, 232]. At least three
     * elements are read.
     */
    @JvmStatic
    fun offsetBounds(bounds: FloatArray): FloatArray {
        val offsetX = -16f
        val offsetY = offsetX
        val scaleX = bounds[2] - -32f
        val scaleY = scaleX
        return floatArrayOf(bounds[0] + offsetX, bounds[1] + offsetY, scaleX, scaleY)
    }

    @JvmStatic
    fun add(a: PointF, b: PointF): PointF {
        return PointF(a.x + b.x, a.y + b.y)
    }

    /**
     * The upper bound is applied last, so when l > h the result is always h.
     */
    @JvmStatic
    fun clamp(value: Float, l: Float, h: Float): Float {
        return Math.min(Math.max(value, l), h)
    }

    @JvmStatic
    fun distance(a: PointF, b: PointF): Float {
        return Math.sqrt(Math.pow((b.x - a.x).toDouble(), 2.0) + Math.pow((b.y - a.y).toDouble(), 2.0)).toFloat()
    }

    /**
     * Twice the area of triangle (l0, p0, l1) divided by the length p0–l1. This is the distance
     * from the point l0 to the line through p0 and l1. If p0 equals l1, the divisor is zero.
     */
    @JvmStatic
    fun distanceToLine(l0: PointF, p0: PointF, l1: PointF): Float {
        val cross = Math.abs((l1.y - l0.y) * (p0.x - l0.x) - (p0.y - l0.y) * (l1.x - l0.x)).toDouble()
        return (cross / Math.sqrt(Math.pow((p0.x - l1.x).toDouble(), 2.0) + Math.pow((p0.y - l1.y).toDouble(), 2.0))).toFloat()
    }

    /**
     * Calls orientation with l0 as the tested point and p0→l1 as the line, and negates the sign. A
     * point with positive orientation therefore gets a negative distance. A collinear point gives
     * 0.
     */
    @JvmStatic
    fun signedDistanceToLine(l0: PointF, p0: PointF, l1: PointF): Float {
        return -orientation(l0, p0, l1) * distanceToLine(l0, p0, l1)
    }

    @JvmStatic
    fun dot(a: PointF, b: PointF): Float {
        return a.x * b.x + a.y * b.y
    }

    /**
     * Compares the float difference against the double EPSILON.
     */
    @JvmStatic
    fun nearlyEquals(a: Float, b: Float): Boolean {
        return Math.abs(a - b) < EPSILON
    }

    /**
     * connect() sends the GET before the connection is wrapped, so the HttpConnection receives a
     * connection that is already open. Connection failures surface here as IOException. A URL
     * whose scheme does not yield an HttpURLConnection fails the cast.
     */
    @Throws(IOException::class)
    fun openConnection2(string: String): HttpConnection {
        val connection = URL(string).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connect()
        return HttpConnection(connection)
    }

    /**
     * Chooses a preset by the picture's longer side, using strict comparisons against each lower
     * preset's max. A longer side exactly equal to SIZE_1080P.max therefore yields SIZE_1080P, not
     * SIZE_2K. Anything at or below SIZE_720P.max yields SIZE_720P.
     */
    fun pickVideoSize(pictureSize: Size): SizePreset {
        val maxDim = Math.max(pictureSize.width, pictureSize.height)
        if (maxDim > SizePreset.SIZE_2K.max) {
            return SizePreset.SIZE_4K;
        }
        if (maxDim > SizePreset.SIZE_1080P.max) {
            return SizePreset.SIZE_2K;
        }
        if (maxDim > SizePreset.SIZE_720P.max) {
            return SizePreset.SIZE_1080P;
        }
        return SizePreset.SIZE_720P;
    }

    /**
     * Buckets camera sizes by short side, and each bucket keeps its smallest short side. That
     * value becomes the width, with height = width / 16 * 9 truncated: 1080 gives 1080×607.
     * Entries are added in the order 4K, 2K, 1080p, 720p. sizes must be non-null.
     */
    // The size tables under the names the camera view model calls.
    fun getSizeTypes_16_9(sizes: List<Size>?, videoLevelDetail: List<VideoQuality>?, capture4k: Boolean) = build16x9Sizes(sizes, videoLevelDetail?.toMutableList(), capture4k)
    /**
     * Every wrapper copies the quality list into a new mutable list, and a null list stays null.
     * The 9:16 table comes from buildSizes, which buckets by long side and keeps the first camera
     * size per bucket unchanged.
     */
    fun getSizeTypes_9_16(sizes: List<Size>?, videoLevelDetail: List<VideoQuality>?, capture4k: Boolean) = buildSizes(sizes, videoLevelDetail?.toMutableList(), capture4k)
    /**
     * Unlike the 16:9 and 9:16 wrappers, these take a non-null sizes list. The 2.35 table buckets
     * by long side instead of short side.
     */
    fun getSizeTypes_235(sizes: List<Size>, videoLevelDetail: List<VideoQuality>?, capture4k: Boolean) = build235Sizes(sizes, videoLevelDetail?.toMutableList(), capture4k)
    fun getSizeTypes_3_2(sizes: List<Size>, videoLevelDetail: List<VideoQuality>?, capture4k: Boolean) = build3x2Sizes(sizes, videoLevelDetail?.toMutableList(), capture4k)
    fun getSizeTypes_4_3(sizes: List<Size>, videoLevelDetail: List<VideoQuality>?, capture4k: Boolean) = build4x3Sizes(sizes, videoLevelDetail?.toMutableList(), capture4k)
    /**
     * The 1:1, 2:3 and 3:4 tables take no capture4k flag and never produce a 4K entry.
     */
    fun getSizeTypes_1_1(sizes: List<Size>, videoLevelDetail: List<VideoQuality>?) = build1x1Sizes(sizes, videoLevelDetail?.toMutableList())
    fun getSizeTypes_2_3(sizes: List<Size>, videoLevelDetail: List<VideoQuality>?) = build2x3Sizes(sizes, videoLevelDetail?.toMutableList())
    fun getSizeTypes_3_4(sizes: List<Size>, videoLevelDetail: List<VideoQuality>?) = build3x4Sizes(sizes, videoLevelDetail?.toMutableList())

    /**
     * videoLevelDetail is dereferenced with !! when the 4K test reaches it, and again when a 1080p
     * or 720p fallback is consulted. It must be non-null on those paths.
     */
    fun build16x9Sizes(sizes: List<Size>?, videoLevelDetail: MutableList<VideoQuality>?, capture4k: Boolean): ArrayList<SizeTypeSize> {
        val result = ArrayList<SizeTypeSize>(4)

        var min4k: Int = Int.MAX_VALUE
        var min2k: Int = Int.MAX_VALUE
        var min1080p: Int = Int.MAX_VALUE
        var min720p: Int = Int.MAX_VALUE
        val tempSet = HashSet<SizePreset>(4)

        var minSize = 0
        // minSize is reused after the loop to hold each bucket's minimum.
        for (it in sizes!!) {
            minSize = min(it.width, it.height)

            // This bucket has no upper bound. A size whose short side reaches the 4K threshold but
            // fails another condition here (for example, capture4k is true) also fails the upper
            // bounds of every later bucket. That size is dropped.
            if (minSize >= SizePreset.SIZE_4K_16_9.max && Export4KHelper.getInstance().support4K
                    && (videoLevelDetail!!.contains(UHD_QUALITY) || Export4KHelper.getInstance().support4K)
                    && DeviceCapability.CameraAssistMode.performanceLevel() != 0 && !capture4k) {
                if (min4k > minSize) {
                    min4k = minSize
                }
                tempSet.add(SizePreset.SIZE_4K_16_9)
                continue
            }
            // The same applies here: a size in the 2K range without support2K, or with performance
            // level 0, falls past the 1080p range check and is dropped.
            if (minSize >= SizePreset.SIZE_2K_16_9.max && minSize < SizePreset.SIZE_4K_16_9.max && Export4KHelper.getInstance().support2K
                    && DeviceCapability.CameraAssistMode.performanceLevel() != 0
            ) {
                if (min2k > minSize) {
                    min2k = minSize
                }
                tempSet.add(SizePreset.SIZE_2K_16_9)
                continue
            }

            if (minSize >= SizePreset.SIZE_1080P_16_9.max && minSize < SizePreset.SIZE_2K_16_9.max) {
                if (min1080p > minSize) {
                    min1080p = minSize
                }
                tempSet.add(SizePreset.SIZE_1080P_16_9)
                continue
            }
            // Sizes whose short side is below SIZE_720P_16_9.max match no bucket and are ignored.
            if (minSize >= SizePreset.SIZE_720P_16_9.max && minSize < SizePreset.SIZE_1080P_16_9.max) {
                if (min720p > minSize) {
                    min720p = minSize
                }
                tempSet.add(SizePreset.SIZE_720P_16_9)
                continue
            }
        }
        // Only sizes seen in the loop create 4K and 2K entries; neither has a fixed fallback.
        if (tempSet.contains(SizePreset.SIZE_4K_16_9)) {
            minSize = min4k
            result.add(SizeTypeSize(SizePreset.SIZE_4K_16_9, Size(minSize, (minSize / 16f * 9).toInt())))
        }
        if (tempSet.contains(SizePreset.SIZE_2K_16_9)) {
            minSize = min2k
            result.add(SizeTypeSize(SizePreset.SIZE_2K_16_9, Size(minSize, (minSize / 16f * 9).toInt())))
        }
        // For one specific Build.MODEL, the 1080p entry ignores the measured minimum and uses one
        // of two fixed sizes, chosen by capture4k.
        if (tempSet.contains(SizePreset.SIZE_1080P_16_9)) {
            minSize = min1080p
            val capability = DeviceCapability.CameraAssistMode
            // this device model gets fixed sizes
            if ("STK-AL00" == Build.MODEL) {
                if (capture4k) {
                    result.add(SizeTypeSize(SizePreset.SIZE_1080P_16_9, Size(1728, 972)))
                } else {
                    result.add(SizeTypeSize(SizePreset.SIZE_1080P_16_9, Size(1536, 864)))
                }
            } else {
                result.add(SizeTypeSize(SizePreset.SIZE_1080P_16_9, Size(minSize, (minSize / 16f * 9).toInt())))
            }
        } else if (videoLevelDetail!!.contains(FHD_QUALITY)) {
            val capability = DeviceCapability.CameraAssistMode
            if ("STK-AL00" == Build.MODEL) {
                if (capture4k) {
                    result.add(SizeTypeSize(SizePreset.SIZE_1080P_16_9, Size(1728, 972)))
                } else {
                    result.add(SizeTypeSize(SizePreset.SIZE_1080P_16_9, Size(1536, 864)))
                }
            } else {
                result.add(SizeTypeSize(SizePreset.SIZE_1080P_16_9, Size(1920, 1080)))
            }
        }
        // The 720p entry works the same way: a measured entry, otherwise 1280×720 when HD_QUALITY
        // is listed.
        if (tempSet.contains(SizePreset.SIZE_720P_16_9)) {
            minSize = min720p
            result.add(SizeTypeSize(SizePreset.SIZE_720P_16_9, Size(minSize, (minSize / 16f * 9).toInt())))
        } else if (videoLevelDetail!!.contains(HD_QUALITY)) {
            result.add(SizeTypeSize(SizePreset.SIZE_720P_16_9, Size(1280, 720)))
        }
        return result

    }

    /**
     * 1:1
     */
    // 以最小尺寸的长宽作为目标尺寸，其他不满足的则自己写
    fun build1x1Sizes(sizes: List<Size>, videoLevelDetail: MutableList<VideoQuality>?): ArrayList<SizeTypeSize> {
        // Ranges come from the 3:4 presets' max values, applied to the long side. Each bucket
        // takes the first matching camera size in list order, not the smallest. The entry is a
        // square of that size's short side, so results follow camera list order.
        val result = ArrayList<SizeTypeSize>(4)

        val sizeSet = HashSet<SizePreset>(4)
        for (size in sizes) {
            val longSideLength = max(size.width, size.height)
            val shortSideLength = min(size.width, size.height)

            // The ranges are (1080P max, 2K max], (720P max, 1080P max] and [480P max, 720P max].
            // A size in the 2K range that fails the support or performance checks matches no later
            // range and is skipped.
            if (longSideLength <= SIZE_2K_3_4.max && longSideLength > SIZE_1080P_3_4.max && SIZE_2K_1_1 !in sizeSet && Export4KHelper.getInstance().support2K) {
                if (DeviceCapability.CameraAssistMode.performanceLevel() != 0) {
                    result.add(SizeTypeSize(SIZE_2K_1_1, Size(shortSideLength, shortSideLength)))
                    sizeSet.add(SIZE_2K_1_1)
                    continue
                }
            }

            if (longSideLength <= SIZE_1080P_3_4.max && longSideLength > SIZE_720P_3_4.max) {
                if (SIZE_1080P_1_1 !in sizeSet) {
                    result.add(SizeTypeSize(SIZE_1080P_1_1, Size(shortSideLength, shortSideLength)))
                    sizeSet.add(SIZE_1080P_1_1)
                    continue
                }
            }


            if (longSideLength <= SIZE_720P_3_4.max && longSideLength >= SIZE_480P_3_4.max) {
                if (SIZE_720P_1_1 !in sizeSet) {
                    result.add(SizeTypeSize(SIZE_720P_1_1, Size(shortSideLength, shortSideLength)))
                    sizeSet.add(SIZE_720P_1_1)
                    continue
                }
            }
        }
        // Fixed squares fill the 1080p and 720p buckets when no camera size produced them and the
        // matching quality is listed. A null list throws here.
        if (SIZE_1080P_1_1 !in sizeSet) {
            if (videoLevelDetail!!.contains(FHD_QUALITY)) {
                result.add(SizeTypeSize(SIZE_1080P_1_1, Size(1080, 1080)))
            }
        }
        if (SIZE_720P_1_1 !in sizeSet) {
            if (videoLevelDetail!!.contains(HD_QUALITY)) {
                result.add(SizeTypeSize(SIZE_720P_1_1, Size(720, 720)))
            }
        }
        return result
    }

    /**
     * Buckets by long side and keeps each bucket's smallest long side, which becomes the width.
     * The height is width / 2.35, truncated. Entries are added in the order 4K, 2K, 1080p, 720p.
     */
    fun build235Sizes(sizes: List<Size>, videoLevelDetail: MutableList<VideoQuality>?, capture4k: Boolean): ArrayList<SizeTypeSize> {
        val result = ArrayList<SizeTypeSize>(4)
        var min4k = Int.MAX_VALUE
        var min2k = Int.MAX_VALUE
        var min1080p = Int.MAX_VALUE
        var min720p = Int.MAX_VALUE
        val tempSet = HashSet<SizePreset>(4)
        var maxSize = 0

        for (it in sizes) {
            maxSize = max(it.width, it.height)

            // As in the 16:9 builder, a long side at or above the 4K threshold that fails these
            // checks matches no later bucket and is dropped.
            if (maxSize >= SIZE_4K_235.max && Export4KHelper.getInstance().support4K && (videoLevelDetail!!.contains(UHD_QUALITY) || Export4KHelper.getInstance().support4K)
                    && (DeviceCapability.CameraAssistMode.performanceLevel() != 0) && !capture4k) {
                if (min4k > maxSize) {
                    min4k = maxSize;
                }
                tempSet.add(SIZE_4K_235)
                continue
            }
            if (maxSize < SIZE_4K_235.max && maxSize >= SIZE_2K_235.max && Export4KHelper.getInstance().support2K
                    && DeviceCapability.CameraAssistMode.performanceLevel() != 0
            ) {
                if (min2k > maxSize) {
                    min2k = maxSize
                }
                tempSet.add(SIZE_2K_235)
                continue
            }

            if (maxSize < SIZE_2K_235.max && maxSize >= SIZE_1080P_235.max) {
                if (min1080p > maxSize) {
                    min1080p = maxSize
                }
                tempSet.add(SIZE_1080P_235)
                continue
            }

            // The 720p lower bound is strict, so a long side exactly equal to SIZE_720P_235.max is
            // ignored.
            if (maxSize < SIZE_1080P_235.max && maxSize > SIZE_720P_235.max) {
                if (min720p > maxSize) {
                    min720p = maxSize
                }
                tempSet.add(SIZE_720P_235)
                continue
            }

        }
        if (tempSet.contains(SIZE_4K_235)) {
            maxSize = min4k
            // Worked example: a minimum long side of 1920 gives 1920 / 2.35 = 817.02, truncated to
            // 817.
            result.add(SizeTypeSize(SIZE_4K_235, Size(maxSize, (maxSize / 2.35f).toInt())))
        }
        if (tempSet.contains(SIZE_2K_235)) {
            maxSize = min2k
            result.add(SizeTypeSize(SIZE_2K_235, Size(maxSize, (maxSize / 2.35f).toInt())))
        }
        if (tempSet.contains(SIZE_1080P_235)) {
            maxSize = min1080p
            result.add(SizeTypeSize(SIZE_1080P_235, Size(maxSize, (maxSize / 2.35f).toInt())))
        } else if (videoLevelDetail!!.contains(FHD_QUALITY)) {
            result.add(SizeTypeSize(SIZE_1080P_235, Size(1920, 817)))
        }

        if (tempSet.contains(SIZE_720P_235)) {
            maxSize = min720p
            result.add(SizeTypeSize(SIZE_720P_235, Size(maxSize, (maxSize / 2.35f).toInt())))
        } else if (videoLevelDetail!!.contains(HD_QUALITY)) {
            result.add(SizeTypeSize(SIZE_720P_235, Size(1280, 540)))
        }
        return result
    }

    /**
     * 2:3
     */
    // 以最小尺寸的长宽作为目标尺寸，其他不满足的则自己写
    fun build2x3Sizes(sizes: List<Size>, videoLevelDetail: MutableList<VideoQuality>?): ArrayList<SizeTypeSize> {
        // Uses the same long-side ranges and first-match rule as build1x1Sizes. Each entry is
        // (short·3/2 truncated) × short.
        val result = ArrayList<SizeTypeSize>(4)

        val sizeSet = HashSet<SizePreset>(4)
        for (size in sizes) {
            val longSideLength = max(size.width, size.height)
            val shortSideLength = min(size.width, size.height)

            if (longSideLength <= SIZE_2K_3_4.max && longSideLength > SIZE_1080P_3_4.max && SIZE_2K_2_3 !in sizeSet && Export4KHelper.getInstance().support2K) {
                if (DeviceCapability.CameraAssistMode.performanceLevel() != 0) {
                    // Worked example: a short side of 1080 gives 1080 / 2 · 3 = 1620, so the entry
                    // is 1620×1080, the same size as the fixed 1080p fallback.
                    result.add(SizeTypeSize(SIZE_2K_2_3, Size((shortSideLength / 2f * 3).toInt(), shortSideLength)))
                    sizeSet.add(SIZE_2K_2_3)
                    continue
                }
            }

            if (longSideLength <= SIZE_1080P_3_4.max && longSideLength > SIZE_720P_3_4.max) {
                if (SIZE_1080P_2_3 !in sizeSet) {
                    result.add(SizeTypeSize(SIZE_1080P_2_3, Size((shortSideLength / 2f * 3).toInt(), shortSideLength)))
                    sizeSet.add(SIZE_1080P_2_3)
                    continue
                }
            }

            if (longSideLength <= SIZE_720P_3_4.max && longSideLength >= SIZE_480P_3_4.max) {
                if (SIZE_720P_2_3 !in sizeSet) {
                    result.add(SizeTypeSize(SIZE_720P_2_3, Size((shortSideLength / 2f * 3).toInt(), shortSideLength)))
                    sizeSet.add(SIZE_720P_2_3)
                    continue
                }
            }
        }
        // Fallbacks apply only to buckets no camera size filled, and only when the matching
        // quality is listed.
        if (SIZE_1080P_2_3 !in sizeSet) {
            if (videoLevelDetail!!.contains(FHD_QUALITY)) {
                result.add(SizeTypeSize(SIZE_1080P_2_3, Size(1620, 1080)))
            }
        }
        if (SIZE_720P_2_3 !in sizeSet) {
            if (videoLevelDetail!!.contains(HD_QUALITY)) {
                result.add(SizeTypeSize(SIZE_720P_2_3, Size(1080, 720)))
            }
        }
        return result
    }


    /**
     * 3:2
     */
    fun build3x2Sizes(sizes: List<Size>, videoLevelDetail: MutableList<VideoQuality>?, mCapture4KEnable: Boolean): ArrayList<SizeTypeSize> {
        // Follows build16x9Sizes: it buckets by short side, keeps each bucket's minimum as the
        // width, and sets the height to width / 3 · 2, truncated.
        val result = ArrayList<SizeTypeSize>(4)

        var min4k = Int.MAX_VALUE
        var min2k = Int.MAX_VALUE
        var min1080p = Int.MAX_VALUE
        var min720p = Int.MAX_VALUE
        val tempSet = HashSet<SizePreset>(4)

        var minSize = 0
        for (it in sizes) {
            minSize = min(it.width, it.height)

            if (minSize >= SIZE_4K_3_2.max && Export4KHelper.getInstance().support4K
                    && (videoLevelDetail!!.contains(UHD_QUALITY) || Export4KHelper.getInstance().support4K)
                    && (DeviceCapability.CameraAssistMode.performanceLevel() != 0) && !mCapture4KEnable) {
                if (min4k > minSize) {
                    min4k = minSize
                }
                tempSet.add(SIZE_4K_3_2)
                continue
            }
            if (minSize >= SIZE_2K_3_2.max && minSize < SIZE_4K_3_2.max && Export4KHelper.getInstance().support2K
                    && DeviceCapability.CameraAssistMode.performanceLevel() != 0
            ) {
                if (min2k > minSize) {
                    min2k = minSize
                }
                tempSet.add(SIZE_2K_3_2)
                continue
            }

            if (minSize >= SIZE_1080P_3_2.max && minSize < SIZE_2K_3_2.max) {
                if (min1080p > minSize) {
                    min1080p = minSize
                }
                tempSet.add(SIZE_1080P_3_2)
                continue
            }

            if (minSize >= SIZE_720P_3_2.max && minSize < SIZE_1080P_3_2.max) {
                if (min720p > minSize) {
                    min720p = minSize
                }
                tempSet.add(SIZE_720P_3_2)
                continue
            }
        }
        // Worked example: a minimum of 1620 gives 1620 / 3 · 2 = 1080, so the entry is 1620×1080.
        if (tempSet.contains(SIZE_4K_3_2)) {
            minSize = min4k
            result.add(SizeTypeSize(SIZE_4K_3_2, Size(minSize, (minSize / 3f * 2).toInt())))
        }
        if (tempSet.contains(SIZE_2K_3_2)) {
            minSize = min2k
            result.add(SizeTypeSize(SIZE_2K_3_2, Size(minSize, (minSize / 3f * 2).toInt())))
        }
        // The same model-specific override as the 16:9 table, with 3:2 fixed sizes chosen by
        // mCapture4KEnable.
        if (tempSet.contains(SIZE_1080P_3_2)) {
            minSize = min1080p
            val capability = DeviceCapability.CameraAssistMode
            if ("STK-AL00" == Build.MODEL) {
                if (mCapture4KEnable) {
                    result.add(SizeTypeSize(SIZE_1080P_3_2, Size(1728, 1152)))
                } else {
                    result.add(SizeTypeSize(SIZE_1080P_3_2, Size(1536, 1024)))
                }
            } else {
                result.add(SizeTypeSize(SIZE_1080P_3_2, Size(minSize, (minSize / 3f * 2).toInt())))
            }
        } else if (videoLevelDetail!!.contains(FHD_QUALITY)) {
            // Unlike the measured branch, this fallback has no model-specific case.
            result.add(SizeTypeSize(SIZE_1080P_3_2, Size(1620, 1080)))
        }

        if (tempSet.contains(SIZE_720P_3_2)) {
            minSize = min720p
            result.add(SizeTypeSize(SIZE_720P_3_2, Size(minSize, (minSize / 3f * 2).toInt())))
        } else if (videoLevelDetail!!.contains(HD_QUALITY)) {
            result.add(SizeTypeSize(SIZE_720P_3_2, Size(1080, 720)))
        }

        return result
    }


    /**
     * 3:4
     */
    fun build3x4Sizes(sizes: List<Size>, videoLevelDetail: MutableList<VideoQuality>?): ArrayList<SizeTypeSize> {
        // Only three buckets. Each keeps the first camera size in its long-side range and stores
        // it unchanged, without reshaping it to 3:4.
        val result = ArrayList<SizeTypeSize>(3)

        val sizeSet = HashSet<SizePreset>(3)
        for (size in sizes) {
            val longSideLength = max(size.width, size.height)

            // The 2K bucket needs both support2K and a nonzero performance level. Otherwise the
            // size cannot match the lower ranges and is skipped.
            if (longSideLength <= SIZE_2K_3_4.max && longSideLength > SIZE_1080P_3_4.max && SIZE_2K_3_4 !in sizeSet
                    && Export4KHelper.getInstance().support2K && DeviceCapability.CameraAssistMode.performanceLevel() != 0) {
                sizeSet.remove(SIZE_2K_3_4)
                result.add(SizeTypeSize(SIZE_2K_3_4, size))
                sizeSet.add(SIZE_2K_3_4)
                continue
            }
            if (longSideLength <= SIZE_1080P_3_4.max && longSideLength > SIZE_720P_3_4.max && SIZE_1080P_3_4 !in sizeSet) {
                result.add(SizeTypeSize(SIZE_1080P_3_4, size))
                sizeSet.add(SIZE_1080P_3_4)
                continue
            }
            if (longSideLength <= SIZE_720P_3_4.max && longSideLength >= SIZE_480P_3_4.max
                    && SIZE_720P_3_4 !in sizeSet) {
                result.add(SizeTypeSize(SIZE_720P_3_4, size))
                sizeSet.add(SIZE_720P_3_4)
            }
        }
        // Fixed fallbacks 1440×1080 and 960×720 are added when the bucket is empty and the
        // matching quality is listed.
        if (SIZE_1080P_3_4 !in sizeSet) {
            if (videoLevelDetail!!.contains(FHD_QUALITY)) {
                result.add(SizeTypeSize(SIZE_1080P_3_4, Size(1440, 1080)))
            }
        }
        if (SIZE_720P_3_4 !in sizeSet) {
            if (videoLevelDetail!!.contains(HD_QUALITY)) {
                result.add(SizeTypeSize(SIZE_720P_3_4, Size(960, 720)))
            }
        }
        return result
    }

    /**
     * 4:3
     */
    fun build4x3Sizes(sizes: List<Size>, videoLevelDetail: MutableList<VideoQuality>?, mCapture4KEnable: Boolean): ArrayList<SizeTypeSize> {
        // Follows build3x2Sizes: it buckets by short side, keeps each bucket's minimum as the
        // width, and sets the height to width / 4 · 3, truncated.
        val result = ArrayList<SizeTypeSize>(4)

        var min4k = Int.MAX_VALUE
        var min2k = Int.MAX_VALUE
        var min1080p = Int.MAX_VALUE
        var min720p = Int.MAX_VALUE
        val tempSet = HashSet<SizePreset>(4)

        var minSize = 0
        for (it in sizes) {
            minSize = min(it.width, it.height)

            if (minSize >= SIZE_4K_4_3.max && Export4KHelper.getInstance().support4K
                    && (videoLevelDetail!!.contains(UHD_QUALITY) || Export4KHelper.getInstance().support4K)
                    && (DeviceCapability.CameraAssistMode.performanceLevel() != 0) && !mCapture4KEnable) {
                if (min4k > minSize) {
                    min4k = minSize
                }
                tempSet.add(SIZE_4K_4_3)
                continue
            }
            if (minSize >= SIZE_2K_4_3.max && minSize < SIZE_4K_4_3.max && Export4KHelper.getInstance().support2K
                    && DeviceCapability.CameraAssistMode.performanceLevel() != 0
            ) {
                if (min2k > minSize) {
                    min2k = minSize
                }
                tempSet.add(SIZE_2K_4_3)
                continue
            }

            if (minSize >= SIZE_1080P_4_3.max && minSize < SIZE_2K_4_3.max) {
                if (min1080p > minSize) {
                    min1080p = minSize
                }
                tempSet.add(SIZE_1080P_4_3)
                continue
            }

            if (minSize >= SIZE_720P_4_3.max && minSize < SIZE_1080P_4_3.max) {
                if (min720p > minSize) {
                    min720p = minSize
                }
                tempSet.add(SIZE_720P_4_3)
                continue
            }
        }
        if (tempSet.contains(SIZE_4K_4_3)) {
            minSize = min4k
            // Worked example: a minimum of 1440 gives 1440 / 4 · 3 = 1080, so the entry is
            // 1440×1080.
            result.add(SizeTypeSize(SIZE_4K_4_3, Size(minSize, (minSize / 4f * 3).toInt())))
        }
        if (tempSet.contains(SIZE_2K_4_3)) {
            minSize = min2k
            result.add(SizeTypeSize(SIZE_2K_4_3, Size(minSize, (minSize / 4f * 3).toInt())))
        }
        // For the one matched Build.MODEL, the entry uses a fixed size chosen by mCapture4KEnable
        // instead of the measured minimum.
        if (tempSet.contains(SIZE_1080P_4_3)) {
            minSize = min1080p
            val capability = DeviceCapability.CameraAssistMode
            if ("STK-AL00" == Build.MODEL) {
                if (mCapture4KEnable) {
                    result.add(SizeTypeSize(SIZE_1080P_4_3, Size(1728, 1296)))
                } else {
                    result.add(SizeTypeSize(SIZE_1080P_4_3, Size(1536, 1152)))
                }
            } else {
                result.add(SizeTypeSize(SIZE_1080P_4_3, Size(minSize, (minSize / 4f * 3).toInt())))
            }
        } else if (videoLevelDetail!!.contains(FHD_QUALITY)) {
            // This fallback also has a model-specific case, and its capture-enabled size differs
            // from the measured branch's.
            val capability = DeviceCapability.CameraAssistMode
            if ("STK-AL00" == Build.MODEL) {
                if (mCapture4KEnable) {
                    result.add(SizeTypeSize(SIZE_1080P_4_3, Size(1080, 810)))
                } else {
                    result.add(SizeTypeSize(SIZE_1080P_4_3, Size(1536, 1152)))
                }
            } else {
                result.add(SizeTypeSize(SIZE_1080P_4_3, Size(1440, 1080)))
            }
        }

        if (tempSet.contains(SIZE_720P_4_3)) {
            minSize = min720p
            result.add(SizeTypeSize(SIZE_720P_4_3, Size(minSize, (minSize / 4f * 3).toInt())))
        } else if (videoLevelDetail!!.contains(HD_QUALITY)) {
            result.add(SizeTypeSize(SIZE_720P_4_3, Size(960, 720)))
        }

        return result
    }

    /**
     * Buckets by long side and stores the first matching camera size per bucket unchanged, so
     * entries follow camera list order. sizes must be non-null.
     */
    fun buildSizes(sizes: List<Size>?, videoLevelDetail: MutableList<VideoQuality>?, capture4k: Boolean): ArrayList<SizeTypeSize> {
        val result = ArrayList<SizeTypeSize>(4)

        val sizeSet = HashSet<SizePreset>(4)
        for (size in sizes!!) {
            val longSideLength = max(size.width, size.height)

            // Unlike the other builders, the 4K bucket here does not require support4K on its own:
            // listing UHD_QUALITY is enough. It also has an upper bound, SIZE_4K.max, so longer
            // sizes match nothing.
            if (longSideLength <= SIZE_4K.max && longSideLength > SIZE_2K.max && SIZE_4K !in sizeSet
                    && (videoLevelDetail!!.contains(UHD_QUALITY) || Export4KHelper.getInstance().support4K)
                    && (DeviceCapability.CameraAssistMode.performanceLevel() != 0) && !capture4k) {
                sizeSet.remove(SIZE_4K)
                result.add(SizeTypeSize(SIZE_4K, size))
                sizeSet.add(SIZE_4K)
                continue
            }

            if (longSideLength <= SIZE_2K.max && longSideLength > SIZE_1080P.max && SIZE_2K !in sizeSet
                    && Export4KHelper.getInstance().support2K && DeviceCapability.CameraAssistMode.performanceLevel() != 0) {
                result.add(SizeTypeSize(SIZE_2K, size))
                sizeSet.add(SIZE_2K)
                continue
            }

            if (longSideLength <= SIZE_1080P.max && longSideLength > SIZE_720P.max && SIZE_1080P !in sizeSet) {
                result.add(SizeTypeSize(SIZE_1080P, size))
                sizeSet.add(SIZE_1080P)
                continue
            }

            // The 720p range includes its lower bound, SIZE_480P.max. Shorter sizes are ignored.
            if (longSideLength <= SIZE_720P.max && longSideLength >= SIZE_480P.max && SIZE_720P !in sizeSet) {
                result.add(SizeTypeSize(SIZE_720P, size))
                sizeSet.add(SIZE_720P)
            }
        }
        // 这两个按需添加
        if (SIZE_1080P !in sizeSet) {
            // Fixed 1920×1080 and 1280×720 are added only when the bucket is still empty and the
            // matching quality is listed. A null list throws here.
            if (videoLevelDetail!!.contains(FHD_QUALITY)) {
                result.add(SizeTypeSize(SIZE_1080P, Size(1920, 1080)))
            }
        }
        if (SIZE_720P !in sizeSet) {
            if (videoLevelDetail!!.contains(HD_QUALITY)) {
                result.add(SizeTypeSize(SIZE_720P, Size(1280, 720)))
            }
        }
        return result
    }

    /**
     * Rotates a by half the counterclockwise angle to b and normalizes the result. For example,
     * a=(1,0) and b=(0,1) give a delta of π/2, so the result is about (0.707, 0.707). Because the
     * delta is in [0, 2π), the result always bisects the counterclockwise sweep from a to b.
     */
    @JvmStatic
    fun bisectDirection(a: PointF, b: PointF): PointF {
        val delta = angleDelta(a, b)
        return normalize(rotate(a, delta / 2f))
    }

    /**
     * (x, y) becomes (y, −x), a clockwise quarter turn when y points up. For example, (1,0)
     * becomes (0,−1).
     */
    @JvmStatic
    fun perpendicular(v: PointF): PointF {
        return PointF(v.y, -v.x)
    }

    /**
     * Rounds in place with Math.round, which rounds halves upward: 2.5 becomes 3 and −2.5 becomes
     * −2.
     */
    @JvmStatic
    fun roundAll(elements: FloatArray) {
        for (i in elements.indices) {
            elements[i] = Math.round(elements[i]).toFloat()
        }
    }

    // Intersection of line p0-p1 with line q0-q1, solved with the inverse of a 2x2 matrix.
    fun intersectLines(p0: PointF, p1: PointF, q0: PointF, q1: PointF): PointF {
        // Solves p0 + s·(p1 − p0) = q0 + u·(q1 − q0) for s with an inverted 2×2 matrix, where M
        // holds both direction vectors.
        val A = floatArrayOf(q0.x - p0.x, q0.y - p0.y)
        val M = floatArrayOf(p1.x - p0.x, p1.y - p0.y, q1.x - q0.x, q1.y - q0.y)
        val InvMatrix = floatArrayOf(M[3], -M[1], -M[2], M[0])
        // Parallel lines make this determinant zero, so invdet and the result are not finite.
        val invdet = 1f / (M[0] * M[3] - M[1] * M[2])
        InvMatrix[0] *= invdet
        InvMatrix[1] *= invdet
        InvMatrix[2] *= invdet
        InvMatrix[3] *= invdet
        // With aw = 1, multiplyMatrices returns c[0] = (M3·Ax − M2·Ay)/det, which is the parameter
        // s along p0→p1.
        val B = multiplyMatrices(InvMatrix, A, 2, 2, 1)
        // Maps s back onto the first line through interpolate.
        return PointF(interpolate(p0.x, p1.x, B[0]), interpolate(p0.y, p1.y, B[0]))
    }

    /**
     * Same tolerance and strict comparison as nearlyEquals, applied against zero.
     */
    @JvmStatic
    fun isNearZero(value: Float): Boolean {
        return Math.abs(value) < EPSILON
    }

    /**
     * The Euclidean length of v, computed in double and converted to float.
     */
    fun length(v: PointF): Float {
        return Math.sqrt(Math.pow(v.x.toDouble(), 2.0) + Math.pow(v.y.toDouble(), 2.0)).toFloat()
    }

    /**
     * Gives the position of value within [start, end] as a fraction clamped to [0, 1]. For
     * example, start 10 and end 20 give 0.5 for value 15 and 1 for value 25. The result is
     * undefined when start equals end.
     */
    @JvmStatic
    fun progress(start: Float, end: Float, value: Float): Float {
        return clamp((value - start) / (end - start), 0.0f, 1.0f)
    }

    /**
     * Scales the source size uniformly to fit inside mSize and writes the result into mDest[0..1].
     * For example, a 400×200 source in a 100×100 box gives scale min(0.25, 0.5) = 0.25, so mDest
     * becomes [100, 50]. A zero or negative source dimension writes zeros instead.
     */
    fun fitInside(sWidth: Float, sHeight: Float, mSize: FloatArray, mDest: FloatArray) {
        val width = mSize[0]
        val height = mSize[1]
        if (sWidth > 0.0f && sHeight > 0.0f) {
            val scale = min(width / sWidth, height / sHeight)
            mDest[0] = scale * sWidth
            mDest[1] = scale * sHeight
        } else {
            mDest[0] = 0.0f
            mDest[1] = 0.0f
        }
    }
}
