/*
 * Emits DslrCameraSignal.Notify on eventChannel each time it is invoked.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

class EmitSignalOnceCoroutine(private val viewModel: DslrCameraViewModel) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(DslrCameraSignal.Notify)
    }
}
