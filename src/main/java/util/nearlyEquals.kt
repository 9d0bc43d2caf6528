package util

import floatutil.FloatUtil

/** Whether a and b are equal within FloatUtil's tolerance. */
fun nearlyEquals(a: Float, b: Float): Boolean = FloatUtil.isEqual(a, b)
