package helper

/**
 * Size scaling for artwork laid out on a design canvas.
 */
object SizeHelper {
    /**
     * Scales [size] by [factor] and by the design ratio [target] / [base]; a 750-wide design
     * 3402 high gives a screen width of 1080 a height of 4898.9.
     */
    @JvmStatic
    fun scale(size: Int, factor: Float, base: Float, target: Float): Float = size * factor * target / base
}
