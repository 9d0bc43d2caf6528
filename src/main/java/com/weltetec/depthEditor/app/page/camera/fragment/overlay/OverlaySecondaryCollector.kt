/*
 * Applies changed overlay state from each combined array to the fragment, comparing each element
 * by position with the fragment's pendingTokens from the previous emission.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState
import kotlinx.coroutines.flow.FlowCollector

internal class OverlaySecondaryCollector(private val fragment: CameraOverlayFragment2) : FlowCollector<Array<Any?>> {
    override suspend fun emit(value: Array<Any?>) {
        // only states that changed since the last emission are applied
        value.filterIndexed { index, item ->
            index >= fragment.pendingTokens.size || fragment.pendingTokens[index] != item
        }.forEach { token ->
            when (token) {
                is CameraEventInterceptViewState -> {
                    // Only a changed CameraEventInterceptViewState has an effect here; other
                    // element types, such as the CameraPanelEvent at index 0, are filtered but
                    // ignored.
                    fragment.overlayHelper.updateOverlayVisibility(
                        fragment.binding.flContainer,
                        token,
                    )
                }
            }
        }
        // Saved after the loop so each comparison uses the prior array; indexes past its length
        // count as changed.
        fragment.pendingTokens = value
    }
}
