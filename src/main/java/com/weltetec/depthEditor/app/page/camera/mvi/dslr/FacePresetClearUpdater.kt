/*
 * Reducer that builds a new preset name input state with show false and the current presetBean;
 * since it calls the constructor, any other fields take their defaults.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraBeautyPresetNameInputState

object FacePresetClearUpdater : (DSLRCameraBeautyPresetNameInputState) -> DSLRCameraBeautyPresetNameInputState {

    override fun invoke(currentState: DSLRCameraBeautyPresetNameInputState): DSLRCameraBeautyPresetNameInputState {
        return DSLRCameraBeautyPresetNameInputState(show = false, presetBean = currentState.presetBean)
    }
}
