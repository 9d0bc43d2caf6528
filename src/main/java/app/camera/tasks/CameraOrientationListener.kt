package app.camera.tasks

import android.view.OrientationEventListener
import com.weltetec.depthEditor.app.page.camera.CameraActivity
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

class CameraOrientationListener(
    private val cameraArea: CameraAreaView2,
    activity: CameraActivity
) : OrientationEventListener(activity) {
    override fun onOrientationChanged(d: Int) {
        // ORIENTATION_UNKNOWN comes when the device lies flat; returning keeps it out of orientation
        // and the controller.
        if (d == ORIENTATION_UNKNOWN) {
            return
        }

        cameraArea.orientation = d
        val cameraController = cameraArea.cameraController

        // The controller may not exist yet; orientation is still updated so the value is kept.
        if (cameraController != null) {
            cameraController.setDisplayRotation(d)
        }
    }
}
