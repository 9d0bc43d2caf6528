package mathutil

import app.geometry2.Size2
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Intensity and animation arithmetic: where a value lies in a range (normalize), the point at a
 * fraction of a range (lerp, fraction first), clamping, and fitting a size under a longest side.
 */
object MathUtil {

    /** Where value lies between min and max, e.g. 90 in 80..100 gives 0.5. */
    @JvmStatic
    fun normalize(value: Int, min: Int, max: Int): Float = (value - min).toFloat() / (max - min)

    @JvmStatic
    fun normalize(value: Float, min: Float, max: Float): Float = (value - min) / (max - min)

    /** The point at fraction t from start to end, e.g. (0.5, 0, 0.4) gives 0.2. */
    @JvmStatic
    fun lerp(t: Float, start: Float, end: Float): Float = start + (end - start) * t

    @JvmStatic
    fun lerpToDouble(t: Float, start: Double, end: Double): Double = start + (end - start) * t

    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /**
     * Writes into out the width and height of w x h scaled so that its longer side is maxSide,
     * e.g. 8000 x 4000 under 6000 gives 6000 x 3000.
     */
    @JvmStatic
    fun fitInto(out: IntArray, maxSide: Int, w: Int, h: Int) {
        val scale = maxSide.toFloat() / max(w, h)
        out[0] = (w * scale).roundToInt()
        out[1] = (h * scale).roundToInt()
    }

    /** Width and height of the given width / height ratio whose product is about area. */
    @JvmStatic
    fun sizeForRatio(ratio: Float, area: Int): Size2 = util.MathUtil.calcSize(ratio, area)

    object FloatCompare {
        @JvmStatic
        fun isEqual(a: Float, b: Float): Boolean = FloatUtils.DEFAULT.isEqual(a, b)
    }
}
