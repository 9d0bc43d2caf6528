/*
 * Four colour adjustments held as doubles, each starting at 50.
 */
package app.cyrilix.state

data class CyriLixBottomColorState(
    val temp: Double = 50.0,
    val tint: Double = 50.0,
    val exposure: Double = 50.0,
    val contrast: Double = 50.0
)
