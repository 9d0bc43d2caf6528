/*
 * Sets the ratio view state's ratioType to 1102 and leaves every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UiType1102StateUpdater : (CameraTopRatioViewState) -> CameraTopRatioViewState {
    
    override fun invoke(
        updateState: CameraTopRatioViewState
    ) = updateState.copy(
        ratioType = 1102
    )
}
