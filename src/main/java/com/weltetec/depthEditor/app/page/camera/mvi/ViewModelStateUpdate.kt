/*
 * Reducer that sets the resolution bar's disable flags from the view model's permission checks
 * when it is applied.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ViewModelStateUpdate(private val viewModel: CameraViewModel2) :
    (CameraTopResolutionViewState) -> CameraTopResolutionViewState {
    override fun invoke(updateState: CameraTopResolutionViewState): CameraTopResolutionViewState {
        // Each flag is negated, so a feature the view model allows yields false.
        return updateState.copy(
            featureDisabled = !viewModel.canUseFeature(),
            disable4K = !viewModel.canUseAdvancedFeature()
        )
    }
}
