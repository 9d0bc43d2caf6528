/*
 * Reducer that refreshes the resolution state's two enabled flags from canUseFeature and
 * canUseAdvancedFeature, both asked of the view model on every call.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateSettingsStateReducer(private val viewModel: CameraViewModel2) : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {

    override fun invoke(it: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return it.copy(
            featureEnabled = viewModel.canUseFeature(),
            advanceFeatureEnabled = viewModel.canUseAdvancedFeature()
        )
    }
}
