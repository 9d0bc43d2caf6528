/*
 * Builds a collector that passes each state and flContainer to fragment.focusState.updateView.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CommonConfirmDialogViewState
import kotlinx.coroutines.flow.FlowCollector

fun OverlayStateEmitter(fragment: CameraOverlayFragment2): FlowCollector<CommonConfirmDialogViewState> =
    FlowCollector {
        fragment.focusState.updateView(fragment.binding.flContainer, it)
    }
