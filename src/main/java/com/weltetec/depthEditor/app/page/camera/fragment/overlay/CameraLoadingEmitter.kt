/*
 * Receives each CameraLoadingViewState from the flow and hands it to
 * cameraLoadingView.updateLoading, together with the fragment's clNormalView container, for
 * rendering.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraLoadingViewState
import kotlinx.coroutines.flow.FlowCollector

class CameraLoadingEmitter(private val fragment: DslrOverlayAreaFragment) : FlowCollector<CameraLoadingViewState> {
    override suspend fun emit(value: CameraLoadingViewState) {
        fragment.cameraLoadingView.updateLoading(fragment.binding.clNormalView, value)
    }

}
