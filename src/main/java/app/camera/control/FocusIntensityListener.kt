/*
 * Applies the focus dial. The sign of the value sets the event listener's focusLocked flag, the
 * value goes to the camera controller's focus intensity, and then the params event is rebroadcast.
 */
package app.camera.control

import app.view2.DialListener
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel

class FocusIntensityListener(val panel: CameraBottomParamsPanel) : DialListener {

    override fun onAngleChanged(f1: Float) {
        val state = panel.state
        val cameraPageContext = state.pageContext

        val cameraAreaController = cameraPageContext.cameraAreaController
        val f = cameraAreaController.eventListener

        // Any value of 0 or above sets focusLocked, and only negative values such as -0.5 clear
        // it.
        f.focusLocked = !(f1 < 0.0f)
        val cameraView = cameraAreaController.cameraController!!
        cameraView.setFocusIntensity(f1)
        state.sendBottomParamsEvent()
    }

    override fun onDragEnd() {
        panel.state.resetTimestamp()
    }

    override fun onReset() {
        panel.state.scheduleDelayedUpdate()
    }
}
