/*
 * Casts the action to ChangeZoomSemiCircleAction and copies its zoom into videoZoomValue; any
 * other action subtype throws ClassCastException.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetZoomLevelReducer(private val action: CameraAction8) : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    override fun invoke(s: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        val zoom = (action as CameraAction8.ChangeZoomSemiCircleAction).zoom
        return s.copy(videoZoomValue = zoom)
    }
}
