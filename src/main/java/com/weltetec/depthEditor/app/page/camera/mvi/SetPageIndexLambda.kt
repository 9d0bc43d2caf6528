/*
 * Reducer returning a copy of the watermark preview state with pageIndex set to -1, whatever it
 * held before.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object SetPageIndexLambda : (CameraVideoWatermarkPreviewState) -> CameraVideoWatermarkPreviewState {
    override fun invoke(state: CameraVideoWatermarkPreviewState): CameraVideoWatermarkPreviewState {
        return state.copy(pageIndex = -1)
    }
}
