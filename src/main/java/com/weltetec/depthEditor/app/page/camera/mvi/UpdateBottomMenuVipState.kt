/*
 * Sets livePhotoModeEnabled from LivePhotoSettings on each call, so the value is read at call time
 * and not stored here.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import livephoto.LivePhotoSettings

internal object UpdateBottomMenuVipState:(PCameraBottomMenuViewState) -> PCameraBottomMenuViewState{

    override fun invoke(state: PCameraBottomMenuViewState): PCameraBottomMenuViewState {
        return state.copy(livePhotoModeEnabled=LivePhotoSettings.isLivePhotoModeEnabled())
    }
}
