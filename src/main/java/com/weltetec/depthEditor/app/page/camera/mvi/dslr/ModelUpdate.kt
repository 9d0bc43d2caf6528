/*
 * Reducer that selects the parameter of the given tab config model and hides the preset delete
 * option.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState

class ModelUpdate(
    private val model: BeautyParamsTabConfigModel?,
) : (DSLRBeautyPanelState) -> DSLRBeautyPanelState {
    override fun invoke(current: DSLRBeautyPanelState): DSLRBeautyPanelState {
        // The model must not be null; the !! throws otherwise.
        return current.copy(paramId = model!!.paramId, isShowPresetDelete = false)
    }
}
