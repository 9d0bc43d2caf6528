package floatutil

/**
 * Float comparison under the names the camera view models call; both use FloatUtil's tolerance.
 */
object FloatUtils {
    @JvmStatic
    fun isEqual(a: Float, b: Float): Boolean = FloatUtil.isEqual(a, b)

    @JvmStatic
    fun isAlmostEqual(a: Float, b: Float): Boolean = FloatUtil.isEqual(a, b)
}
