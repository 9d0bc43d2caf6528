/*
 * A single visibility flag, hidden by default.
 */
package app.cyrilix.state

data class CyriLixShowState(
    val show: Boolean = false
)
