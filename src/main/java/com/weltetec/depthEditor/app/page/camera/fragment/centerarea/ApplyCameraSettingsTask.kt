package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import app.camera.preview.CameraView
import lens.LensType
import app.storage.CameraSettings

/**
 * Runnable for applying camera settings:
 * - initializes the camera if it is not initialized yet
 * - otherwise updates the flash mode
 * - sets the zoom level, the saved default if enabled
 */
class ApplyCameraSettingsTask(
    private val cameraController: CameraView,
    private val isBackCamera: Boolean,
    private val owner: PortraitCameraAreaFragment,
    private val isFlashEnabled: Boolean,
    private val zoomLevel: Int
) : Runnable {

    override fun run() {
        // The first run opens the camera at the view's current size. Later runs only adjust flash
        // and zoom.
        if (!cameraController.initialized) {
            val lensType = if (isBackCamera) LensType.BACK else LensType.FRONT

            // cameraView and activity must be non-null here, or the !! throws.
            cameraController.initCamera(
                owner.cameraView!!.width,
                owner.cameraView!!.height,
                isFlashEnabled,
                lensType,
                zoomLevel,
                1,
                owner.activity!!
            )

            // After first init, zoom is 0 unless custom parameters are preserved.
            owner.cameraView!!.zoom =
                if (CameraSettings.isPreserveCustomParameters()) CameraSettings.getDefaultZoom() else 0f
        } else {
            cameraController.setFlashMode(zoomLevel)
            // Without preservation, the current zoom intensity is written back, so zoom stays
            // where it was.
            cameraController.zoom =
                if (CameraSettings.isPreserveCustomParameters()) CameraSettings.getDefaultZoom() else cameraController.curZoomIntensity
        }
    }
}
