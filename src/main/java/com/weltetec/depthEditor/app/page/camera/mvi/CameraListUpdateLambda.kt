/*
 * On each call, copies the state with its first constructor field set positionally to
 * viewModel.getRecipeList(), keeping the rest.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class CameraListUpdateLambda(
    private val viewModel: CameraViewModel2,
) : Function1<BraviNorPanelRecipeViewState, BraviNorPanelRecipeViewState> {
    override fun invoke(updateState: BraviNorPanelRecipeViewState): BraviNorPanelRecipeViewState {
        return updateState.copy(
            viewModel.getRecipeList()
        )
    }
}
