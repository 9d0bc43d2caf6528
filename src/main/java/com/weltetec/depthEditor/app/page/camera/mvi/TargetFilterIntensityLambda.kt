/*
 * Selects targetFilterId in the color panel's filter state, taking intensity and needsAdjustment
 * from the view model.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class TargetFilterIntensityLambda(
    private val targetFilterId: Int,
    private val viewModel: CameraViewModel2,
) : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    /**
     * Both view model values are read when invoke runs, not at construction; untouched filterState
     * and panel fields are kept.
     */
    override fun invoke(state: CameraColorPanelViewState): CameraColorPanelViewState {
        return state.copy(
            filterState = state.filterState.copy(
                currentFilterId = targetFilterId,
                currentFilterIntensity = viewModel.cameraParams.filter.intensity,
                needsAdjustment = viewModel.needsAdjustment(),
            ),
        )
    }
}
