package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelEvent
import kotlinx.coroutines.flow.FlowCollector

class CommonTwoBtnConfirmEmitter(
    private val fragment: DslrOverlayAreaFragment
) : FlowCollector<CameraPanelEvent> {
    override suspend fun emit(value: CameraPanelEvent) {
        // Each panel event reaches the dialog in order, and the next waits until this returns.
        fragment.commonTwoBtnConfirmDialogView.updateView(fragment.binding.clNormalView, value)
    }
}
