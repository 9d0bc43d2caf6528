package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Only enables the shutter; the other bottom menu fields are kept.
 */
object ShowBottomMenuReducer : (CameraBottomMenuViewState) -> CameraBottomMenuViewState {

    override fun invoke(it: CameraBottomMenuViewState): CameraBottomMenuViewState {
        return it.copy(shutterEnable = true)
    }
}
