/*
 * Takes arrays like those FilterFlowZipper builds and compares each position with the fragment's
 * previousOverlayValues. It routes only the changed entries to the overlay host or the common
 * confirm dialog, then keeps the array as the next baseline. Entries of any other type are
 * ignored.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelEvent
import com.weltetec.depthEditor.app.page.camera.mvi.TwoBtnCommonConfirmDialogViewState
import kotlinx.coroutines.flow.FlowCollector

class FilterChangeEmitter(private val fragment: CameraOverlayFragment) : FlowCollector<Array<Any>> {

    override suspend fun emit(value: Array<Any>) {
        // Only handle the states that changed since the previous emission
        val changedItems = value.filterIndexed { index, item ->
             index >= fragment.previousOverlayValues.size || fragment.previousOverlayValues[index] != item
        }

        for (item in changedItems) {
            when (item) {
                is CameraEventInterceptViewState -> fragment.overlayHost.updateOverlayVisibility(fragment.binding.flContainer, item)
                is CameraPanelEvent -> fragment.commonDialogView.updateView(fragment.binding.flContainer, TwoBtnCommonConfirmDialogViewState(item.show, item.headerRes, item.contentRes, item.headerRes1, item.headerRes2, item.save))
            }
        }

        fragment.previousOverlayValues = value
    }
}
