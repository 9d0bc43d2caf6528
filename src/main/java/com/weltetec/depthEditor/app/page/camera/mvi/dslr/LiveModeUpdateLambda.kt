/*
 * Builds a reducer that stores the given live mode value in the top live view state and copies all
 * other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState

class LiveModeUpdateLambda(
    private val liveMode: Int
) : (CameraTopLiveViewState) -> CameraTopLiveViewState {
    override fun invoke(selfState: CameraTopLiveViewState): CameraTopLiveViewState {
        return selfState.copy(liveMode = liveMode)
    }
}
