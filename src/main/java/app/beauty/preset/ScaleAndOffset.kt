package app.beauty.preset

/**
 * (end - start) * t + offset: with offset = start this runs from start at t = 0 to end at
 * t = 1, e.g. (20, 10, 0.5, 10) gives 15.
 */
fun scaleAndOffset(end: Float, start: Float, t: Float, offset: Float): Float = (end - start) * t + offset

fun scaleAndOffset(end: Int, start: Float, t: Float, offset: Float): Float = scaleAndOffset(end.toFloat(), start, t, offset)
