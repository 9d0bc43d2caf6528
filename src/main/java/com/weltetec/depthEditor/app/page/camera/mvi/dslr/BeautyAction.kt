/*
 * Lists the user intents of the beauty panel: opening, closing, resetting, applying, category
 * navigation, preset removal and slider moves. Only the cases that need a payload are data
 * classes.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState

sealed interface BeautyAction {
    data class OnUserClickBeautyParams(val state: DSLRBeautyParamsState) : BeautyAction
    object ShowPresetListAction : BeautyAction
    object OpenBeautyPanelAction : BeautyAction
    object CloseBeautyPanelAction : BeautyAction
    object ResetBeautyAction : BeautyAction
    object ApplyBeautyAction : BeautyAction
    /**
     * Scroll and click carry the same categoryId but are distinct types, so a handler can react to
     * each differently.
     */
    data class OnUserScrollToCategory(val categoryId: Int) : BeautyAction
    data class OnUserClickToCategory(val categoryId: Int) : BeautyAction
    data class OnUserRemovePreset(val preset: PCameraFacePresetBean) : BeautyAction
    data class OnUserScrollOPBar(val renderValue: Float) : BeautyAction
}
