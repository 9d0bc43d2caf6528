/*
 * Returns a coroutine body that collects the view model's event flow into an OverlayEventCollector
 * for this fragment.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

fun CameraOverlayFragment.overlayEventCollectJob(): suspend CoroutineScope.() -> Unit = {
    viewModel.eventBusFlow.collect(collector = OverlayEventCollector(this@overlayEventCollectJob))
}
