package app.cyrilix.state

/**
 * The reset and VIP indicators both start hidden. isCutoutProgress (a cutout still running, which
 * holds back the edit-jump button) is false: nothing in the program sets it.
 */
data class CyriLixTopViewState(
    val showReset: Boolean = false,
    val showVip: Boolean = false,
    val isCutoutProgress: Boolean = false
)
