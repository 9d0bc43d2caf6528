package app.math

/**
 * Keeps values inside a range.
 */
object ValueUtil {
    /** value kept within 0..bound, e.g. (1.4, 1) gives 1. */
    @JvmStatic
    fun fit(value: Float, bound: Float): Float = value.coerceIn(0f, bound)
}
