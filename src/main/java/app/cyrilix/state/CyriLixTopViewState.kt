package app.cyrilix.state

/**
 * The reset and VIP indicators both start hidden.
 */
data class CyriLixTopViewState(
    val showReset: Boolean = false,
    val showVip: Boolean = false
)
