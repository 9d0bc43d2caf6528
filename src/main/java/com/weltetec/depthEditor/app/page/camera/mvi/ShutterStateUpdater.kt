/*
 * Makes the continuous shooting guide visible by setting show to true; all other fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 摄像连拍拍照指导
 */
object ShutterStateUpdater : (CameraContinuousGuideViewState) -> CameraContinuousGuideViewState {

    override fun invoke(state: CameraContinuousGuideViewState): CameraContinuousGuideViewState {
        return state.copy(
            show = true,
        )

    }
}
