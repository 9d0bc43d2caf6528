package scale

import kotlin.math.roundToInt

/**
 * Sizes of the camera's aspect ratios: the long side that belongs to a short side.
 */
object ScaleUtils {

    /** value * scale / factor, rounded; for 4:3, scaleRound(1080, 4, 3) is 1440. */
    @JvmStatic
    fun scaleRound(value: Float, scale: Float, factor: Float): Int = (value * scale / factor).roundToInt()

    @JvmStatic
    fun scaleRound(value: Int, scale: Float, factor: Float): Int = scaleRound(value.toFloat(), scale, factor)
}
