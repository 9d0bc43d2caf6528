package state

/**
 * Which of the four aspect-ratio options are enabled; none are by default.
 */
data class AspectRatioState(
    val isFirstOptionEnabled: Boolean = false,
    val isSecondOptionEnabled: Boolean = false,
    val isThirdOptionEnabled: Boolean = false,
    val isFourthOptionEnabled: Boolean = false
)
