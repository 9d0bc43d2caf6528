/*
 * Copies the continuous-operation position from a ChangeContinuousOperationPositionAction into the
 * state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ContinuousPositionUpdate(
    private val action: CameraAction3
) : Function1<CameraContinuousOperationViewState, CameraContinuousOperationViewState> {
    override fun invoke(updateState: CameraContinuousOperationViewState): CameraContinuousOperationViewState {
        // The cast throws ClassCastException for any other CameraAction3.
        return updateState.copy(position = (action as CameraAction3.ChangeContinuousOperationPositionAction).position)
    }
}
