/*
 * Overlay events: a timeout for a camera id, or idle.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

sealed interface CameraOverlayEvent {

    data class CameraOverlayTimeOut(val cameraId: Int) : CameraOverlayEvent

    object CameraOverlayIdle : CameraOverlayEvent

}
