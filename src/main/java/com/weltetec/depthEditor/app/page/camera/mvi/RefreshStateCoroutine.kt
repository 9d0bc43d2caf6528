/*
 * Wraps a single call to the view model's refreshState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class RefreshStateCoroutine(private val viewModel: CameraViewModel2) {

    fun run() {
        viewModel.refreshState()
    }
}
