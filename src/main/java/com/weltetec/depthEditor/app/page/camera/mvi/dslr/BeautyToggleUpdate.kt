/*
 * Reducer that writes the frame rate from a video-fps choice action into the top resolution view
 * state, leaving other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState

class BeautyToggleUpdate(
    private val action: CameraModeAction,
) : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {
    override fun invoke(current: CameraTopResolutionViewState): CameraTopResolutionViewState {
        // This throws if it is given any action other than ChooseVideoFpsAction.
        return current.copy(videoFps = (action as CameraModeAction.ChooseVideoFpsAction).videoFps)
    }
}
