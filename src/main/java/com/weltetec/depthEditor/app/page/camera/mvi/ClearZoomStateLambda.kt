/*
 * Reducer returning a copy of the continuous-guide state with isWaveformVisible set to false; all
 * other fields keep their values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ClearZoomStateLambda : (CameraContinuousGuideViewState) -> CameraContinuousGuideViewState  {
    override fun invoke(state: CameraContinuousGuideViewState): CameraContinuousGuideViewState  {
        return state.copy(
            isWaveformVisible = false
        )
    }
}
