/*
 * Lists the user actions the camera view sends: a feature tab click that carries its tab, or a
 * face preset click that carries the chosen preset.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean

sealed interface CameraViewEvent {
    data class TabClickEvent(val tab: CameraFeatureType) : CameraViewEvent
    data class PresetClickEvent(val preset: PCameraFacePresetBean) : CameraViewEvent
}
