/*
 * Casts the held action to ClickZoomAction and writes its zoom into videoZoomValue; any other
 * action subtype throws ClassCastException on invoke.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetPresetIndexReducer(
    private val action: CameraAction8
) : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    override fun invoke(s: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        val level = (action as CameraAction8.ClickZoomAction).zoom
        return s.copy(videoZoomValue = level)
    }
}
