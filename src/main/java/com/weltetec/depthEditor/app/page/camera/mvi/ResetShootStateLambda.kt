package com.weltetec.depthEditor.app.page.camera.mvi

object ResetShootStateLambda : (CameraBottomMenuViewState) -> CameraBottomMenuViewState {
    /**
     * Only shootUiType changes, to 1; other menu fields are kept.
     */
    override fun invoke(p1: CameraBottomMenuViewState): CameraBottomMenuViewState = p1.copy(shootUiType = 1)
}
