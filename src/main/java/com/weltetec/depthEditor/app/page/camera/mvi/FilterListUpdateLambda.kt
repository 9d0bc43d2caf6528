/*
 * Replaces the recipe panel state's first constructor parameter with the view model's current
 * filterItemsOf result, copied positionally.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class FilterListUpdateLambda(private val viewModel: CameraViewModel2): Function1<BraviNorPanelRecipeViewState, BraviNorPanelRecipeViewState> {
    override fun invoke(state: BraviNorPanelRecipeViewState): BraviNorPanelRecipeViewState {
        return state.copy(viewModel.filterItemsOf())
    }
}
