package camerastate

import camera.topmenu.CameraModeController
import camera.topmenu.CameraTopState
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

/**
 * Flash panel of the camera top menu: the selected flash tab, which the recipe saves as its flash
 * mode type, and the flash model of the camera area's filter.
 */
class CameraStateHolder(state: CameraTopState) : CameraModeController(state) {
    var selectedIndex = 0

    /**
     * A copy, so a saved recipe keeps its flash values when the camera's model changes later.
     */
    fun flashModel(): FlashModel = FlashModel(cameraAreaView.filterModel.cameraFlashModel)

    /** Selects a flash tab; the top menu redraws on the panel event. */
    fun selectMode(mode: Int) {
        selectedIndex = mode
        state.postPanelEvent()
    }

    fun reset() {
        selectedIndex = 0
    }
}
