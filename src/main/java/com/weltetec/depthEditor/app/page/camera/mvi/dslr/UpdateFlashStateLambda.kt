/*
 * Reducer that ignores the incoming flash-adjust state and builds a new one from the view model's
 * current flash model, with its first flag set to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState

class UpdateFlashStateLambda(private val cameraPage: DslrCameraViewModel) : Function1<CameraFlashAdjustViewState, CameraFlashAdjustViewState> {
    override fun invoke(it: CameraFlashAdjustViewState): CameraFlashAdjustViewState {
        val flashState = cameraPage.getCurrentFlashModel().run {
            CameraFlashAdjustViewState(true, this)
        }
        return flashState
    }
}
