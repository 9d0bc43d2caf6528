package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBraviNorNameInputState

/**
 * Opens the name input bound to the given preset bean. The bean replaces any bean set earlier.
 */
class PresetBeanUpdate(
    private val presetBean: PCameraFacePresetBean,
) : (DSLRBraviNorNameInputState) -> DSLRBraviNorNameInputState {
    override fun invoke(current: DSLRBraviNorNameInputState): DSLRBraviNorNameInputState {
        return current.copy(show = true, modifyingPresetBean = presetBean)
    }
}
