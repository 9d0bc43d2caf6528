/*
 * User actions as events: going back, moving to a position, trying a camera out, or unlocking one.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean

sealed interface CameraEvent {
    data class OnUserClickBack(val cameraBean: DSLRCameraBean) : CameraEvent

    data class OnUserClickChangeToPosition(val position: Int) : CameraEvent

    data class OnUserClickTryUse(val cameraBean: DSLRCameraBean, val tryUse: Boolean) : CameraEvent

    data class OnUserClickUnLock(val cameraBean: DSLRCameraBean) : CameraEvent
}
