/*
 * Holds the dialog's visibility and recipe name; recipeName is a var, so it can change in place.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraSaveRecipeDialogViewState(
    val show: Boolean = false,
    var recipeName: String = ""
) {
    override fun toString() = "CameraSaveRecipeDialogViewState(show=$show, recipeName=$recipeName)"
}
