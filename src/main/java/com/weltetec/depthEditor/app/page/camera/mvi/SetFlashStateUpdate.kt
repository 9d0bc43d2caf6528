/*
 * Reducer that copies the finish tips state with enable set to true and count taken from the view
 * model's captureCounter.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetFlashStateUpdate(private val cameraViewModel: CameraViewModel2):
    Function1<CameraContinuousFinishTipsViewState, CameraContinuousFinishTipsViewState> {
    /**
     * The counter is read each time this runs, not when the reducer is built.
     */
    override fun invoke(updateState: CameraContinuousFinishTipsViewState): CameraContinuousFinishTipsViewState =
        updateState.copy(enable = true, count = cameraViewModel.captureCounter.get())
}
