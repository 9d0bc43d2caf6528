/*
 * Declares the closed set of user actions the camera screen can send: choosing a camera or lens,
 * and tapping the shutter, flash or grid.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

sealed interface CameraEvent2 {
    data class OnUserClickCamera(val cameraId: Int, val byUserClick: Boolean = false, val byScroll: Boolean = false, val sendGA: Boolean = true) : CameraEvent2
    data class OnUserClickLens(val lensId: Int) : CameraEvent2
    object OnUserClickShutter : CameraEvent2
    object OnUserClickFlash : CameraEvent2
    object OnUserClickGrid : CameraEvent2
}
