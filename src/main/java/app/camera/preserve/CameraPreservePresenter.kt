package app.camera.preserve

import app.camerasetting.BaseCameraSettingPresenter
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext

/**
 * State of the preserve-settings panel: enabled while the panel is open. The page's views follow
 * it on the next SCALE event.
 */
class CameraPreservePresenter(pageContext: BaseCameraSettingPageContext) : BaseCameraSettingPresenter(pageContext) {
    /** The panel is shown: the base's active flag, so its close() (the back arrow) hides it too. */
    var enabled: Boolean
        get() = active
        set(value) {
            active = value
        }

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
