/*
 * Keeps the frame-rate mode and value that the beauty panel reads and adjusts. Mode 0 counts as
 * idle, and switchMode moves to mode 1 when allowed.
 */
package app.camera.beauty

import app.toast.ToastUtils
import camera.topmenu.CameraModeController
import camera.topmenu.CameraTopState
import com.weltetec.depthEditor.R

class ResolutionState(
    state: CameraTopState
) : CameraModeController(state) {
    var frameRate = 0
    var mode: Int = 0

    fun isModeThree() = mode == 3

    fun isModeIdle() = mode == 0

    fun hasFilter() = state.topMenuState.pageContext.cameraAreaController.filterModel.cameraFilterModel.filterId != -1

    /**
     * && binds tighter than ||, so the switch goes through if the sensor is idle, or canRun is
     * false, or mode four is not active. For example, recording with canRun true and mode four
     * active shows a toast instead.
     */
    fun switchMode() {
        if (isModeThreeActive() && canRun()) {
            ToastUtils.show(R.string.camera_gl_plus_limited)
            return
        }
        if (!state.topMenuState.pageContext.sensorController.isRecording
            && !state.topMenuState.pageContext.sensorController.isLocked
            || !canRun()
            || !isModeFourActive()
        ) {
            mode = 1
            cameraAreaView.selectSizeTier(1)
            resetCamera()
        } else {
            ToastUtils.showWithOffset(R.string.camera_hide_mode_close, ToastUtils.maxWidth)
        }
    }
}
