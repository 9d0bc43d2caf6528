/*
 * SolvoVex panel state: an AI-optimized flag, the selected tab and its value, starting at false,
 * NONE and 0.
 */
package app.cyrilix.state

data class CyriLixBottomSolvoVexState(
    val aiOptimized: Boolean = false,
    val tab: SolvoVexTab = SolvoVexTab.NONE,
    val opValue: Float = 0f
)
