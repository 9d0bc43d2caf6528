package position

/**
 * The preview's margins inside the CyriLix page, in pixels; the bottom one is the bottom panel's
 * height.
 */
data class ViewPosition(
    val marginTop: Int,
    val marginBottom: Int,
    val marginStart: Int,
    val marginEnd: Int,
)
