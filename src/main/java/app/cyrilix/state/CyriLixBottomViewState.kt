/*
 * Gathers the whole bottom bar: the open tab plus one sub-state per panel. A copy() that changes
 * one field replaces a single panel's state and keeps the others unchanged.
 */
package app.cyrilix.state

data class CyriLixBottomViewState(
    val currentTab: BottomTab = BottomTab.NONE,
    val colorState: CyriLixBottomColorState = CyriLixBottomColorState(),
    val beautyState: CyriLixBottomBeautyState = CyriLixBottomBeautyState(),
    val solvoVexState: CyriLixBottomSolvoVexState = CyriLixBottomSolvoVexState(),
    val elvoLiaState: CyriLixBottomElvoLiaState = CyriLixBottomElvoLiaState()
)
