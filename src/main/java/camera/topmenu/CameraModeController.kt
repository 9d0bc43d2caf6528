/*
 * Tracks whether one top-menu mode is running and lets subclasses hook its start and stop; each
 * transition runs the hook, then posts the shared panel event through CameraTopState. canRun gates
 * both transitions and reads false while the camera area is shooting continuously, whatever
 * running holds.
 */
package camera.topmenu

import device.DeviceCapability
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

open class CameraModeController(val state: CameraTopState) {
    val cameraAreaView: CameraAreaView2 = state.topMenuState.pageContext.cameraAreaController

    open fun onStart() {
    }

    open fun onStop() {
    }

    var running = false

    fun stop() {
        // During continuous shooting canRun is false, so stop returns here and running keeps its
        // value.
        if (!canRun()) return
        running = false
        onStop()
        state.postPanelEvent()
    }

    fun start() {
        // Returns only when already running outside continuous shooting; during continuous
        // shooting start still proceeds.
        if (canRun()) return
        running = true
        onStart()
        state.postPanelEvent()
    }

    fun canRun(): Boolean {
        if (state.topMenuState.pageContext.cameraAreaController.continuousShooting) return false
        return running
    }

    fun isBeautyEnabled(): Boolean {
        return state.topMenuState.pageContext.cameraAreaController.filterModel.isUseBeautyMode()
    }

    fun resetCamera() {
        state.postPanelEvent()
        // Old camera page (no job): the camera layer's reset is the area view's shoot-params reset.
        state.topMenuState.pageContext.cameraAreaController.resetShootParams()
    }

    companion object {
        @JvmStatic
        fun isModeThreeActive(): Boolean {
            return DeviceCapability.assistMode.mode() == 3
        }

        @JvmStatic
        fun isModeFourActive(): Boolean {
            return DeviceCapability.assistMode.mode() == 4
        }
    }
}
