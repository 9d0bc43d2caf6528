/*
 * Copies the beauty state with showHintFlag turned off, leaving every other field as it was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HideBeautyHintState : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(prev: CameraBottomBeautyState): CameraBottomBeautyState {
        return prev.copy(
            showHintFlag = false
        )
    }
}
