/*
 * Refreshes the two feature-availability flags of the top resolution view state from the view
 * model. Every other field is kept through copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class CameraStateUpdateLambda2(private val viewModel: CameraViewModel2)
    : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {

    override fun invoke(updateState: CameraTopResolutionViewState): CameraTopResolutionViewState {
        updateState.run {
            return copy(
                canUseFeatureAtCurRatio = viewModel.canUseFeature(),
                canUseAdvancedFeatureAtCurRatio = viewModel.canUseAdvancedFeature(),
            )
        }
    }
}
