/*
 * Forwards each emitted Boolean, together with flContainer, to the start page holder, which
 * applies the shown state.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.flow.FlowCollector

class ContainerVisibilityCollector<T>(private val cameraOverlay: CameraOverlayFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-Boolean value throws ClassCastException here.
        val shown = value as Boolean
        cameraOverlay.startPageHolder.setStartPageShown(cameraOverlay.binding.flContainer, shown)
    }
}
