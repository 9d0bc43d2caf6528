/*
 * Recomputes enableTimeRule from two other states. It is true only when resolution equals 3 and
 * cameraShootMode equals 1, so resolution 3 with mode 0 gives false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ReducePanelVisibility : suspend (AssistSettingsState, CameraTopResolutionViewState, BottomMenuState) -> AssistSettingsState {
    override suspend fun invoke(
        state: AssistSettingsState,
        p1: CameraTopResolutionViewState,
        p2: BottomMenuState
    ): AssistSettingsState {
        return state.copy(enableTimeRule = p1.resolution == 3 && p2.cameraShootMode == 1)
    }
}
