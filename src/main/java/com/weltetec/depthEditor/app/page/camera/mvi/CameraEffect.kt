/*
 * Two payload-free singleton effects that show or hide the camera effect.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraEffect {
    object ShowCameraEffect : CameraEffect
    object HideCameraEffect : CameraEffect
}
