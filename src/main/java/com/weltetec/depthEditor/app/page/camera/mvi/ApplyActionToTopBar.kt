/*
 * Copies the ratio from a ChooseRatioTypeAction into the top ratio bar state and keeps its show
 * flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class ApplyActionToTopBar(private val action: CameraModeAction):(CameraTopRatioViewState) -> CameraTopRatioViewState{

    override fun invoke(state: CameraTopRatioViewState): CameraTopRatioViewState {
        // Any other action subtype fails the cast with ClassCastException.
        return state.copy(ratioType=(action as CameraModeAction.ChooseRatioTypeAction).ratioType)
    }
}
