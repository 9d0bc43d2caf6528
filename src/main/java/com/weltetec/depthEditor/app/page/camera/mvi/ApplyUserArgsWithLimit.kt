/*
 * Applies custom face args and drops preset and makeup choices: it clears the preset id, turns
 * isShowPresetDelete off, sets makeup intensity to 50 and sets the recipe to null.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class ApplyUserArgsWithLimit(private val userArgs: UserArgs):(PCameraFaceViewState) -> PCameraFaceViewState{

    override fun invoke(state: PCameraFaceViewState): PCameraFaceViewState {
        return state.copy(facePresetId = "",isShowPresetDelete = false,currentFaceArgs = userArgs,makeupIntensity = 50,selectedMakeupRecipeId = null)
    }
}
