/*
 * Packs the latest panel event and intercept view state into an array in fixed order, index 0 then
 * 1, which the collector compares by position.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelEvent

internal class OverlaySecondaryCombiner {
    suspend operator fun invoke(
        k: CameraPanelEvent,
        b: CameraEventInterceptViewState
    ): Array<Any?> = arrayOf(k, b)
}
