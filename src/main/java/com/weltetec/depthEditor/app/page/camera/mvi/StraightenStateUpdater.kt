/*
 * Stateless reducer that re-reads stored camera settings on each call to refresh the grid line
 * mode and straighten-line flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.storage.CameraSettings

object StraightenStateUpdater : (CameraTopGridState) -> CameraTopGridState {
    override fun invoke(state: CameraTopGridState): CameraTopGridState {
        // If getPrefs returns null, the straighten-line flag falls back to false.
        return state.copy(
            gridLineMode = CameraSettings.gridLineMode,
            isShowStraightenLine = CameraSettings.getPrefs()?.getBoolean(
                "use_straighten_line",
                false
            ) ?: false,
        )
    }

}
