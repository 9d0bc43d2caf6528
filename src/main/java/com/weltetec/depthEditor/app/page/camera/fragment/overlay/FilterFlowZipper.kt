/*
 * Packs a panel event and an intercept state into a two-element array, event first, for
 * position-by-position comparison.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelEvent

class FilterFlowZipper {

    suspend operator fun invoke(panelEvent: CameraPanelEvent, interceptState: CameraEventInterceptViewState): Array<Any> {
        return arrayOf<Any>(panelEvent, interceptState)
    }
}
