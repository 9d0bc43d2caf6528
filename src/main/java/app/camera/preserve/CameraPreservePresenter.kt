package app.camera.preserve

import app.camerasetting.BaseCameraSettingPresenter
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext

/**
 * State of the preserve-settings panel: enabled while the panel is open. The page's views follow
 * it on the next SCALE event.
 */
class CameraPreservePresenter(pageContext: BaseCameraSettingPageContext) : BaseCameraSettingPresenter(pageContext) {
    var enabled = false

    fun reportEnter() {
        if (!enabled) {
            enabled = true
            refresh()
        }
    }

    fun reportLeave() {
        enabled = false
        refresh()
    }
}
