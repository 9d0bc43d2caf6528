/*
 * Draws each error overlay state into the fragment's clNormalView container through its error tips
 * view, so the flow's next value waits until updateTip returns.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import kotlinx.coroutines.flow.FlowCollector

class CameraErrorTipsEmitter(
    private val fragment: DslrOverlayAreaFragment
) : FlowCollector<CameraErrorOverlayViewState> {
    override suspend fun emit(value: CameraErrorOverlayViewState) {
        fragment.cameraErrorTipsView.updateTip(fragment.binding.clNormalView, value)
    }
}
