package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * Suspends until the flow completes or the collecting coroutine is cancelled.
 */
internal suspend inline fun DslrOverlayAreaFragment.collectDslrOverlayState() {
    viewModel.dslrOverlayState.collect(DslrOverlayStateEmitter(this))
}
