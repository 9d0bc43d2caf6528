/*
 * Installs new userArgs in the face view state and sets linkedShapeMlKey to an empty string in the
 * same copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetUserArgsUpdate(
    private val userArgs: UserArgs
) : (PCameraFaceViewState) -> PCameraFaceViewState {
    override fun invoke(state: PCameraFaceViewState): PCameraFaceViewState {
        return state.copy(
            userArgs = userArgs,
            linkedShapeMlKey = ""
        )
    }
}
