package launch

/** What the home page hands to the camera it opens: the filter to start with and where it came from. */
object LaunchParams {
    @JvmField var filterId: String? = null
    @JvmField var source: String? = null
}
