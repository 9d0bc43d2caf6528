/*
 * Reducer that copies the top grid state with previewAttach set to true and showGrid set to false
 * in one step.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetPreviewUpdate: Function1<CameraTopGridState, CameraTopGridState> {
    override fun invoke(updateState: CameraTopGridState): CameraTopGridState =
        updateState.copy(previewAttach = true, showGrid = false)

}
