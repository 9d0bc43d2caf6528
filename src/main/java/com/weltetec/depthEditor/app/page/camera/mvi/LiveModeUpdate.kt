/*
 * Holds a live mode value from construction and returns a copy of the top live view state with
 * that value set.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class LiveModeUpdate(
    private val liveMode: Int
) : Function1<CameraTopLiveViewState, CameraTopLiveViewState> {
    override fun invoke(updateState: CameraTopLiveViewState): CameraTopLiveViewState {
        return updateState.copy(liveMode = liveMode)
    }
}
