package com.weltetec.depthEditor.app.page.camera.mvi

import livephoto.LivePhotoSettings

internal object UpdateBottomMenuVipState:(CameraBottomMenuViewState) -> CameraBottomMenuViewState{

    override fun invoke(state: CameraBottomMenuViewState): CameraBottomMenuViewState {
        // Reads LivePhotoSettings on every invoke; other fields are untouched.
        return state.copy(livePhotoModeEnabled=LivePhotoSettings.isLivePhotoModeEnabled())
    }
}
