/*
 * Turns the dial into a manual white-balance temperature. Each change switches the area
 * controller's white balance and the filter controller's mode, disables the lens controller, and
 * stores the inverted value in the filter model. If the camera's system AWB is on, it also pushes
 * a matching color-space transform. The state timestamp is reset and a delayed update scheduled on
 * every change, so drag end and reset do nothing.
 */
package app.camera.control

import android.hardware.camera2.params.ColorSpaceTransform
import android.util.Log
import app.view2.DialListener
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.manager.WhiteBalanceManager
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel

class WhiteBalanceListener(val panel: CameraBottomParamsPanel) : DialListener {

    override fun onAngleChanged(value: Float) {
        val state = panel.state
        val cameraPageContext = state.pageContext

        cameraPageContext.cameraAreaController.applyWhiteBalance(7, true)
        val shootModeController = cameraPageContext.shootModeController
        shootModeController.lensController.disable()
        Log.e("TAG", "onChangeCameraAwb  $value")
        shootModeController.filterController.mode = 6

        val cameraAreaController = cameraPageContext.cameraAreaController
        val filterModel: FilterOperationModel = cameraAreaController.filterModel

        // The dial runs opposite to the stored temperature. For example, a dial value of 0.3 is
        // stored and converted as 0.7.
        val angle = 1 - value
        filterModel.setwBTemperature(angle)

        // Both !! calls throw if the area controller has no camera controller.
        val cameraView = cameraAreaController.cameraController!!
        if (cameraView.isSystemAwbEnabled()) {
            val colorSpaceTransform: ColorSpaceTransform = WhiteBalanceManager.createColorSpaceTransform(angle)
            val manualCameraView = cameraAreaController.cameraController!!
            manualCameraView.setManualAWbMode(colorSpaceTransform)
        }

        cameraAreaController.refresh()
        state.resetTimestamp()
        state.scheduleDelayedUpdate()
        state.sendBottomParamsEvent()
    }

    override fun onDragEnd() = Unit

    override fun onReset() = Unit
}
