/*
 * Casts the held action to ChangeNsAction and copies its enabled value into selectedActionIndex;
 * any other action subtype throws ClassCastException on invoke.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ApplyActionIndexReducer(
    private val action: CameraAction8
) : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    override fun invoke(s: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        val value = (action as CameraAction8.ChangeNsAction).enabled
        return s.copy(selectedActionIndex = value)
    }
}
