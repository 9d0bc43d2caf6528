/*
 * Suspends while DslrCameraSignal.Notify is emitted on the view model's eventChannel.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

class EmitSignalCoroutine(private val viewModel: DslrCameraViewModel) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(DslrCameraSignal.Notify)
    }
}
