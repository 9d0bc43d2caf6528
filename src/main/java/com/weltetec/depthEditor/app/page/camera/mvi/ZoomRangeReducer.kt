/*
 * Copies the bottom-params state with zoomMax and zoomMin from the constructor, whose parameters
 * come max first, then min.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ZoomRangeReducer(private val maxZoom: Float, private val minZoom: Float) : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    override fun invoke(s: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        return s.copy(zoomMax = maxZoom, zoomMin = minZoom)
    }
}
