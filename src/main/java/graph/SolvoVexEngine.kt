package graph

/**
 * Weakens the colour transform that the segmentation model reads from a photo: a 3x3 rotation
 * (row-major), a per-channel scale and a per-channel translation. Each value moves from its
 * identity (the unit matrix, 1, 0) by strength, in place; arrays of another size are left as they
 * are.
 */
class SolvoVexEngine {
    fun process(rotation: FloatArray, scale: FloatArray, translation: FloatArray, strength: Float) {
        if (rotation.size == 9) {
            for (i in rotation.indices) rotation[i] = blend(if (i % 4 == 0) 1f else 0f, rotation[i], strength)
        }
        if (scale.size == 3) {
            for (i in scale.indices) scale[i] = blend(1f, scale[i], strength)
        }
        if (translation.size == 3) {
            for (i in translation.indices) translation[i] = blend(0f, translation[i], strength)
        }
    }

    private fun blend(identity: Float, value: Float, strength: Float) = identity + (value - identity) * strength

    companion object {
        @JvmField val INS = SolvoVexEngine()
    }
}
