package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelEvent
import com.weltetec.depthEditor.app.page.camera.mvi.TwoBtnCommonConfirmDialogViewState
import kotlinx.coroutines.flow.FlowCollector

class CommonTwoBtnConfirmEmitter(
    private val fragment: DslrOverlayAreaFragment
) : FlowCollector<CameraPanelEvent> {
    override suspend fun emit(value: CameraPanelEvent) {
        // Each panel event reaches the dialog in order, and the next waits until this returns.
        // The panel event's fields map in declaration order: header = title, header1/header2 =
        // confirm/cancel, save = the dialog's function type.
        fragment.commonTwoBtnConfirmDialogView.updateView(
            fragment.binding.clNormalView,
            TwoBtnCommonConfirmDialogViewState(value.show, value.headerRes, value.contentRes, value.headerRes1, value.headerRes2, value.save)
        )
    }
}
