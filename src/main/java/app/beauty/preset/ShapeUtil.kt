package app.beauty.preset

/**
 * (a - b) * t + c. Called as scaleAndOffset(end, start, t, start) it moves from start towards end
 * by the fraction t.
 */
fun scaleAndOffset(a: Float, b: Float, t: Float, c: Float): Float = (a - b) * t + c

fun scaleAndOffset(a: Double, b: Double, t: Double, c: Double): Double = (a - b) * t + c

fun scaleAndOffset(a: Int, b: Float, t: Float, c: Float): Float = scaleAndOffset(a.toFloat(), b, t, c)

fun lerp(a: Float, b: Float, t: Float, c: Float): Float = scaleAndOffset(a, b, t, c)

fun interpolate(a: Float, b: Float, t: Float, c: Float): Float = scaleAndOffset(a, b, t, c)

fun diffTimes(a: Float, b: Float, t: Float, c: Float): Float = scaleAndOffset(a, b, t, c)
