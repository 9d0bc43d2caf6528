package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState

/**
 * The model must be non-null. A null model throws NullPointerException when this update is
 * applied.
 */
class ModelUpdate(
    private val model: BeautyParamsTabConfigModel?,
) : (DslrBeautyPanelState) -> DslrBeautyPanelState {
    override fun invoke(current: DslrBeautyPanelState): DslrBeautyPanelState {
        return current.copy(paramId = model!!.paramId, showHint = false)
    }
}
