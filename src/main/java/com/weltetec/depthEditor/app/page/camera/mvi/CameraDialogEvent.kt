package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Answers to the camera page's intro dialog; sealed, so a when over them covers all three.
 */
sealed interface CameraDialogEvent {
    object DismissEvent : CameraDialogEvent
    object ConfirmEvent : CameraDialogEvent
    object CancelEvent : CameraDialogEvent
}
