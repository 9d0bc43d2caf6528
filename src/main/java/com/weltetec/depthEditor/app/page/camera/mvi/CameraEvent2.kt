/*
 * Three argument-free events a camera dialog can emit: dismiss, confirm, cancel.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraEvent2 {
    object DismissEvent : CameraEvent2
    object ConfirmEvent : CameraEvent2
    object CancelEvent : CameraEvent2
}
