/*
 * Dial callbacks for the bottom params panel: an angle change passes the value to the camera area
 * controller's exposure setter and then rebroadcasts the params event. Drag end resets the state
 * timestamp, and reset schedules a delayed update.
 */
package app.camera.control

import app.view2.DialListener
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel

class BeautySliderListener(val panel: CameraBottomParamsPanel) : DialListener { 

    override fun onAngleChanged(f1: Float) {
        val component = panel.state
        val cameraAreaController = component.pageContext.cameraAreaController
        cameraAreaController.setExposureValue(f1)
        component.sendBottomParamsEvent()
    }

    override fun onDragEnd() {
        panel.state.resetTimestamp()
    }

    override fun onReset() {
        panel.state.scheduleDelayedUpdate()
    }
}
