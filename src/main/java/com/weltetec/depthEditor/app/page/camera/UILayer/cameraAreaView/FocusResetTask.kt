/*
 * A TimerTask that moves the filter model's focus point back to the center (0.5, 0.5) and calls
 * refresh, directly on the timer thread.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

import java.util.TimerTask

class FocusResetTask(
    private val cameraArea: CameraAreaView2,
) : TimerTask() {

    override fun run() {
        with(cameraArea) {
            filterModel.focusX = 0.5f
            filterModel.focusY = 0.5f
            refresh()
        }
    }
}
