/*
 * Sets the filter panel's progress from the intensity, truncated by toInt so 42.9f stores 42; all
 * other state is kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ApplyIntensityToFilter(
    private val intensity: Float
) : Function1<CameraMainState, CameraMainState> {
    override fun invoke(state: CameraMainState): CameraMainState {
        return state.copy(
            filterPanelState = state.filterPanelState.copy(progress = intensity.toInt())
        )
    }
}
