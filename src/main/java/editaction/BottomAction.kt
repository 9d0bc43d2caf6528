package editaction

import app.viewstate.Tab

/**
 * The bottom panel's actions that ElvoLiaEditPageViewModel.handleBottomAction runs.
 */
sealed interface BottomAction {
    data class CategorySwitch(val newCategory: Tab) : BottomAction
    /** The slider position of the open tab. */
    data class ValueChange(val value: Float) : BottomAction
    data class CompareRatioChange(val ratio: Float) : BottomAction
    object CompareToggle : BottomAction
    object ComparePress : BottomAction
    object CompareRelease : BottomAction
    object Back : BottomAction
    object OpenSheet : BottomAction
    /** tiny is handed on to saveSuccess. */
    data class Save(val tiny: Boolean) : BottomAction
    data class PresetSwitch(val presetType: Int) : BottomAction
    object Reset : BottomAction
    /** apply keeps the second level's result; otherwise it is dropped. */
    data class ExitSecondLevel(val apply: Boolean) : BottomAction
    data class TouchPoint(val x: Float, val y: Float) : BottomAction
    object ShowWait : BottomAction
    object HideWait : BottomAction
    object Dismiss : BottomAction
}
