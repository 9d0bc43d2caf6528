/*
 * Stateless reducer that enables both the thumbnail click and the capture button in the VIP
 * remaining-time tips state. Applying it again changes nothing.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipRemainTimeTipsViewState

object EnableFlagsUpdate : (CameraVipRemainTimeTipsViewState) -> CameraVipRemainTimeTipsViewState {
    override fun invoke(current: CameraVipRemainTimeTipsViewState): CameraVipRemainTimeTipsViewState {
        return current.copy(enableThumbnailClick = true, enableCaptureButton = true)
    }
}
