package floatcompare

import floatutil.FloatUtil

/**
 * Float comparison under the name the DSLR view model calls; it uses FloatUtil's tolerance.
 */
object FloatCompare {
    @JvmStatic
    fun isEqual(a: Float, b: Float): Boolean = FloatUtil.isEqual(a, b)
}
