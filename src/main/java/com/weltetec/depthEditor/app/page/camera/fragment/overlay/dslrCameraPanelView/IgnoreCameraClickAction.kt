/*
 * Stateless camera-click handler that does nothing. Using it in place of CameraSelectAction makes
 * camera taps have no effect.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraItem

object IgnoreCameraClickAction : (DSLRCameraItem) -> Unit {
    override fun invoke(
            p1: DSLRCameraItem
    ) {

    }
}
