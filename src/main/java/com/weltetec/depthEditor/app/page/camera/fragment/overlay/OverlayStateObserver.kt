package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * Suspends until overlayStateFlow completes, so it needs its own coroutine.
 */
suspend fun OverlayStateObserver(fragment: CameraOverlayFragment2) {
    fragment.viewModel.overlayStateFlow.collect(OverlayStateEmitter(fragment))
}
