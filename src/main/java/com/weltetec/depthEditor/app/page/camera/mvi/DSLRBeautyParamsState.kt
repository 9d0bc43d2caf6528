/*
 * Holds a beauty-params type code, zero by default, with an optional tab config model and face
 * preset, both null by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean

data class DSLRBeautyParamsState(
    val type: Int = 0,
    val model: BeautyParamsTabConfigModel? = null,
    val presetBean: PCameraFacePresetBean? = null,
)
