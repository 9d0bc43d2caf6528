/*
 * Unless the page is finishing, this syncs the view's front-camera flag with the lens the camera
 * controller reports and stores that choice. It then hands the zoom to the controller and records
 * the new zoom, adjusts the camera mode or segmentation, and posts the view's event last.
 */
package app.camera.tasks

import app.storage.CameraSettings
import app.storage.StorageBase
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

class CameraStartTask(
    private val zoom: Float,
    private val view: CameraAreaView2
) : Runnable {
    override fun run() {
        if (!view.isPageFinishing()) {
            // The flag is the inverse of the controller's back-camera state; a null controller
            // throws here.
            view.useFrontCamera = !view.cameraController!!.isBackCameraSelected
            view.filterModel.isUseFrontCamera = view.useFrontCamera
            view.refresh()
            // Remember the selected lens for the next start
            StorageBase.saveBoolean(
                CameraSettings.getPrefs(),
                "default_use_front_camera",
                view.useFrontCamera
            )
            view.cameraController!!.setZoom(view.zoomOffset)
            view.zoomOffset = zoom

            if (view.videoMode) {
                // In video mode the front lens always switches mode, but the back lens switches
                // only when video mode is forced.
                if (view.useFrontCamera) {
                    view.updateCameraMode(false, false)
                } else {
                    if (view.pageContext.sensorController.forceVideoMode) {
                        view.updateCameraMode(true, false)
                    }
                }
            } else {
                // Segmentation option 0 is picked only for the front lens in photo mode with
                // cameraMode 1001.
                if (view.useFrontCamera && view.cameraMode == 1001) {
                    view.pageContext.sensorController.viewModel.segmentation.select(0)
                }
            }

            // Posted after all state above is updated.
            view.postEvent(view.eventListener.event)
        }
    }
}
