/*
 * Singleton updater that hides the top live panel by copying it with show set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object StateResetLambda : Function1<CameraTopLiveViewState, CameraTopLiveViewState> {
    override fun invoke(updateState: CameraTopLiveViewState): CameraTopLiveViewState {
        return updateState.copy(
            show = false,
        )
    }
}
