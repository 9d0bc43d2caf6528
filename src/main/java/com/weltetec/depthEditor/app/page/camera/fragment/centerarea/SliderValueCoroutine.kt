/*
 * Forwards a recording sound volume divided by 100, so 50 becomes 0.5; any value above 100 is
 * ignored and nothing is sent.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4

suspend fun sliderValueCoroutine(value: Float, fragment: CameraAreaFragment) {
    if (value > 100F) {
        return
    }
    fragment.cameraViewModel.handleAction(CameraAction4.ReceiveRecordingSoundVolumeAction(value / 100))
}
