package mathutil

import floatutil.FloatUtil

/** Whether this float equals other within FloatUtil's tolerance. */
fun Float.isAlmostEqual(other: Float): Boolean = FloatUtil.isEqual(this, other)
