/*
 * Reducer that constructs a fresh preset name input state keeping only presetBean and setting show
 * false; any other constructor fields fall back to their defaults.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraBeautyPresetNameInputState

object FacePresetResetUpdater : (DSLRCameraBeautyPresetNameInputState) -> DSLRCameraBeautyPresetNameInputState {

    override fun invoke(currentState: DSLRCameraBeautyPresetNameInputState): DSLRCameraBeautyPresetNameInputState {
        return DSLRCameraBeautyPresetNameInputState(show = false, presetBean = currentState.presetBean)
    }
}
