package beauty

/**
 * Sets the per-face beauty arguments that presets derive from one intensity.
 */
object BeautyArgUtils {
    /**
     * Stores start + (end - start) * weight under key: weight 0 gives start, 1 gives end, 0.5
     * between 0.0 and 0.1 gives 0.05.
     */
    @JvmStatic
    fun putLerp(weight: Float, start: Float, end: Float, args: MutableMap<Int, Float>, key: Int) {
        args[key] = start + (end - start) * weight
    }
}
