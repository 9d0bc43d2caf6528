/*
 * Zoom dial handler. It sets the camera zoom and, when custom parameters are preserved, also
 * stores it as the default zoom. It then records the zoom, rounded by roundDownOneDecimal, under
 * the current zoom level index and broadcasts the params event.
 */
package app.camera.control

import app.storage.CameraSettings
import app.util3.CommonUtils
import app.view2.DialListener
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel

class ZoomSliderListener(val panel: CameraBottomParamsPanel) : DialListener {


    override fun onAngleChanged(angle: Float) {
        val state = panel.state
        val cameraAreaController = state.pageContext.cameraAreaController
        val cameraView = cameraAreaController.cameraController!!
        cameraView.setZoom(angle)

        if (CameraSettings.isPreserveCustomParameters()) {
            CameraSettings.setDefaultZoom(angle)
        }

        // The zoom is read after setZoom but before updateZoomLevelState, while zoomLevelIndex is
        // read after it. The stored value is therefore keyed by the recomputed index.
        val oldZoomValue = state.getCurrentZoom()


        state.updateZoomLevelState()


        val currentIndex = state.zoomLevelIndex
        state.zoomStepMap.put(
            currentIndex,
            CommonUtils.roundDownOneDecimal(oldZoomValue)
        )

        state.sendBottomParamsEvent()
        state.sendBottomParamsEvent()
    }

    override fun onDragEnd() {
        panel.state.resetTimestamp()
    }


    override fun onReset() {
        panel.state.scheduleDelayedUpdate()
    }
}
