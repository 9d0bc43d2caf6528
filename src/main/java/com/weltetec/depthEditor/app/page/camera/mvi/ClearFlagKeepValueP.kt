package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Returns a copy of the CameraFlashIntroduceViewState with showIntroduceFlag false and every other
 * field kept.
 */
object ClearFlagKeepValueP : Function1<CameraFlashIntroduceViewState, CameraFlashIntroduceViewState> {
    override operator fun invoke(state: CameraFlashIntroduceViewState): CameraFlashIntroduceViewState = state.copy(showIntroduceFlag = false)
}
