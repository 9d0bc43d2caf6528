/*
 * Applies the zoom value carried by a CreateCameraViewEvent to the camera view; every mode does
 * the same thing, and an event of any other type throws on the cast.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import app.camera.preview.CameraView

class ZoomRunnable(
    private val view: CameraView,
    private val event: CameraEvent4,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> view.zoom = (event as CameraEvent4.CreateCameraViewEvent).zoomValue
            1 -> view.zoom = (event as CameraEvent4.CreateCameraViewEvent).zoomValue
            else -> view.zoom = (event as CameraEvent4.CreateCameraViewEvent).zoomValue
        }
    }

}
