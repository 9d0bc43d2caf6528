package calc

/**
 * One linear piece of the old-project aperture compensation.
 */
object ApertureMath {
    /**
     * (value - start) / divisor + offset. With start 14, divisor 2 and offset 10 the piece joins
     * its neighbours: 14 gives 10 and 34 gives 20.
     */
    @JvmStatic
    fun linearMap(value: Float, start: Float, divisor: Float, offset: Int): Float =
        (value - start) / divisor + offset
}
