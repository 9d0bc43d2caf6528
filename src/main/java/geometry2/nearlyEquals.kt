package geometry2

import floatutil.FloatUtil

/** Whether this float equals other within FloatUtil's tolerance. */
fun Float.nearlyEquals(other: Float): Boolean = FloatUtil.isEqual(this, other)
