/*
 * Returns a new save-recipe dialog state with show false, passing the previous recipeName through
 * unchanged rather than resetting it.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearRecipeState : (CameraSaveRecipeDialogViewState) -> CameraSaveRecipeDialogViewState {
    override fun invoke(state: CameraSaveRecipeDialogViewState): CameraSaveRecipeDialogViewState {
        return CameraSaveRecipeDialogViewState(
            show = false,
            recipeName = state.recipeName
        )
    }
}
