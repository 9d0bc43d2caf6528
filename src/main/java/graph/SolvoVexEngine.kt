package graph

/**
 * Turns the three per-channel curves that the segmentation model reads from a photo (red, green,
 * blue; each a list of outputs for evenly spaced inputs from 0 to 1) into the curves the smart
 * retouch pass applies: each value is moved from the identity curve by strength, in place.
 */
class SolvoVexEngine {
    fun process(red: FloatArray, green: FloatArray, blue: FloatArray, strength: Float) {
        for (curve in arrayOf(red, green, blue)) {
            if (curve.size < 2) continue
            val last = (curve.size - 1).toFloat()
            for (i in curve.indices) {
                val identity = i / last
                curve[i] = identity + (curve[i] - identity) * strength
            }
        }
    }

    companion object {
        @JvmField val INS = SolvoVexEngine()
    }
}
