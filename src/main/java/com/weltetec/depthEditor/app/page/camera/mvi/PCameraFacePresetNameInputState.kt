/*
 * Holds the state of the face preset name input. It defaults to show false with a null presetBean
 * until a caller supplies values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean

data class PCameraFacePresetNameInputState(
    val show: Boolean = false,
    val presetBean: PCameraFacePresetBean? = null
) {
    override fun toString(): String =
        "PCameraFacePresetNameInputState(show=$show, presetBean=$presetBean)"
}
