package com.weltetec.depthEditor.app.page.camera.mvi

import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean

/**
 * Defaults to MODEL with every payload null; nothing enforces which payload matches type.
 */
data class PCameraFaceParam(
    val type: BeautyItemType = BeautyItemType.MODEL,
    val model: BeautyParamsTabConfigModel? = null,
    val preset: PCameraFacePresetBean? = null,
    val recipe: MakeupRecipeBean? = null,
)

/** The same row under the name the face panel's adapter and buildItems use. */
typealias BeautyListItem = PCameraFaceParam
