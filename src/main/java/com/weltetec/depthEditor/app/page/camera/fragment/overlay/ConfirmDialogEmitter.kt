/*
 * Forwards each CommonConfirmDialogViewState to commonConfirmDialogView.updateView along with the
 * fragment's clNormalView, so the confirm dialog is updated on every value the flow emits.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CommonConfirmDialogViewState
import kotlinx.coroutines.flow.FlowCollector

class ConfirmDialogEmitter(private val fragment: DslrOverlayAreaFragment) :
    FlowCollector<CommonConfirmDialogViewState> {
    override suspend fun emit(value: CommonConfirmDialogViewState) {
        fragment.commonConfirmDialogView.updateView(fragment.binding.clNormalView, value)
    }

}
