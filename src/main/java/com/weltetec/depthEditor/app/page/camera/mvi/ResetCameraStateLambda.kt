/*
 * Singleton updater that copies the beauty state with beautyMode 0 and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetCameraStateLambda : Function1<CameraBottomBeautyState, CameraBottomBeautyState> {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        return updateState.copy(
            beautyMode = 0
        )
    }
}
