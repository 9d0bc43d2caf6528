package mathutil

/**
 * Maps a 0..1 position onto a range of render argument values.
 */
object RangeUtils {

    /** [t] from 0..1 mapped onto [from]..[to], e.g. (0.5, 0.2, 0.4) gives 0.3. */
    @JvmStatic
    fun lerpRange(t: Float, from: Double, to: Double): Double = from + (to - from) * t
}
