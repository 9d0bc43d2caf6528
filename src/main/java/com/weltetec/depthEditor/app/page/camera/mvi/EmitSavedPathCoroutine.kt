/*
 * Emits a save action's media path on the thumbnail flow; emit suspends, so a coroutine must call
 * this.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class EmitSavedPathCoroutine(private val viewModel: BeautyPaletteViewModel, private val action: CameraAction3) {
    suspend operator fun invoke() {
        viewModel.thumbnailPathFlow.emit((action as CameraAction3.SaveAction).cameraMediaBean.path)
    }
}
