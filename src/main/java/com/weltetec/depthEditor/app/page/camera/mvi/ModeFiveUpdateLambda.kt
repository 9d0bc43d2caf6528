/*
 * Sets currentVideoPreviewRatioMode to 5 whatever its previous value; other watermark preview
 * fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ModeFiveUpdateLambda : (CameraVideoWatermarkPreviewState) -> CameraVideoWatermarkPreviewState {
    override fun invoke(state: CameraVideoWatermarkPreviewState): CameraVideoWatermarkPreviewState {
        return state.copy(currentVideoPreviewRatioMode = 5)
    }
}
