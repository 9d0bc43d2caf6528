package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 隐藏提示，保留其余字段
 */
object KeepIndexStateUpdater : (CameraFilterCollectTipsViewState) -> CameraFilterCollectTipsViewState {
    /**
     * Only show is cleared; every other field is carried over by the copy.
     */
    override fun invoke(state: CameraFilterCollectTipsViewState) = state.copy(show = false)
}
