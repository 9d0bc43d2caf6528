/*
 * Loads the live mode from the CAMERA_LIVE_MODE preference into the top live state, using 0 when
 * prefs are unavailable or the key is unset.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.storage.CameraSettings

object LiveModeStateLambda : (CameraTopLiveViewState) -> CameraTopLiveViewState {
    override fun invoke(state: CameraTopLiveViewState): CameraTopLiveViewState =
        state.copy(liveMode = CameraSettings.getPrefs()?.getInt("CAMERA_LIVE_MODE", 0) ?: 0)
}
