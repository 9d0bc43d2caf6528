/*
 * Ignores the incoming histogram guide state and returns a new one with show true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowHistogramGuideState : (CameraHistogramGuideViewState) -> CameraHistogramGuideViewState {
    override fun invoke(state: CameraHistogramGuideViewState): CameraHistogramGuideViewState {
        return CameraHistogramGuideViewState(show = true)
    }
}
