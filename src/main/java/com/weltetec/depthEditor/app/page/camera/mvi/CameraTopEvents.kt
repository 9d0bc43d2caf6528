/*
 * The top panels' intents are a sealed class; each Show* action carries whether the panel opens or
 * closes, except the settings panel.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/** Intents of the photo camera's top panels. */
sealed class CameraTopEvents {
    /**
     * index picks a zoom state by its position.
     */
    data class SwitchZoomStateAction(val index: Int) : CameraTopEvents()
    data class ShowTimerPanelAction(val show: Boolean) : CameraTopEvents()
    object ShowSettingPanelAction : CameraTopEvents()
    data class ShowLiveRecordPanelAction(val show: Boolean) : CameraTopEvents()
    data class ShowRatioPanelAction(val show: Boolean) : CameraTopEvents()
    data class ShowResolutionPanelAction(val show: Boolean) : CameraTopEvents()
    data class ChooseResolutionAction(val resolution: Int) : CameraTopEvents()
    data class ShowGridAction(val show: Boolean) : CameraTopEvents()
}
