/*
 * Suspending combiner that reads the top live state and returns an updated copy of the live-mode
 * tips state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class ResultFlagSuspendLambda : suspend (CameraLiveModeTipsViewState, CameraTopLiveViewState) -> CameraLiveModeTipsViewState {
    override suspend fun invoke(
        liveTips: CameraLiveModeTipsViewState,
        liveState: CameraTopLiveViewState
    ): CameraLiveModeTipsViewState {
        // Any liveMode other than 0, negative values included, gives isOnLiveMode = true.
        return liveTips.copy(isOnLiveMode = liveState.liveMode != 0)
    }
}
