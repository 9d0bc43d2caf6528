/*
 * Binds each CameraFlashAdjustViewState into cameraTopFlashAdjustView, passing the clNormalView
 * container, so the top flash adjust control follows every state the flow delivers.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import kotlinx.coroutines.flow.FlowCollector

class TopFlashAdjustEmitter(private val fragment: DslrOverlayAreaFragment) : FlowCollector<CameraFlashAdjustViewState> {
    override suspend fun emit(value: CameraFlashAdjustViewState) {
        fragment.cameraTopFlashAdjustView.bind(fragment.binding.clNormalView, value)
    }
}
