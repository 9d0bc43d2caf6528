/*
 * Reducer that refreshes the float view's straighten-line and histogram flags from stored camera
 * settings.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.storage.CameraSettings

object StraightenLineStateUpdater : Function1<CameraFloatViewState, CameraFloatViewState> {
    override fun invoke(state: CameraFloatViewState): CameraFloatViewState {
        // If getPrefs returns null, the safe call gives null and the == true test yields false,
        // which matches the default for a missing key.
        return state.copy(
            showStraightenLine = CameraSettings.getPrefs()?.getBoolean(
                "use_straighten_line",
                false
            ) == true,
            showHistogramView = CameraSettings.isUseHistogram()
        )
    }
}
