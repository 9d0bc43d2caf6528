/*
 * Reducer that sets selectedGroupIndex and selectedItemIndex of the nested presetPanelState to -1,
 * while the nested copy keeps the panel's other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateClearAuxFlag : (CameraMainState) -> CameraMainState {

    override fun invoke(
        state: CameraMainState
    ): CameraMainState {
        return state.copy(
            presetPanelState = state.presetPanelState.copy(
                selectedGroupIndex = -1,
                selectedItemIndex = -1
            )
        )
    }

}
