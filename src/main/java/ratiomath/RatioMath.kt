package ratiomath

import kotlin.math.roundToInt

/** Scales a side by an aspect ratio, as the video bean's size does for the 4:3, 16:9 and 3:2 types. */
object RatioMath {
    /** For example 1080 scaled by 4:3 gives 1440. */
    @JvmStatic
    fun scale(side: Int, numerator: Float, denominator: Float): Int = (side * numerator / denominator).roundToInt()
}
