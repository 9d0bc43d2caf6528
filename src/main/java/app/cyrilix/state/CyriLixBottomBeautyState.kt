/*
 * Beauty panel state: a mode number, the selected operation (LUT by default) and its value,
 * starting at 50.
 */
package app.cyrilix.state

data class CyriLixBottomBeautyState(
    val mode: Int = 0,
    val opTab: BeautyOpTab = BeautyOpTab.LUT,
    val opValue: Float = 50f
)
