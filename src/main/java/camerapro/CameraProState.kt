package camerapro

/**
 * Switches of the pro camera that the camera page reads when it changes the shoot mode.
 */
object CameraProState {

    /** Whether the chosen filter is put back into the render parameters; off until the filter is switched on. */
    @JvmStatic
    var filterEnabled = false

    @JvmStatic
    fun isFilterEnabled(): Boolean = filterEnabled
}
