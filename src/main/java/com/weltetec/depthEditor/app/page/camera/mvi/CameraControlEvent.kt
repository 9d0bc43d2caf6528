/*
 * Camera control events form a sealed set, so a when over them can be exhaustive without an else
 * branch.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraControlEvent {

    data class ChangeCameraTypeEvent(
        val targetState: Int,
        val fromState: Int
    ) : CameraControlEvent

    object ResetCameraEvent : CameraControlEvent


    data class ChangeScreenBrightnessEvent(
        val brightness: Float
    ) : CameraControlEvent
}
