/*
 * Reducer that shows the preset name input with the given preset bean attached, keeping other
 * fields from current. The bean replaces any earlier one, whether or not the input was already
 * shown.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraBeautyPresetNameInputState

class PresetBeanUpdate(
    private val presetBean: PCameraFacePresetBean,
) : (DSLRCameraBeautyPresetNameInputState) -> DSLRCameraBeautyPresetNameInputState {
    override fun invoke(current: DSLRCameraBeautyPresetNameInputState): DSLRCameraBeautyPresetNameInputState {
        return current.copy(show = true, presetBean = presetBean)
    }
}
