/*
 * Forwards a slider value as recording sound volume, scaled from 0–100 to 0–1.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4

class DispatchSliderProgress(
    private val progress: Float,
    private val fragment: CameraAreaFragment2,
) {

    fun run() {
        // Values above 100 are dropped; negatives pass through, e.g. -10 becomes -0.1.
        if (progress > 100f) {
            return
        }
        fragment.getDslrViewModel().handleAction(CameraAction4.ReceiveRecordingSoundVolumeAction(progress / 100))
    }
}
