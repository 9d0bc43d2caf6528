/*
 * Copies the face view state with the stored faceArgs and displayRotation set to an empty string.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class FaceArgsUpdateLambda(private val faceArgs: UserArgs) :
    (PCameraFaceViewState) -> PCameraFaceViewState {
    override fun invoke(it: PCameraFaceViewState): PCameraFaceViewState {
        return it.copy(displayRotation = "", faceArgs = faceArgs)
    }
}
