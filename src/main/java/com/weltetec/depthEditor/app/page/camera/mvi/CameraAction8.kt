/*
 * Declares the camera intents for AWB, NS, zoom and light model as one sealed interface, so a
 * `when` over an action can be checked for covering every variant. Objects are bare taps or
 * resets, while data classes carry the new value.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.LightModel

sealed interface CameraAction8 {
    object ToggleAwbAction : CameraAction8
    object ResetAwbAction : CameraAction8
    data class ChangeAWBSemiCircleAction(val intensity: Float) : CameraAction8
    object ClickNsAction : CameraAction8
    data class ChangeNsAction(val nsOpen: Boolean) : CameraAction8
    object ResetNsAction : CameraAction8
    data class ClickZoomAction(val intensity: Float) : CameraAction8
    object ResetZoomAction : CameraAction8
    data class ChangeZoomSemiCircleAction(val intensity: Float) : CameraAction8
    data class ClickAWBSemiCircleMenuAction(val menu: Int) : CameraAction8
    data class ChangeLightModel(val lightModel: LightModel) : CameraAction8

    data class ChangeLightModelAction(val model: LightModel) : CameraAction8

    object ChoosePhotoUseBgRemoveSuc : CameraAction8
}
