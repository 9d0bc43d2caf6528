package floatutil

import kotlin.math.abs

/**
 * Float comparison with a small absolute tolerance, for values that went through arithmetic.
 */
object FloatUtil {
    const val EPSILON = 1e-4f

    @JvmStatic
    fun isEqual(a: Float, b: Float): Boolean = abs(a - b) <= EPSILON
}
