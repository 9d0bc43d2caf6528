/*
 * Sealed user-input messages for the editor. Each tap, scroll or drag becomes a singleton, or a
 * data class holding the tab, ratios, a preset code or a Boolean flag.
 */
package editor.action

import app.viewstate.Tab

sealed class UserAction {
    object OnUserClickSave : UserAction()
    object OnUserClickClose : UserAction()
    /**
     * Neither ratio is range-checked here.
     */
    data class OnUserClickCanvasToFocus(val xRatio: Float, val yRatio: Float) : UserAction()

    data class OnUserClickTab(val tab: Tab) : UserAction()
    data class OnUserScrollSV(val value: Float) : UserAction()
    object OnUserClickRotate : UserAction()
    object OnUserClickFlip : UserAction()
    object OnUserClickCrop : UserAction()

    object OnUserClickReset : UserAction()

    /**
     * The preset is chosen by a plain Int code, and nothing here limits which values can be sent.
     */
    data class OnUserClickPreset(val presetType: Int) : UserAction()
    data class OnUserMoveConstraintView(val originalRatio: Float) : UserAction()
    object OnUserClickHistory : UserAction()

    object OnUserClickCancel : UserAction()
    object OnUserClickApply : UserAction()
    /**
     * One Boolean tells the two variants apart instead of separate subclasses, and
     * OnUserClickSwitchToFirstLevelBottomPanel does the same with save.
     */
    data class OnUserClickExportOverlay(val exit: Boolean) : UserAction()
    data class OnUserClickSwitchToFirstLevelBottomPanel(val save: Boolean) : UserAction()

    /** Save-and-continue / save-and-exit taps on the ElvoLia save overlay, sent for the record. */
    object RecordPlanC_SaveContinueClicked : UserAction()
    object RecordPlanC_SaveExitClicked : UserAction()
}
