/*
 * Reducer that sets isBeautyShowSelected to false and copies the rest of CameraBeautyState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetRecordState : (CameraBeautyState) -> CameraBeautyState {
    override fun invoke(updateState: CameraBeautyState): CameraBeautyState =
        updateState.copy(isBeautyShowSelected = false)
}
