package effect.glfilter

/** Texture coordinates of a filter's second input. */
object BokehRenderer {
    private val UPRIGHT = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)

    /** The four (x, y) corners for [mode], mirrored across x with [flipX] and across y with [flipY]. */
    @JvmStatic
    fun rotationCoords(mode: ResizeMode, flipX: Boolean, flipY: Boolean): FloatArray {
        val coords = when (mode) {
            ResizeMode.NORMAL -> UPRIGHT.copyOf()
        }
        for (i in coords.indices step 2) {
            if (flipX) coords[i] = 1f - coords[i]
            if (flipY) coords[i + 1] = 1f - coords[i + 1]
        }
        return coords
    }
}
