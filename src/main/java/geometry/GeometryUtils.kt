package geometry

import floatutil.FloatUtil
import kotlin.math.roundToInt

/**
 * Range arithmetic for sliders and animations: clamping, normalizing a value into 0..1 within a
 * range, and mapping 0..1 back onto a range.
 */
object GeometryUtils {

    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun isEqual(a: Float, b: Float): Boolean = FloatUtil.isEqual(a, b)

    /** Where value lies between start and end, e.g. 5 in 0..10 gives 0.5. */
    @JvmStatic
    fun normalizeFloat(value: Float, start: Float, end: Float): Float = (value - start) / (end - start)

    @JvmStatic
    fun normalizeDouble(value: Double, start: Double, end: Double): Double = (value - start) / (end - start)

    @JvmStatic
    fun normalizeInt(value: Int, start: Int, end: Int): Float = (value - start).toFloat() / (end - start)

    /** The point at fraction t from start to end, e.g. 0.5 from 0.8 to 1 gives 0.9. */
    @JvmStatic
    fun mapValueToRange(t: Float, start: Float, end: Float): Float = start + (end - start) * t

    @JvmStatic
    fun lerpDouble(t: Double, start: Double, end: Double): Double = start + (end - start) * t

    /** mapValueToRange onto whole numbers, rounded to the nearest. */
    @JvmStatic
    fun lerpIntRange(t: Float, start: Int, end: Int): Int = (start + (end - start) * t).roundToInt()
}

fun Float.clamp(min: Float, max: Float): Float = GeometryUtils.clampFloat(this, min, max)

fun Float.normalize(start: Float, end: Float): Float = GeometryUtils.normalizeFloat(this, start, end)
