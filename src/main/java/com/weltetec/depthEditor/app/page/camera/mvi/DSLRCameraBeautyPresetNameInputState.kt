/*
 * State for naming a beauty preset. By default it is hidden with no preset, so readers must handle
 * a null presetBean.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean

data class DSLRCameraBeautyPresetNameInputState(
    val show: Boolean = false,
    val presetBean: PCameraFacePresetBean? = null,
)
