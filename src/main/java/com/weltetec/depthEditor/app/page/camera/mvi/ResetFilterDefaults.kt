/*
 * Copies the beauty state with showHintFlag false, keeping every other field as the input had it.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetFilterDefaults : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(state: CameraBottomBeautyState): CameraBottomBeautyState {
        return state.copy(
            showHintFlag = false
        )
    }
}
