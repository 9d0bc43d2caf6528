/*
 * Reducer that replaces the recipes list in the given state with the result of the view model's
 * loadRecipes.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ProjectListStateUpdater(private val viewModel: CameraViewModel2) :
    Function1<BraviNorPanelRecipeViewState, BraviNorPanelRecipeViewState> {
    override fun invoke(state: BraviNorPanelRecipeViewState): BraviNorPanelRecipeViewState {
        // Called on each invocation, so every run reloads the list instead of reusing an earlier
        // one.
        val projectList = viewModel.loadRecipes()
        return state.copy(recipes = projectList)
    }

}
