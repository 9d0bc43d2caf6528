/*
 * Maps the exposure dial onto the filter model. Each angle change stores the value as exposure and
 * refreshes the camera area. It may also move the preview's exposure icon, then notifies listeners
 * and rebroadcasts the params event.
 */
package app.camera.control

import app.view2.DialListener
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager

class ExposureSliderListener(val panel: CameraBottomParamsPanel) : DialListener {
    override fun onAngleChanged(angle: Float) {
        val state = panel.state
        val cameraAreaController = state.pageContext.cameraAreaController
        cameraAreaController.filterModel.exposure = angle
        cameraAreaController.refresh()

        // The dial value is mirrored onto the preview exposure control only with this setting on;
        // cameraController must be non-null here.
        if (CameraSettingManager.instance.settingModel.isHideFocusAndExposureLock) {
            val cameraView = cameraAreaController.cameraController!!
            val assistView = cameraView.assistView
            // If either the assist view or its exposure control is absent, the icon is left as it
            // is.
            if (assistView != null && assistView.exposureControlView != null) {
                assistView.exposureControlView.setLightIconMarginByExposureValue(angle)
            }
        }
        // notifyRefresh runs after the optional icon move, so the notification follows both the
        // model change and the icon update.
        cameraAreaController.notifyRefresh()
        state.sendBottomParamsEvent()
    }

    override fun onDragEnd() {
        panel.state.resetTimestamp()
    }

    override fun onReset() {
        panel.state.scheduleDelayedUpdate()
    }
}
