/*
 * Selected ElvoLia tab and its value, starting at NONE and 0.
 */
package app.cyrilix.state

data class CyriLixBottomElvoLiaState(
    val tab: ElvoLiaTab = ElvoLiaTab.NONE,
    val opValue: Float = 0f
)
