/*
 * Builds a reducer for the color panel state that records the style and item carried by a user
 * scroll on the style list.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraColorPanelState

class ActionFieldsUpdateLambda(
    private val action: StyleAction
) : (DSLRCameraColorPanelState) -> DSLRCameraColorPanelState {
    override fun invoke(selfState: DSLRCameraColorPanelState): DSLRCameraColorPanelState {
        // The action must be OnUserScrollStyleList or the cast throws ClassCastException. The one
        // style id goes into both selectColorId and selectCharacterId.
        return selfState.copy(
            selectColorId = (action as StyleAction.OnUserScrollStyleList).aStyle.id,
            selectCharacterId = action.aStyle.id,
            selectCharacterItem = action.aItem
        )
    }
}
