/*
 * Applies each flash overlay state to the fragment's clNormalView container through its front
 * flash view, so the flow's next value waits until updateOverlay returns.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState
import kotlinx.coroutines.flow.FlowCollector

class CameraFrontFlashEmitter(
    private val fragment: DslrOverlayAreaFragment
) : FlowCollector<CameraFlashOverlayViewState> {
    override suspend fun emit(value: CameraFlashOverlayViewState) {
        fragment.cameraFrontFlashView.updateOverlay(fragment.binding.clNormalView, value)
    }
}
