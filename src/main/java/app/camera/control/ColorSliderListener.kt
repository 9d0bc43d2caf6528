/*
 * Dial callbacks that pass each angle to the camera area controller's ISO setter and then dispatch
 * the bottom params event so listeners refresh. Drag end resets the state timestamp, and reset
 * schedules a delayed update.
 */
package app.camera.control

import app.view2.DialListener
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel

class ColorSliderListener(val panel: CameraBottomParamsPanel) : DialListener {


    override fun onAngleChanged(f1: Float) {
        val component = panel.state
        val cameraAreaController = component.pageContext.cameraAreaController
        cameraAreaController.setIsoValue(f1)
        component.sendBottomParamsEvent()
    }

    override fun onDragEnd() {
        panel.state.resetTimestamp()
    }

      
    override fun onReset() {
        panel.state.scheduleDelayedUpdate()
    }
}
