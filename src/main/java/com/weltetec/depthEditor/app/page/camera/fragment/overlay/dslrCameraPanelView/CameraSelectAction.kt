/*
 * Handles a tap on a camera row. It first clears that camera's stored new-tag flag, then sends a
 * user-click event for the camera id to the panel's view model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraItem
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraEvent2
import com.weltetec.depthEditor.app.serviceManager.SpHelper

class CameraSelectAction(
        private val panel: DslrCameraPanel
) : (DSLRCameraItem) -> Unit {
    override fun invoke(
            item: DSLRCameraItem
    ) {
        val newTag = item.newTag
        val cameraId = item.cameraId

        // buildCameraItems reads this same key with a default of true, so writing false here keeps
        // the badge hidden from then on.
        if (newTag) {
            SpHelper.putValue(false, "SP_KEY_DSLR_CAMERA_NEW_TAG_PREFIX_$cameraId")
        }
        panel.viewModel.handleCameraAction(
            CameraEvent2.OnUserClickCamera(cameraId, true)
        )
    }
}
