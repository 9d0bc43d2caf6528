/*
 * Copies the bottom-params state with zoomValue -1f; for any input its output matches
 * ClearZoomReducer's.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetZoomReducer : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    override fun invoke(s: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        return s.copy(zoomValue = -1f)
    }
}
